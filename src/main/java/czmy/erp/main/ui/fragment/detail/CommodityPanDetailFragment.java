/*
 * Shows one stocktake item: a header with product details and an editable list of per-batch count
 * rows whose counted quantities are submitted in one request. getData reads the intent extras.
 * loadData then either uses the detail passed in the intent or, when the screen was opened from
 * scanning, requests the detail list by pan id and barcode. Both paths end in reloadView,
 * resetCells and an adapter refresh. setListener dereferences the two request objects built at the
 * end of init, so init must run before it.
 */
package czmy.erp.main.ui.fragment.detail;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;

import czmy.erp.R;
import czmy.erp.engine.constanse.Constance;
import czmy.erp.engine.fragment.PermissionFragment;
import czmy.erp.engine.manager.BroadCastReceiverManager;
import czmy.erp.engine.model.network.NetDataT;
import czmy.erp.engine.network.volley.FrameVolleyRequest;
import czmy.erp.engine.statusbar.StatusBarCompat;
import czmy.erp.engine.tools.GloHelper;
import czmy.erp.main.constanse.Comments;
import czmy.erp.main.model.ModelPanCells;
import czmy.erp.main.model.receivedata.taskinfo.ModelPanPageInfo;
import czmy.erp.main.model.receivedata.taskinfo.ModelTaskTypeDetails;
import czmy.erp.main.model.requestdata.taskinfo.PanMingxiParam;
import czmy.erp.main.network.request.taskinfo.TaskPanCommitRequest;
import czmy.erp.main.network.request.taskinfo.TaskPanDetailListRequest;
import czmy.erp.main.ui.adapter.detail.CommodityPanDetailRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

public class CommodityPanDetailFragment extends PermissionFragment {

    @BindView(R.id.bot_ll)
    LinearLayout botButtonLl;
    @BindView(R.id.add_btn)
    TextView addBatchBtn;
    @BindView(R.id.commit_btn)
    TextView commitBtn;
    @BindView(R.id.trm_recyclerview)
    RecyclerView trmRecyclerview;

    TextView commodityNameTv;
    TextView commoditySpecTv;
    TextView commodityColorTv;
    TextView commodityUnitTv;
    TextView commodityCusTv;
    TextView commodityCusinfoTv;
    ImageView commodityImgIv;

    /**
     * Read in getData and used only by loadData to choose between the network request and the
     * detail passed in the intent.
     */
    private boolean isFromScan;//是否是从扫描界面进来

    /**
     * Never null after getData, so the list and commit requests always receive a string.
     */
    private String panId = "";//盘点单id
    private String productBarcode = "";//商品条码

    /**
     * Details for this item, either fetched or passed in. Only element 0 feeds the header and
     * becomes modelTaskTypeDetail.
     */
    private List<ModelTaskTypeDetails> modelRecyclerDetailList;

    /**
     * Set in getData only on the non-scan path; otherwise it is first assigned by reloadView. The
     * add-batch button copies its id and batch number.
     */
    private ModelTaskTypeDetails modelTaskTypeDetail;
    private CommodityPanDetailRecyclerAdapter commodityPanDetailRecyclerAdapter;
    private TaskPanDetailListRequest taskPanDetailListRequest;
    private TaskPanCommitRequest taskPanCommitRequest;
    /**
     * Rows shown by the adapter and sent on commit. The list is handed to the adapter in
     * initRecycler and afterwards only cleared or appended in place, followed by
     * notifyDataSetChanged.
     */
    private List<ModelPanCells> modelPanCellses = new ArrayList<>();
    /**
     * Set on a commit click and cleared only by error or failure. On success the activity
     * finishes, so it stays true.
     */
    private boolean isCommiting = false;


    public CommodityPanDetailFragment() {
        isFromScan = false;
        modelRecyclerDetailList = new ArrayList<>();
    }

    @Override
    protected int createView() {
        return R.layout.fragment_layout_commodity_pan_details;
    }

    @Override
    protected void init() {
        // initRecycler must run before any reloadView call because it stores the header TextViews
        // that reloadView writes to.
        StatusBarCompat.setStatusBarColor(getActivity(), Color.WHITE);
        getData();
        initView();
        initRecycler();
        initBroadcast();

        taskPanDetailListRequest = new TaskPanDetailListRequest();
        taskPanCommitRequest = new TaskPanCommitRequest();
    }

    /**
     * True only between onStart and onStop; the receiver callback checks it before acting.
     */
    private boolean canReceiveBroadcast = true;

    private void initBroadcast() {
        // The receiver is keyed by TAG_KAICOM_SCAN_COMMODITY; onDestroy unregisters with the same
        // tag.
        BroadCastReceiverManager.getInstance().registerReceiver(Constance.TAG_KAICOM_SCAN_COMMODITY, Constance.ACTION_KAICOM_SCAN, new BroadCastReceiverManager.OnBrodCastReceivedListener() {
            @Override
            public void received(Context context, Intent intent) {
                if (canReceiveBroadcast && intent != null) {
                }

            }
        });

    }

    @Override
    public void onStart() {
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
        BroadCastReceiverManager.getInstance().unRegisterReceiver(Constance.TAG_KAICOM_SCAN_COMMODITY);
        super.onDestroy();
    }

    private void initView() {

        mTitleView.setTitleTvleftBg(R.mipmap.ic_back);
    }

    private void getData() {
        // With scan=true, pan id and barcode come straight from the extras. Otherwise the
        // serialized detail (or an empty one if absent) supplies both and overrides those extras.
        Intent intent = getActivity().getIntent();
        isFromScan = intent.getBooleanExtra(Comments.KEY_INTENT_BOOLEAN_SCAN, false);
        panId = intent.getStringExtra(Comments.KEY_COMMODITY_ID);
        productBarcode = intent.getStringExtra(Comments.KEY_COMMODITY_PRODUCT_BARCODE);

        if (!isFromScan) {//如果不是从扫描进入，直接使用传入的明细
            modelTaskTypeDetail = (ModelTaskTypeDetails) intent.getSerializableExtra(Comments.KEY_COMMODITY_UNCOMP);
            if (modelTaskTypeDetail == null) {
                modelTaskTypeDetail = new ModelTaskTypeDetails();
            }
            panId = modelTaskTypeDetail.getPanDianId();
            productBarcode = modelTaskTypeDetail.getProductBarcode();
        }
        // Normalize missing values to "" so later requests never see null.
        if (panId == null) {
            panId = "";
        }
        if (productBarcode == null) {
            productBarcode = "";
        }

    }


    private void initRecycler() {

        commodityPanDetailRecyclerAdapter = new CommodityPanDetailRecyclerAdapter(getContext(), modelPanCellses);
        trmRecyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
        trmRecyclerview.setAdapter(commodityPanDetailRecyclerAdapter);


        // The header is inflated without a parent and handed to the adapter; its child views are
        // cached here for reloadView.
        View headerView = View.inflate(getContext(), R.layout.recycler_header_pan_scan_layout, null);
        commodityPanDetailRecyclerAdapter.setHeader(headerView);
        commodityNameTv = (TextView) headerView.findViewById(R.id.commodity_name_tv);
        commoditySpecTv = (TextView) headerView.findViewById(R.id.commodity_spec_tv);
        commodityColorTv = (TextView) headerView.findViewById(R.id.commodity_color_tv);
        commodityUnitTv = (TextView) headerView.findViewById(R.id.commodity_unit_tv);
        commodityCusTv = (TextView) headerView.findViewById(R.id.commodity_cus_tv);
        commodityCusinfoTv = (TextView) headerView.findViewById(R.id.commodity_cusinfo_tv);
        commodityImgIv = (ImageView) headerView.findViewById(R.id.commodity_img_iv);

    }

    @Override
    protected void setListener() {
        mTitleView.setTitleTvLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });

        taskPanDetailListRequest.setOnVolleyRequestListener(new FrameVolleyRequest.OnVolleyRequestListener<NetDataT<ModelPanPageInfo>>() {
            @Override
            public void success(NetDataT<ModelPanPageInfo> object) {
                // A null result or null item list leaves the screen unchanged and shows nothing.
                ModelPanPageInfo result = object.getResult();
                if (result != null) {
                    if (result.getItems() != null) {
                        Toast.makeText(getActivity(), result.getItems().size() + "shuliang", Toast.LENGTH_SHORT).show();
                        // Replaces the details rather than appending. With an empty item list the
                        // header falls back to a blank detail in reloadView and no rows remain.
                        modelRecyclerDetailList.clear();
                        List<ModelTaskTypeDetails> items = result.getItems();
                        modelRecyclerDetailList.addAll(items);
                        if (modelRecyclerDetailList.size() > 0) {
                            modelTaskTypeDetail = modelRecyclerDetailList.get(0);
                        }
                        // The header is refreshed first, then the rows are rebuilt from the new
                        // details, then the adapter is told to redraw.
                        reloadView();
                        resetCells();
                        commodityPanDetailRecyclerAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void error(czmy.erp.engine.model.network.Error error) {
                ToastUtils.showShort(error.getMessage());
            }

            @Override
            public void failed(Exception e) {
                ToastUtils.showShort("访问失败");
            }
        });

        taskPanCommitRequest.setOnVolleyRequestListener(new FrameVolleyRequest.OnVolleyRequestListener() {
            @Override
            public void success(Object object) {
                ToastUtils.showShort("保存成功");
                // The response can arrive after the fragment has detached, when getActivity
                // returns null.
                if (getActivity() != null) {
                    getActivity().finish();
                }

            }

            @Override
            public void error(czmy.erp.engine.model.network.Error error) {
                // Clearing the flag lets the user press save again after a server error.
                isCommiting = false;
                ToastUtils.showShort(error.getMessage());
            }

            @Override
            public void failed(Exception e) {
                isCommiting = false;
                ToastUtils.showShort("保存失败");
            }
        });

        commitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores taps while a save is in flight so the same counts are not submitted
                // twice.
                if (isCommiting) {
                    ToastUtils.showShort("正在保存...");
                    return;
                }
                isCommiting = true;
                List<PanMingxiParam> panMingxiParams = new ArrayList<>();
                // Sends only item id and counted quantity per row, skipping null rows; for
                // example, three rows with one null produce two params.
                for (int i = 0; i < modelPanCellses.size(); i++) {
                    ModelPanCells model = modelPanCellses.get(i);
                    if (model != null) {
                        PanMingxiParam param = new PanMingxiParam();
                        param.setItemId(model.getItemId());
                        param.setTellQuantity(model.getTellQuantity());
                        panMingxiParams.add(param);
                    }
                }
                taskPanCommitRequest.setTaskPanCommitParam(panId, panMingxiParams);
                taskPanCommitRequest.start();
            }
        });
        addBatchBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new batch row takes the current detail's id and batch number. Its counted
                // quantity, cell and stock stay unset until edited in the adapter.
                ModelPanCells modelPanCells = new ModelPanCells();
                modelPanCells.setItemId(modelTaskTypeDetail.getId());
                modelPanCells.setBatchNo(modelTaskTypeDetail.getBatchNo());
                modelPanCellses.add(modelPanCells);
                commodityPanDetailRecyclerAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void loadData() {

        // The scan path fills the list asynchronously in the request's success callback; the other
        // path fills it immediately from the intent detail.
        if (isFromScan) {
            requestPan();
        } else {
            // getData guarantees this detail is non-null on this path.
            modelRecyclerDetailList.add(modelTaskTypeDetail);
            reloadView();
            resetCells();
            commodityPanDetailRecyclerAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Rebuilds one row per non-null detail, discarding rows added by hand. The counted quantity is
     * prefilled with current stock, so a detail with currentStock 12 starts with tellQuantity 12.
     */
    private void resetCells() {
        modelPanCellses.clear();
        for (int i = 0; i < modelRecyclerDetailList.size(); i++) {
            ModelTaskTypeDetails det = modelRecyclerDetailList.get(i);
            if (det != null) {
                ModelPanCells modelPanCells = new ModelPanCells();
                modelPanCells.setItemId(det.getId());
                modelPanCells.setBatchNo(det.getBatchNo());
                modelPanCells.setTellQuantity(det.getCurrentStock());
                modelPanCells.setWarehouseCellNo(det.getWarehouseCellNo());
                modelPanCells.setCurrentStock(det.getCurrentStock());
                modelPanCellses.add(modelPanCells);
            }
        }
    }

    /** 获取一个盘点单*/
    private void requestPan() {

        // Uses the normalized id and barcode from getData; an unmatched pair leaves the screen as
        // it was.
        taskPanDetailListRequest.setTaskPanDetailsParam(panId, productBarcode);
        taskPanDetailListRequest.start();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    private void reloadView() {

        // An empty list or a null first entry falls back to a new blank detail, so the getters
        // below are called on a non-null object.
        if (modelRecyclerDetailList == null || modelRecyclerDetailList.size() == 0 || modelRecyclerDetailList.get(0) == null) {
            modelTaskTypeDetail = new ModelTaskTypeDetails();
        } else {
            modelTaskTypeDetail = modelRecyclerDetailList.get(0);
        }

        String imgUrl = modelTaskTypeDetail.getProductCoverImage();
        String productName = modelTaskTypeDetail.getProductName();
        String productColorText = modelTaskTypeDetail.getProductColorText();
        String productSpecText = modelTaskTypeDetail.getProductSpecText();
        String productUnitText = modelTaskTypeDetail.getProductUnitText();

        // Glide is bound to this fragment, so the load follows its lifecycle.
        Glide.with(this).load(imgUrl).centerCrop().crossFade().into(commodityImgIv);
        // Any missing text shows a dash placeholder instead of an empty field.
        commodityNameTv.setText(productName == null ? "————" : productName);
        commoditySpecTv.setText(productSpecText == null ? "————" : productSpecText);
        commodityUnitTv.setText(productUnitText == null ? "————" : productUnitText);
        commodityColorTv.setText(productColorText == null ? "————" : productColorText);
        commitBtn.setText("保存盘点信息");
        addBatchBtn.setText("新增批次信息");

        addBatchBtn.setVisibility(View.VISIBLE);
        // The customer rows in the shared header layout are hidden on this screen.
        commodityCusTv.setVisibility(View.GONE);
        commodityCusinfoTv.setVisibility(View.GONE);


        GloHelper.logD(getClass(), GloHelper.parseObject2JsonString(modelTaskTypeDetail));

    }


}
