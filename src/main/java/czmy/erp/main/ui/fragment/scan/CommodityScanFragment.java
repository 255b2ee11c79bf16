/*
 * Shows the task detail lines for one commodity, and lets the user save them or print barcode
 * labels, with behaviour chosen by TYPE. getData reads the hosting activity's launch extras: a
 * barcode, cell number or detail id, plus the completed and uncompleted detail lists. loadData
 * filters those lists into the shown list, and each scanner broadcast filters them again by the
 * scanned code. reload then takes the first match as the current detail, fills the header and sets
 * up the buttons. Committing a pick sends a mark request and closes on success; other types return
 * the lists as the activity result and close at once.
 */
package czmy.erp.main.ui.fragment.scan;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;

import czmy.erp.R;
import czmy.erp.engine.constanse.Constance;
import czmy.erp.engine.fragment.PermissionFragment;
import czmy.erp.engine.manager.BroadCastReceiverManager;
import czmy.erp.engine.manager.DefaultDialogPresenter;
import czmy.erp.engine.network.volley.FrameVolleyRequest;
import czmy.erp.engine.statusbar.StatusBarCompat;
import czmy.erp.engine.tools.CacuTools;
import czmy.erp.engine.tools.GloHelper;
import czmy.erp.main.constanse.ActivityResultCode;
import czmy.erp.main.constanse.Comments;
import czmy.erp.main.model.receivedata.taskinfo.ModelTaskTypeDetails;
import czmy.erp.main.model.requestdata.taskinfo.JianMingxiParam;
import czmy.erp.main.network.request.taskinfo.TaskJianMarkRequest;
import czmy.erp.main.ui.adapter.scan.CommodityScanRecyclerAdapter;
import czmy.erp.main.utils.PrinterSPTools;
import czmy.erp.main.utils.TaskUtils;
import czmy.erp.print.brother.BrotherPrintTools;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Description:商品扫码界面
 */
public class CommodityScanFragment extends PermissionFragment {
    /**
     * Starts from the launch extra and is set to true whenever a scan broadcast is handled.
     */
    private boolean isFromScan = false;//是否属于扫码界面
    /**
     * DetailId, ProductBarcode and wareHouseCellNo are the lookup keys for loadDetails; reload
     * overwrites DetailId and ProductBarcode with the first match's values.
     */
    private String DetailId = "";//detailId
    private String ProductBarcode = "";//ProductBarcode
    private String wareHouseCellNo = "";//wareHouseCellNo
    /**
     * The header, commit and print code read this; reload sets it to an empty model rather than
     * null when nothing matches.
     */
    private ModelTaskTypeDetails modelTaskTypeDetail = new ModelTaskTypeDetails();//当前显示的商品信息
    /**
     * Both lists are filled from the launch extras in getData, searched by every lookup, and
     * returned as they are by setResult.
     */
    private List<ModelTaskTypeDetails> modelTaskTypeUnCompDetailList = new ArrayList<>();//未完成列表
    private List<ModelTaskTypeDetails> modelTaskTypeCompDetailList = new ArrayList<>();//已完成列表
    /**
     * This is the same list instance the adapter holds, so every update clears and refills it in
     * place; assigning a new list would leave the adapter drawing the old one.
     */
    private List<ModelTaskTypeDetails> modelRecyclerDetailList = new ArrayList<>();//要显示的列表
    /**
     * Matched against Comments.TYPE_SHOU, TYPE_JIAN and TYPE_YI; getData turns a missing extra
     * into an empty string so the string switches never receive null.
     */
    private String TYPE = "";//是拣货还是收货 5 || 1

    /**
     * Blocks a second pick commit while one is in flight; only error and failure clear it, because
     * success closes the activity.
     */
    private boolean isCommiting = false;//是否正在提交

    //打印对象
    private BrotherPrintTools brotherPrintTools;
    private String PRINTER_NAME = "";
    private final String PRINTER_NAME_SHOU = "printer_name_shou";

    private int printCount = 0;//当前商品已打印次数

    /**
     * onStart and onStop toggle this, so scans that arrive while the fragment is stopped are
     * dropped; the receiver itself stays registered until onDestroy.
     */
    private boolean canReceiveBroadcast = true;//是否接收广播

    //dialog
    private DefaultDialogPresenter defaultDialogPresenter;
    @BindView(R.id.bot_ll)
    LinearLayout botButtonLl;
    @BindView(R.id.add_btn)
    TextView addBatchBtn;
    @BindView(R.id.commit_btn)
    TextView commitBtn;
    @BindView(R.id.trm_recyclerview)
    RecyclerView trmRecyclerview;
    private CommodityScanRecyclerAdapter commodityScanRecyclerAdapter;

    //RecyclerView header控件
    TextView commodityNameTv;//商品名
    TextView commoditySpecTv;//商品规格
    TextView commodityColorTv;//商品颜色
    TextView commodityUnitTv;//商品单位
    TextView commodityCusTv;//商品客户label
    TextView commodityCusinfoTv;//商品客户
    ImageView commodityImgIv;//商品图片

    private TaskJianMarkRequest taskJianMarkRequest;

    @Override
    protected int createView() {
        return R.layout.fragment_layout_commodity_scan;
    }

    @Override
    protected void init() {
        StatusBarCompat.setStatusBarColor(getActivity(), Color.WHITE);
        // getData has to run first, because initRecycler hands TYPE to the adapter and loadDetails
        // reads the keys and lists that getData fills.
        getData();

        initView();
        initRecycler();
        initDialog();
        initBroadcast();

        // Created here so that setListener can attach its response listener to it.
        taskJianMarkRequest = new TaskJianMarkRequest();
        brotherPrintTools = BrotherPrintTools.getInstance(getActivity());

    }

    private void initBroadcast() {
        // Each scanner broadcast carries its code in the "data" extra. The same tag is used in
        // onDestroy to unregister.
        BroadCastReceiverManager.getInstance().registerReceiver(Constance.TAG_KAICOM_SCAN_COMMODITY, Constance.ACTION_KAICOM_SCAN, new BroadCastReceiverManager.OnBrodCastReceivedListener() {
            @Override
            public void received(Context context, Intent intent) {
                if (canReceiveBroadcast && intent != null) {
                    String data = intent.getStringExtra("data");
                    isFromScan = true;
                    // The search refills the shown list before reload reads its first element.
                    searchDetails(data);
                    reload();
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
        // Unregisters by the tag used in initBroadcast, so the manager stops calling into a
        // destroyed fragment.
        BroadCastReceiverManager.getInstance().unRegisterReceiver(Constance.TAG_KAICOM_SCAN_COMMODITY);
        super.onDestroy();
    }

    private void initView() {
        mTitleView.setTitleTvleftBg(R.mipmap.ic_back);
    }

    private void getData() {
        // The arguments come from the hosting activity's intent, not from fragment arguments.
        Intent intent = getActivity().getIntent();
        isFromScan = intent.getBooleanExtra(Comments.KEY_INTENT_BOOLEAN_SCAN, false);
        DetailId = intent.getStringExtra(Comments.KEY_COMMODITY_ID);
        ProductBarcode = intent.getStringExtra(Comments.KEY_COMMODITY_PRODUCT_BARCODE);
        wareHouseCellNo = intent.getStringExtra(Comments.KEY_COMMODITY_PRODUCT_WAREHOUSE_CELLNO);
        TYPE = intent.getStringExtra(Comments.KEY_COMMODITY_TYPE);

        // ProductBarcode and wareHouseCellNo may stay null; TextUtils.isEmpty treats null as empty
        // wherever they are checked.
        if (DetailId == null) DetailId = "";
        if (TYPE == null) TYPE = "";

        Serializable uncomp = intent.getSerializableExtra(Comments.KEY_COMMODITY_UNCOMP);
        if (uncomp != null) {
            // The list is copied into the field's own list, so its reference never changes; an
            // absent extra leaves the list empty.
            modelTaskTypeUnCompDetailList.clear();
            modelTaskTypeUnCompDetailList.addAll((List<ModelTaskTypeDetails>) uncomp);
        }
        Serializable comp = intent.getSerializableExtra(Comments.KEY_COMMODITY_COMP);
        if (comp != null) {
            modelTaskTypeCompDetailList.clear();
            modelTaskTypeCompDetailList.addAll((List<ModelTaskTypeDetails>) comp);
        }
    }

    private void initRecycler() {
        // The adapter keeps the reference to modelRecyclerDetailList; later in-place refills
        // followed by notifyDataSetChanged redraw it.
        commodityScanRecyclerAdapter = new CommodityScanRecyclerAdapter(getContext(), modelRecyclerDetailList);
        commodityScanRecyclerAdapter.setTYPE(TYPE);
        trmRecyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
        trmRecyclerview.setAdapter(commodityScanRecyclerAdapter);

        View headerView = View.inflate(getContext(), R.layout.recycler_header_ru_scan_layout, null);
        commodityScanRecyclerAdapter.setHeader(headerView);

        // The header views live in the inflated header, not the fragment layout, so they are
        // looked up here instead of bound with @BindView; reload needs them set before it runs.
        commodityNameTv = (TextView) headerView.findViewById(R.id.commodity_name_tv);
        commoditySpecTv = (TextView) headerView.findViewById(R.id.commodity_spec_tv);
        commodityColorTv = (TextView) headerView.findViewById(R.id.commodity_color_tv);
        commodityUnitTv = (TextView) headerView.findViewById(R.id.commodity_unit_tv);
        commodityCusTv = (TextView) headerView.findViewById(R.id.commodity_cus_tv);
        commodityCusinfoTv = (TextView) headerView.findViewById(R.id.commodity_cusinfo_tv);
        commodityImgIv = (ImageView) headerView.findViewById(R.id.commodity_img_iv);
    }

    private void initDialog() {
        // A single cancelable dialog, reused each time to ask for the number of copies to print.
        defaultDialogPresenter = new DefaultDialogPresenter(getContext()).cancelable(true);
    }

    @Override
    protected void setListener() {

        // The back arrow closes the hosting activity without setting a result.
        mTitleView.setTitleTvLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });

        taskJianMarkRequest.setOnVolleyRequestListener(new FrameVolleyRequest.OnVolleyRequestListener() {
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
                // Clearing the flag lets the user press commit again after an error.
                isCommiting = false;
                ToastUtils.showShort(error.getMessage());
            }

            @Override
            public void failed(Exception e) {
                isCommiting = false;
                ToastUtils.showShort("保存失败");
            }
        });

        mTitleView.setTitleTvLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });

        commitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A pick commit marks only the current detail, as a one-item list keyed by that
                // detail's pick id, even when several lines matched.
                if (Comments.TYPE_JIAN.equals(TYPE)) {
                    if (TextUtils.isEmpty(modelTaskTypeDetail.getId())) {
                        // The empty model of a scan that matched nothing names no line to mark.
                        ToastUtils.showShort("未找到商品信息");
                    } else if (isCommiting) {
                        ToastUtils.showShort("正在提交...");
                    } else {
                        isCommiting = true;
                        List<JianMingxiParam> list = new ArrayList<>();
                        JianMingxiParam mx = new JianMingxiParam();
                        mx.setId(modelTaskTypeDetail.getId());
                        list.add(mx);
                        taskJianMarkRequest.setTaskJianMarkRequest(modelTaskTypeDetail.getPickId(), list);
                        taskJianMarkRequest.start();
                    }
                } else {
                    // Other types make no network call: they hand the lists back to the caller and
                    // close straight away.
                    setResult();
                    ToastUtils.showShort("保存成功");
                    if (getActivity() != null) {
                        getActivity().finish();
                    }
                }
            }
        });

        addBatchBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the receiving type opens the copy-count dialog; for any other type the
                // button does nothing.
                switch (TYPE) {
                    case Comments.TYPE_SHOU:
                        // The numeric input type keeps the entry to digits, which
                        // CacuTools.getIntFromStr then parses.
                        defaultDialogPresenter.editHint("请输入打印份数").pressTv("打印").editInputType(InputType.TYPE_CLASS_NUMBER);
                        defaultDialogPresenter.show();
                        break;
                }
            }
        });

        defaultDialogPresenter.setOnMakeSureListener(new DefaultDialogPresenter.OnMakeSureListener() {
            @Override
            public void sure() {
                switch (TYPE) {
                    case Comments.TYPE_SHOU:
                        GloHelper.logD(getClass(), "ProductName:" + DetailId + "ProductBarcode:" + ProductBarcode);

                        // Two checks: first the ProductBarcode field, then the current detail's
                        // own barcode, which is the one actually printed.
                        if (TextUtils.isEmpty(ProductBarcode)) {
                            ToastUtils.showShort("未找到商品条形码");
                            return;
                        }

                        // An entry of "3" prints three labels; any value that parses to 0 or less
                        // shows the minimum-copies toast instead.
                        int count = CacuTools.getIntFromStr(defaultDialogPresenter.getEditStr());
                        if (count > 0) {
                            if (modelTaskTypeDetail == null || TextUtils.isEmpty(modelTaskTypeDetail.getProductBarcode())) {
                                ToastUtils.showShort("未找到商品条形码");
                                return;
                            }

                            brotherPrintTools.printCommodityOneCode(count, modelTaskTypeDetail.getProductBarcode(), new BrotherPrintTools.OnPrinterStatueListener() {
                                @Override
                                public void printed(boolean isSuccess) {
                                    if (isSuccess) {
                                        //读取已打印次数刷新界面
                                        int printCount = PrinterSPTools.getPrintCountCommodityCode(getContext(), modelTaskTypeDetail.getProductBarcode());
                                        updatePrintCountUi(printCount);
                                    }
                                }
                            });
                        } else {
                            ToastUtils.showShort("打印份数不能小于1份");
                        }
                        break;
                }
            }
        });
    }

    //更新打印界面上打印多少次
    private void updatePrintCountUi(int printCount) {
        // Only the receiving type shows a count: 0 gives the plain label, and 2 gives "打印商品条形码( 2
        // )".
        if (TYPE.equals(Comments.TYPE_SHOU)) {
            if (modelTaskTypeDetail == null || printCount == 0) {
                addBatchBtn.setText("打印商品条形码");
            } else {
                addBatchBtn.setText("打印商品条形码( " + printCount + " )");
            }
        }
    }

    @Override
    protected void loadData() {
        // Runs the first lookup from the launch keys, then draws the result.
        loadDetails();
        reload();
    }

    private void loadDetails() {
        // Priority is barcode, then cell number, then detail id; if none is set the list stays
        // empty and reload shows the not-found toast.
        List<ModelTaskTypeDetails> list = new ArrayList<>();
        if (!TextUtils.isEmpty(ProductBarcode)) {
            list = TaskUtils.findDetailsByProductBarcode(ProductBarcode, modelTaskTypeUnCompDetailList, modelTaskTypeCompDetailList);
        } else if (!TextUtils.isEmpty(wareHouseCellNo)) {
            list = TaskUtils.findDetailsByWarehouseCellNo(wareHouseCellNo, modelTaskTypeUnCompDetailList, modelTaskTypeCompDetailList);
        } else if (!TextUtils.isEmpty(DetailId)) {
            list = TaskUtils.findDetailsByDetailId(DetailId, modelTaskTypeUnCompDetailList, modelTaskTypeCompDetailList);
        }
        modelRecyclerDetailList.clear();
        modelRecyclerDetailList.addAll(list);
    }

    private void searchDetails(String code) {
        //先按条形码查找，找不到再按库位号查找
        List<ModelTaskTypeDetails> list = TaskUtils.findDetailsByProductBarcode(code, modelTaskTypeUnCompDetailList, modelTaskTypeCompDetailList);
        // For example, a scanned code that matches no product barcode is tried again as a
        // warehouse cell number.
        if (list == null || list.size() == 0) {
            list = TaskUtils.findDetailsByWarehouseCellNo(code, modelTaskTypeUnCompDetailList, modelTaskTypeCompDetailList);
        }
        modelRecyclerDetailList.clear();
        modelRecyclerDetailList.addAll(list);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    //根据列表第一条刷新界面
    private void reload() {

        // On no match, the current detail is replaced by an empty model, not null, and the emptied
        // list is shown. Later commits or prints use that empty model.
        if (modelRecyclerDetailList == null || modelRecyclerDetailList.size() == 0 || modelRecyclerDetailList.get(0) == null) {
            modelTaskTypeDetail = new ModelTaskTypeDetails();
            ToastUtils.showShort("未找到商品信息");
            commodityScanRecyclerAdapter.notifyDataSetChanged();
            return;
        }

        // The first match drives the header and replaces DetailId and ProductBarcode, so the print
        // checks use the shown product.
        modelTaskTypeDetail = modelRecyclerDetailList.get(0);
        DetailId = modelTaskTypeDetail.getId();
        ProductBarcode = modelTaskTypeDetail.getProductBarcode();

        //计算数量
        int quantity = 0;
        for (int i = 0; i < modelRecyclerDetailList.size(); i++) {
            ModelTaskTypeDetails model = modelRecyclerDetailList.get(i);
            if (model != null) {
                int count = CacuTools.getIntFromStr(model.getQuantity());
                quantity = quantity + count;
            }
        }

        String imgUrl = modelTaskTypeDetail.getProductCoverImage();
        String productName = modelTaskTypeDetail.getProductName();
        String productColorText = modelTaskTypeDetail.getProductColorText();
        String productSpecText = modelTaskTypeDetail.getProductSpecText();
        String productUnitText = modelTaskTypeDetail.getProductUnitText();

        Glide.with(this).load(imgUrl).centerCrop().crossFade().into(commodityImgIv);
        // Missing text fields are shown as a dash placeholder instead of blank.
        commodityNameTv.setText(productName == null ? "————" : productName);
        commoditySpecTv.setText(productSpecText == null ? "————" : productSpecText);
        commodityUnitTv.setText(productUnitText == null ? "————" : productUnitText);
        commodityColorTv.setText(productColorText == null ? "————" : productColorText);

        // Receiving shows the print button with its stored count, TYPE_YI hides the whole bottom
        // bar, and picking only renames the commit button; any other TYPE leaves the views as they
        // are.
        switch (TYPE) {
            case Comments.TYPE_SHOU:
                addBatchBtn.setText("打印商品条形码");
                addBatchBtn.setVisibility(View.VISIBLE);
                commitBtn.setText("保存收货信息");
                commodityCusTv.setVisibility(View.GONE);
                commodityCusinfoTv.setVisibility(View.GONE);

                // The count is stored per barcode, so rescanning a product that was printed before
                // restores its counter.
                int oldPrintCount = PrinterSPTools.getPrintCountCommodityCode(getContext(), modelTaskTypeDetail.getProductBarcode());
                updatePrintCountUi(oldPrintCount);
                break;
            case Comments.TYPE_YI:
                botButtonLl.setVisibility(View.GONE);
                commitBtn.setVisibility(View.GONE);
                commodityCusTv.setVisibility(View.GONE);
                commodityCusinfoTv.setVisibility(View.GONE);
                break;
            case Comments.TYPE_JIAN:
                commitBtn.setText("保存拣货信息");
                commodityCusTv.setVisibility(View.GONE);
                commodityCusinfoTv.setVisibility(View.GONE);
                break;
        }

        GloHelper.logD(getClass(), GloHelper.parseObject2JsonString(modelTaskTypeDetail));

        commodityScanRecyclerAdapter.setTYPE(TYPE);
        // The adapter is refreshed last, after the header and current detail are set, so the list
        // and the header show the same match.
        commodityScanRecyclerAdapter.notifyDataSetChanged();
    }

    private void setResult() {
        Intent intent = new Intent();
        // Only the lists that came in go back, so the caller keeps the list it did not send. The
        // caller receives copies serialized through the intent.
        if (getActivity().getIntent().getSerializableExtra(Comments.KEY_COMMODITY_COMP) != null)
            intent.putExtra(Comments.KEY_COMMODITY_COMP, (Serializable) modelTaskTypeCompDetailList);
        // Each list goes back only if it came in through the intent.
        if (getActivity().getIntent().getSerializableExtra(Comments.KEY_COMMODITY_UNCOMP) != null)
            intent.putExtra(Comments.KEY_COMMODITY_UNCOMP, (Serializable) modelTaskTypeUnCompDetailList);
        // The caller gets CODE_REGULAR together with the lists it sent.
        getActivity().setResult(ActivityResultCode.CODE_REGULAR, intent);
    }
}
