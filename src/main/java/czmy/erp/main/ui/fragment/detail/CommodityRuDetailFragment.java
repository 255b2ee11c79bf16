/*
 * Shows one product line of an inbound task and lets the user split its received quantity across
 * storage-cell rows, then saves them. init reads the line and the task from the launching Intent,
 * copies the line's cells into one list shared with the recycler adapter, builds the header, asks
 * for the first cell's stock state and starts listening for scanner broadcasts. Saving runs only
 * when the row quantities add up to the line quantity. It then chains two requests: the detail
 * save, then a mark call for this line. It hands the updated line back as the activity result and
 * closes.
 */
package czmy.erp.main.ui.fragment.detail;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.kaopiz.kprogresshud.KProgressHUD;

import czmy.erp.R;
import czmy.erp.engine.constanse.Constance;
import czmy.erp.engine.fragment.PermissionFragment;
import czmy.erp.engine.manager.BroadCastReceiverManager;
import czmy.erp.engine.model.network.Error;
import czmy.erp.engine.model.network.NetDataObjT;
import czmy.erp.engine.model.network.NetDataT;
import czmy.erp.engine.network.volley.FrameVolleyRequest;
import czmy.erp.engine.statusbar.StatusBarCompat;
import czmy.erp.engine.tools.CacuTools;
import czmy.erp.engine.tools.GloHelper;
import czmy.erp.engine.tools.ViewTools;
import czmy.erp.main.constanse.ActivityResultCode;
import czmy.erp.main.constanse.Comments;
import czmy.erp.main.model.receivedata.taskinfo.ModelCells;
import czmy.erp.main.model.receivedata.taskinfo.ModelRuInfo;
import czmy.erp.main.model.receivedata.taskinfo.ModelTaskTypeDetails;
import czmy.erp.main.model.receivedata.taskinfo.StockState;
import czmy.erp.main.model.requestdata.taskinfo.RuMingxiParam;
import czmy.erp.main.network.request.taskinfo.MarkStockPushRequest;
import czmy.erp.main.network.request.taskinfo.TaskKuWeistateRequest;
import czmy.erp.main.network.request.taskinfo.TaskRuDetailSaveRequest;
import czmy.erp.main.ui.adapter.detail.CommodityRuDetailRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

public class CommodityRuDetailFragment extends PermissionFragment {


    @BindView(R.id.add_btn)
    TextView addBatchBtn;
    @BindView(R.id.commit_btn)
    TextView commitBtn;
    @BindView(R.id.trm_recyclerview)
    RecyclerView trmRecyclerview;
    @BindView(R.id.bot_ll)
    LinearLayout botButtonLl;

    //商品名字和 商品的数量
    TextView commodityNameTv;
    /**
     * Unlike the bound views above, these header views are found in the inflated header inside
     * initRecycler, so they are null until it has run.
     */
    TextView commoditySpecTv;
    TextView commodityColorTv;
    TextView commodityUnitTv;
    TextView commodityCusTv;
    TextView commodityCusinfoTv;
    ImageView commodityImgIv;


    /**
     * One list instance serves as the adapter's rows, as the line's cells after an add or a save,
     * and as the source of the save payload and the result total.
     */
    private List<ModelCells> modelRecyclerCells = new ArrayList<>();
    /**
     * Never null after getData; an empty ModelTaskTypeDetails stands in when the Intent carries
     * none.
     */
    private ModelTaskTypeDetails modelTaskTypeDetail;
    private KProgressHUD mProgressHUD;
    private TaskRuDetailSaveRequest taskRuDetailSaveRequest;
    private CommodityRuDetailRecyclerAdapter commodityRuDetailRecyclerAdapter;
    private MarkStockPushRequest markStockPushRequest;
    /**
     * Its id goes into both the detail-save request and the mark request.
     */
    private ModelRuInfo ruInfo;
    private boolean canReceiveBroadcast = true;//是否接收广播的标记

    @Override
    protected int createView() {
        return R.layout.fragment_layout_commodity_ru_details;
    }

    @Override
    protected void init() {
        StatusBarCompat.setStatusBarColor(getActivity(), Color.WHITE);
        taskRuDetailSaveRequest = new TaskRuDetailSaveRequest();
        markStockPushRequest = new MarkStockPushRequest();
        mProgressHUD = KProgressHUD.create(getContext()).
                setStyle(KProgressHUD.Style.SPIN_INDETERMINATE).
                setLabel("保存中...");
        // getData must fill modelRecyclerCells before initRecycler hands that list to the adapter,
        // and the stock-state callback needs the adapter created first.
        getData();
        initView();
        initRecycler();
        // Only the first cell is queried; a line with no cells yet has none to query.
        if (modelRecyclerCells.size() > 0) {
            getStockState(modelRecyclerCells.get(0).getWarehouseCellId());
        }
        initBroadcast();
    }

    /**
     * 广播初始化
     */
    private void initBroadcast() {
        // Each scan goes to the focused EditText only when that field is info_et2, so scans
        // landing in any other field are dropped; the tag passed here is the one onDestroy uses to
        // unregister.
        BroadCastReceiverManager.getInstance()
                .registerReceiver(Constance.TAG_KAICOM_SCAN_COMMODITY, Constance.ACTION_KAICOM_SCAN, new BroadCastReceiverManager.OnBrodCastReceivedListener() {
                    @Override
                    public void received(Context context, Intent intent) {
                        if (canReceiveBroadcast && intent != null) {
                            String data = intent.getStringExtra("data"); // 扫描结果
                            EditText et = ViewTools.getFocusEditText(getActivity());
                            if(et != null && et.getId()==R.id.info_et2){
                                et.setText(data);
                            }
                        }
                    }
                });
    }

    @Override
    public void onStart() {
        // Scans are taken only between onStart and onStop, so a broadcast arriving while the
        // screen is hidden changes no field.
        canReceiveBroadcast = true;
        super.onStart();
    }

    @Override
    public void onStop() {
        canReceiveBroadcast = false;
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // The receiver is unregistered by the same tag it was registered with, so it outlives
        // onStop but not the fragment.
        BroadCastReceiverManager.getInstance().unRegisterReceiver(Constance.TAG_KAICOM_SCAN_COMMODITY);
        super.onDestroy();
    }

    /**
     * 设置view的属性
     */
    private void initView() {
        mTitleView.setTitleTvleftBg(R.mipmap.ic_back);
    }

    /**
     * intent 里传递信息
     */
    private void getData() {
        Intent intent = getActivity().getIntent();
        // The line is read under KEY_COMMODITY_UNCOMP, and setResult returns it under the same
        // key.
        modelTaskTypeDetail = (ModelTaskTypeDetails) intent.getSerializableExtra(Comments.KEY_COMMODITY_UNCOMP);

        ruInfo = (ModelRuInfo) intent.getSerializableExtra(Comments.KEY_MODEL_TYPE);
        if(modelTaskTypeDetail==null){
            modelTaskTypeDetail = new ModelTaskTypeDetails();
        }
        addInCells();
    }

    /**
     * Looks up the stock state of one storage cell and turns it into a cell state for the adapter;
     * error and failure are only logged, so the rows keep their default state.
     */
    private void getStockState(String warehouseId) {
        GloHelper.logE("Zkx","warehouseId："+warehouseId);
        if("00000000-0000-0000-0000-000000000000".equals(warehouseId))
            return;
        TaskKuWeistateRequest kuWeistateRequest = new TaskKuWeistateRequest(warehouseId);
        kuWeistateRequest.start();
        kuWeistateRequest.setOnVolleyRequestListener(new FrameVolleyRequest.OnVolleyRequestListener<NetDataT<StockState>>() {
            @Override
            public void success(NetDataT<StockState> object) {
                if (object == null || object.getResult() == null)
                    return;
                // An empty result maps to state 1, and any other result maps to state 2.
                boolean isEmpty = object.getResult().isEmpty();
                int cellState;
                if (isEmpty) {
                    cellState = 1;
                } else {
                    cellState = 2;
                }
                // The adapter may be missing if the callback runs before initRecycler, so the
                // state is dropped then.
                if(commodityRuDetailRecyclerAdapter!=null){
                    commodityRuDetailRecyclerAdapter.setCellState(cellState);
                }
                GloHelper.logD("Zkx", cellState + " &&当前仓库状态：" + isEmpty);
            }

            @Override
            public void error(Error error) {
                GloHelper.logE("Zkx", "服务器异常了：" + error.getMessage());
            }

            @Override
            public void failed(Exception e) {
                GloHelper.logE("Zkx", "服务器异常了：" + e.getMessage());
            }
        });
    }

    /**
     * 将modelDetails load到recycler cell item
     */
    private void addInCells(){
        // Cells are copied into the existing list instead of replacing it, because this list is
        // the instance later passed to the adapter. A null cell list leaves it empty.
        List<ModelCells> cells = modelTaskTypeDetail.getCells();
        if(cells!=null){
            modelRecyclerCells.addAll(cells);
        }

    }

    /**
     * 设置 recyclerview
     */
    private void initRecycler() {
        // The adapter gets the shared list itself, so rows added to modelRecyclerCells show up
        // after a notify call.
        commodityRuDetailRecyclerAdapter = new CommodityRuDetailRecyclerAdapter(getContext(), modelRecyclerCells);
        trmRecyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
        trmRecyclerview.setAdapter(commodityRuDetailRecyclerAdapter);
        // The header is inflated here, without a parent, and handed to the adapter before its
        // child views are looked up.
        View headerView = View.inflate(getContext(), R.layout.recycler_header_ru_scan_layout, null);
        commodityRuDetailRecyclerAdapter.setHeader(headerView);
        //处理header
        commodityNameTv = (TextView) headerView.findViewById(R.id.commodity_name_tv);
        commoditySpecTv = (TextView) headerView.findViewById(R.id.commodity_spec_tv);
        commodityColorTv = (TextView) headerView.findViewById(R.id.commodity_color_tv);
        commodityUnitTv = (TextView) headerView.findViewById(R.id.commodity_unit_tv);
        commodityCusTv = (TextView) headerView.findViewById(R.id.commodity_cus_tv);
        commodityCusinfoTv = (TextView) headerView.findViewById(R.id.commodity_cusinfo_tv);
        commodityImgIv = (ImageView) headerView.findViewById(R.id.commodity_img_iv);
    }

    /**
     * 设置监听器
     */
    @Override
    protected void setListener() {
        mTitleView.setTitleTvLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });

        commitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int count = 0;
                // For example, with a line quantity of "10", rows "4" and "6" sum to 10 and the
                // save goes ahead, while rows "4" and "5" sum to 9 and only a toast appears.
                for (ModelCells modelCells : commodityRuDetailRecyclerAdapter.getDataList()) {
                    count += CacuTools.getIntFromStr(modelCells.getPushedQuantity());
                }
                if (count != CacuTools.getIntFromStr(modelTaskTypeDetail.getQuantity())) {
                    ToastUtils.showShort("保存数量与收货数量不一致，请重新输入");
                } else {
                    mProgressHUD.show();
                    // Rows missing an item id or quantity are dropped by getRuMingxiParam; a row
                    // with a quantity but no cell number is sent, so the server turns it away.
                    taskRuDetailSaveRequest.setTaskRuCommitParam(ruInfo.getId(),getRuMingxiParam());
                    taskRuDetailSaveRequest.start();
                }
            }
        });

        // Success here does not end the flow. It starts the mark request, and the spinner stays up
        // until that request finishes. A save error or failure dismisses the spinner at once.
        taskRuDetailSaveRequest.setOnVolleyRequestListener(new FrameVolleyRequest.OnVolleyRequestListener<NetDataObjT>() {
            @Override
            public void success(NetDataObjT object) {
                // Only this line's id is marked, under the same task id that was just saved.
                List<String> detailIdList = new ArrayList<>();
                detailIdList.add(modelTaskTypeDetail.getId());
                markStockPushRequest.setMarkStockPushParam(ruInfo.getId(),detailIdList);
                markStockPushRequest.start();
            }

            @Override
            public void error(Error error) {
                mProgressHUD.dismiss();
                ToastUtils.showShort(error.getMessage());
            }

            @Override
            public void failed(Exception e) {
                mProgressHUD.dismiss();
                ToastUtils.showShort("保存失败");
            }
        });

        markStockPushRequest.setOnVolleyRequestListener(new FrameVolleyRequest.OnVolleyRequestListener<NetDataObjT>() {
            @Override
            public void success(NetDataObjT object) {
                mProgressHUD.dismiss();
                // setResult runs before finish so the caller receives the updated line and its new
                // pushed total.
                setResult();
                ToastUtils.showShort("保存成功,请尽快完成入库，以避免库位被占用");
                if(getActivity()!=null){
                    getActivity().finish();
                }
            }

            // A failed mark step hides the spinner and says why; the detail save has already gone
            // through.
            @Override
            public void error(Error error) {
                mProgressHUD.dismiss();
                ToastUtils.showShort(error.getMessage());
            }

            @Override
            public void failed(Exception e) {
                mProgressHUD.dismiss();
                ToastUtils.showShort("保存失败");
            }
        });
        addBatchBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ModelCells modelCells = new ModelCells();
                // A new row takes the line id as its item id and the line's batch number. Its
                // quantity and cell number start unset, so getRuMingxiParam skips it until a
                // quantity is entered.
                modelCells.setItemId(modelTaskTypeDetail.getId());
                modelCells.setBatchNo(modelTaskTypeDetail.getBatchNo());
                modelRecyclerCells.add(modelCells);
                // The line now refers to the shared list, so later adds need no second setCells.
                modelTaskTypeDetail.setCells(modelRecyclerCells);
                commodityRuDetailRecyclerAdapter.notifyItemInserted(modelRecyclerCells.size());
                // Scrolls to the adapter's last item so the new row is in view.
                trmRecyclerview.scrollToPosition(commodityRuDetailRecyclerAdapter.getItemsCount() - 1);
            }
        });

    }

    @Override
    protected void loadData() {
        reload();
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    private void reload() {
        // Fills the header from the line. It depends on initRecycler having created the header
        // views.
        String imgUrl = modelTaskTypeDetail.getProductCoverImage();
        String productName = modelTaskTypeDetail.getProductName();
        String productColorText = modelTaskTypeDetail.getProductColorText();
        String productSpecText = modelTaskTypeDetail.getProductSpecText();
        String productUnitText = modelTaskTypeDetail.getProductUnitText();
        Glide.with(this)
                .load(imgUrl)
                .centerCrop()
                .crossFade()
                .into(commodityImgIv);
        // A missing name, spec, unit or colour shows a dash placeholder instead of empty text.
        commodityNameTv.setText(productName == null ? "————" : productName);
        commoditySpecTv.setText(productSpecText == null ? "————" : productSpecText);
        commodityUnitTv.setText(productUnitText == null ? "————" : productUnitText);
        commodityColorTv.setText(productColorText == null ? "————" : productColorText);
        commitBtn.setText("保存商品信息");
        addBatchBtn.setText("新增入库信息");
        addBatchBtn.setVisibility(View.VISIBLE);
        commodityCusTv.setVisibility(View.GONE);
        commodityCusinfoTv.setVisibility(View.GONE);
        GloHelper.logD(getClass(), GloHelper.parseObject2JsonString(modelTaskTypeDetail));
        // Redraws all rows so the cells copied in during init are shown.
        commodityRuDetailRecyclerAdapter.notifyDataSetChanged();
    }

    private void setResult() {
        // The edited rows are stored back on the line object before it is returned.
        modelTaskTypeDetail.setCells(modelRecyclerCells);
        GloHelper.logD(getClass(),GloHelper.parseObject2JsonString(modelRecyclerCells));
        // The returned pushed quantity is the sum over all rows, for example rows "3" and "7" give
        // "10", stored as a string.
        int totalPushQua = 0;
        for (int i=0; i<modelRecyclerCells.size(); i++){
            ModelCells modelCells = modelRecyclerCells.get(i);
            GloHelper.logD("tmd","库位改变了吗？==="+modelCells.getWarehouseCellNo());
            GloHelper.logD("tmd","数量改变了吗？==="+modelCells.getPushedQuantity());
            if(modelCells!=null){
                totalPushQua += CacuTools.getIntFromStr(modelCells.getPushedQuantity());
            }
        }
        modelTaskTypeDetail.setPushedQuantity(""+totalPushQua);
        Intent intent = new Intent();
        // The result uses the key the line came in under, with CODE_REGULAR as the result code.
        intent.putExtra(Comments.KEY_COMMODITY_UNCOMP, modelTaskTypeDetail);
        getActivity().setResult(ActivityResultCode.CODE_REGULAR, intent);
    }

    /**
     * Builds the save payload; rows missing an item id or quantity are skipped, not rejected, so
     * an empty list can be sent.
     */
    private List<RuMingxiParam> getRuMingxiParam() {
        // For example, rows (id, "5", "A1"), (id, "", "B2") and (id, "3", "") give two entries,
        // "5" for "A1" and "3" with an empty cell number; the cell number is copied as is.
        List<RuMingxiParam> ruMxList = new ArrayList<>();
        if(modelRecyclerCells!=null){
            for(int j = 0; j < modelRecyclerCells.size(); j++){
                ModelCells modelCells = modelRecyclerCells.get(j);
                if(modelCells!=null){
                    RuMingxiParam param = new RuMingxiParam();
                    String itemId = modelCells.getItemId();
                    String pushedQuantity = modelCells.getPushedQuantity();
                    String warehouseCellNo = modelCells.getWarehouseCellNo();
                    if(TextUtils.isEmpty(itemId)||TextUtils.isEmpty(pushedQuantity)){
                        continue;
                    }
                    param.setItemId(itemId);
                    param.setPushedQuantity(pushedQuantity);
                    param.setWarehouseCellNo(warehouseCellNo);
                    ruMxList.add(param);
                }
            }
        }
        return ruMxList;
    }

}
