/*
 * Shows one stock-in order, whose id comes from the host activity's intent. It loads that order
 * from the network and fills the header views from it, then splits the order's items into
 * completed and uncompleted lists for a tab pager presenter. The screen also supports a name or
 * number search, barcode scans that open the matching item's detail, batch-number printing with a
 * stored per-batch print count, and submission of the order. The requests are created in init and
 * wired in setListener; loadData starts the info request, and its success handler replaces ruInfo
 * and runs refreshViewData, which runs splitListData and then feeds both lists to the presenter.
 * The shared state is ruInfo, searchText, the two item lists and isCommiting, and the handler
 * stops the refresh animations.
 */
package czmy.erp.main.ui.fragment.task;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import czmy.erp.R;
import czmy.erp.engine.constanse.Constance;
import czmy.erp.engine.fragment.PermissionFragment;
import czmy.erp.engine.manager.BroadCastReceiverManager;
import czmy.erp.engine.model.network.NetDataObjT;
import czmy.erp.engine.model.network.NetDataT;
import czmy.erp.engine.network.volley.FrameVolleyRequest;
import czmy.erp.engine.statusbar.StatusBarCompat;
import czmy.erp.engine.tools.CacuTools;
import czmy.erp.engine.tools.GloHelper;
import czmy.erp.engine.view.TitleView;
import czmy.erp.main.constanse.ActivityResultCode;
import czmy.erp.main.constanse.Comments;
import czmy.erp.main.dialog.SearchRuDialog;
import czmy.erp.main.model.receivedata.taskinfo.ModelRuInfo;
import czmy.erp.main.model.receivedata.taskinfo.ModelTaskTypeDetails;
import czmy.erp.main.network.request.taskinfo.TaskRuCommitRequest;
import czmy.erp.main.network.request.taskinfo.TaskRuInfoRequest;
import czmy.erp.main.ui.activity.detail.CommodityRuDetailActivity;
import czmy.erp.main.ui.presenter.task.TaskRuTabPagerPresenter;
import czmy.erp.main.utils.PrinterSPTools;
import czmy.erp.print.jiabo.OnStatusRequestListener;
import czmy.erp.print.jiabo.Printer;
import czmy.erp.print.jiabo.PrinterBroadcast;
import czmy.erp.print.jiabo.piao.PrinterPiaoServiceConnect;

import java.util.ArrayList;
import java.util.List;

/**
 * 任务 入库关联详情
 */

public class RuInfoFragment extends PermissionFragment {

    @BindView(R.id.task_info_date)
    TextView taskInfoDate;
    @BindView(R.id.task_info_number)
    TextView taskInfoNumber;
    @BindView(R.id.task_info_btn_one)
    TextView taskInfoBtnOne;
    @BindView(R.id.task_info_btn_two)
    LinearLayout taskInfoBtnTwo;
    @BindView(R.id.task_info_progress_text)
    TextView taskInfoProgressText;

    @BindView(R.id.task_info_progress)
    ProgressBar taskInfoProgress;

    @BindView(R.id.task_info_titles)
    TextView taskInfoTitle;

    @BindView(R.id.task_info_tablayout)
    TabLayout taskInfoTablayout;

    @BindView(R.id.task_info_print_tv)
    TextView taskInfoPrintTv;
    @BindView(R.id.task_info_commit_tv)
    TextView taskInfoCommitTv;//提交

    @BindView(R.id.banner1)
    LinearLayout mProductListTitleLayout;

    @BindView(R.id.list_type1_ll)
    LinearLayout mProductListLayout;

    @BindView(R.id.list_type2_ll)
    LinearLayout mProductTabLayout;

    @BindView(R.id.can_content_view)
    ViewPager canContentView;

    @BindView(R.id.task_info_viewpager)
    ViewPager taskInfoViewpager;

    /**
     * Both lists are cleared and refilled in place by splitListData, so the presenter is always
     * handed the same two list objects.
     */
    List<ModelTaskTypeDetails> modelRuDetailTypesUnComp = new ArrayList<>();//未完成的列表
    List<ModelTaskTypeDetails> modelRuDetailTypesComp = new ArrayList<>();//完成的列表

    @BindView(R.id.bg_img2)
    ImageView imageBg;

    @BindView(R.id.task_type_rl)
    RelativeLayout taskTypeRl;

    @BindView(R.id.buttom_btn)
    RelativeLayout buttomBtn;

    @BindView(R.id.viewpager_refreshlayout)
    SmartRefreshLayout viewPagerRefreshLayout;

    @BindView(R.id.banner2)
    LinearLayout banner2;

    @BindView(R.id.commid_name1)
    TextView mProductName;

    @BindView(R.id.commid_nob1)
    TextView mProductGG;

    @BindView(R.id.commid_cus1)
    TextView mProductRuku;

    @BindView(R.id.task_info_type_name)
    TextView taskInfoTypeName;//入库单号

    @BindView(R.id.trm_refreshlayout)
    MaterialRefreshLayout trmRefreshLayout;

    @BindView(R.id.area_tv)
    TextView receiver;

    @BindView(R.id.warehouse_tv)
    TextView wareHouseName;

    @BindView(R.id.rl_show_info)
    RelativeLayout rlShowInfo;

    SearchRuDialog searchRuDialog;

    private TaskRuInfoRequest taskRuInfoRequest;
    private TaskRuCommitRequest taskRuCommitRequest;
    private TaskRuTabPagerPresenter taskRuTabPagerPresenter;
    /**
     * Sent as the id in loadData; it stays null if the host intent carries no such extra.
     */
    private String DanId = ""; //入库单Id
    /**
     * Starts as an empty model so the scan, commit and print handlers can run before any data
     * arrives; only a non-null network result replaces it.
     */
    private ModelRuInfo ruInfo = new ModelRuInfo();//入库单详情
    /**
     * An empty value means no filter. A pull refresh and a return from the item detail reset it to
     * empty, so a reload shows every item; only the search dialog's confirm sets it.
     */
    private String searchText = "";
    /**
     * Message 0 ends the refresh and load-more of trmRefreshLayout, and message 1 ends the
     * SmartRefreshLayout refresh. Both check for null because the bound views may be gone when a
     * delayed message arrives.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            switch (message.what) {
                case 0:
                    if (trmRefreshLayout != null) {
                        trmRefreshLayout.finishRefresh();
                        trmRefreshLayout.finishRefreshLoadMore();
                    }
                    break;
                case 1:
                    if (viewPagerRefreshLayout != null) {
                        viewPagerRefreshLayout.finishRefresh();
                    }

                    break;
            }
            return false;
        }
    });
    /**
     * Blocks a second submit while one is in flight. It is reset on error or failure; on success
     * the activity finishes, so it stays true.
     */
    private boolean isCommiting = false;//是否正在提交

    @Override
    protected int createView() {
        return R.layout.fragment_item_task_info;
    }

    @Override
    protected void init() {

        StatusBarCompat.setStatusBarColor(getActivity(), Color.WHITE);
        // The requests are built here and get their listeners in setListener, which dereferences
        // them, so they must exist before that runs.
        taskRuInfoRequest = new TaskRuInfoRequest();
        taskRuCommitRequest = new TaskRuCommitRequest();
        // DanId must be read before any loadData call, because the request uses it as the order
        // id.
        getIntentData();
        initViewData();
        initBroadcast();
        // The plain pager is hidden and the refresh-wrapped one is shown; the presenter drives the
        // tab layout together with canContentView.
        taskInfoViewpager.setVisibility(View.GONE);
        viewPagerRefreshLayout.setVisibility(View.VISIBLE);
        taskRuTabPagerPresenter = new TaskRuTabPagerPresenter(getActivity(), taskInfoTablayout, canContentView);
        taskRuTabPagerPresenter.prepared();
        // Registered here and removed in onDestroy; its useful flag is toggled in onStart and
        // onStop so that status reports are acted on only while the fragment is visible.
        PrinterBroadcast.getInstance().addOnStatusRequestListener(mOnStatusRequestListener);
    }

    private void initBroadcast() {
        // The tag is what onDestroy uses to unregister this receiver.
        BroadCastReceiverManager.getInstance().registerReceiver(Constance.TAG_KAICOM_SCAN_RU, Constance.ACTION_KAICOM_SCAN, new BroadCastReceiverManager.OnBrodCastReceivedListener() {
            @Override
            public void received(Context context, Intent intent) {
                // True from construction and between onStart and onStop; false after onStop, so
                // scans made while the screen is hidden are ignored.
                if (canReceiveBroadcast) {
                    if (intent == null) {
                        return;
                    }
                    String data = intent.getStringExtra("data");
                    //遍历当前所有商品条码，找到条码一致的跳转
                    // Before the order has loaded there are no items, so nothing is found.
                    List<ModelTaskTypeDetails> receiveDataList = ruInfo.getItems() == null ? new ArrayList<ModelTaskTypeDetails>() : ruInfo.getItems();
                    // The first item whose barcode equals the scanned data wins and the rest are
                    // skipped; an item with no barcode matches nothing.
                    for (ModelTaskTypeDetails receive : receiveDataList) {
                        if (TextUtils.equals(receive.getProductBarcode(), data)) {
                            CommodityRuDetailActivity.open(getActivity(), receive, ruInfo);
                            // The search dialog is closed because the screen is moving to the item
                            // detail.
                            if (searchRuDialog != null && searchRuDialog.isShowing())
                                searchRuDialog.dismiss();
                            return;
                        }
                    }
                    // Reached when the scanned code matches no item, including the case where the
                    // order has not loaded yet.
                    ToastUtils.showShort("没有找到对应商品");
                }
            }
        });
    }

    @Override
    public void onStart() {
        canReceiveBroadcast = true;
        mOnStatusRequestListener.useful = true;
        super.onStart();
    }

    @Override
    public void onStop() {
        canReceiveBroadcast = false;
        mOnStatusRequestListener.useful = false;
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // This removes the listener and receiver registered in init and initBroadcast, and it
        // drops any pending handler message, such as the delayed message 0, so nothing touches the
        // views afterwards.
        PrinterBroadcast.getInstance().removeOnStatusRequestListener(mOnStatusRequestListener);
        BroadCastReceiverManager.getInstance().unRegisterReceiver(Constance.TAG_KAICOM_SCAN_RU);
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Created lazily the first time a normal printer status arrives, then reused.
     */
    private Printer mPrinter;

    private void getIntentData() {
        // Reads from the host activity's intent, so the fragment must be attached when this runs.
        DanId = getActivity().getIntent().getStringExtra(Comments.KEY_INTENT_STRING);
    }

    @Override
    protected void setListener() {
        viewPagerRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A pull refresh drops the search filter before reloading, so the new data is
                // shown unfiltered.
                searchText = "";
                loadData();
            }
        });
        taskRuInfoRequest.setOnVolleyRequestListener(new FrameVolleyRequest.OnVolleyRequestListener<NetDataT<ModelRuInfo>>() {
            @Override
            public void success(NetDataT<ModelRuInfo> object) {
                ModelRuInfo result = object.getResult();
                // A null result leaves the current order and the lists unchanged.
                if (result != null) {
                    ruInfo = result;
                    GloHelper.logD("Zkx", GloHelper.parseObject2JsonString(ruInfo));
                    refreshViewData();
                }
            }

            @Override
            public void error(czmy.erp.engine.model.network.Error error) {
                ToastUtils.showShort(error.getMessage());
                // Message 1 ends the pull-refresh animation when the load does not succeed.
                handler.sendEmptyMessage(1);
            }

            @Override
            public void failed(Exception e) {
                ToastUtils.showShort("未找到入库单");
                handler.sendEmptyMessage(1);
            }
        });

        taskRuCommitRequest.setOnVolleyRequestListener(new FrameVolleyRequest.OnVolleyRequestListener<NetDataObjT>() {
            @Override
            public void success(NetDataObjT object) {
                ToastUtils.showShort("入库成功");
                // Success closes the whole host activity rather than reloading.
                if (getActivity() != null)
                    getActivity().finish();
            }

            @Override
            public void error(czmy.erp.engine.model.network.Error error) {
                isCommiting = false;
                ToastUtils.showShort(error.getMessage());
            }

            @Override
            public void failed(Exception e) {
                isCommiting = false;
                ToastUtils.showShort("failed");
            }
        });

        trmRefreshLayout.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // Only stops the animation after one second; no data is loaded on this refresh.
                handler.sendEmptyMessageDelayed(0, 1000);
            }
        });
        taskInfoPrintTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This asks only for the printer state; the printing itself happens in
                // mOnStatusRequestListener when it is told the connection is normal.
                PrinterPiaoServiceConnect.getInstance().checkState();
            }
        });
        taskInfoCommitTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The server-side flag decides this; the empty default model before load goes to
                // the else branch unless its default says otherwise.
                if (ruInfo.isCanSubmit()) {
                    if (isCommiting) {
                        ToastUtils.showShort("正在提交...");
                        return;
                    }
                    // Set before start so a fast second tap hits the "submitting" toast instead of
                    // sending a duplicate request.
                    isCommiting = true;
                    taskRuCommitRequest.setTaskRuCommitParam(ruInfo.getId(), null);
                    taskRuCommitRequest.start();
                } else {
                    ToastUtils.showShort("当前不能提交入库");
                }
            }
        });
        mTitleView.setTitleTvLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        mTitleView.setMenuClickListener(new TitleView.OnMenuClickListener() {
            @Override
            public void click(int pos) {
                // Index 0 is the only menu entry, the search icon set in initViewData.
                switch (pos) {
                    case 0:
                        showSearchRuDialog();
                        break;
                }
            }
        });
    }

    @Override
    protected void loadData() {
        // The response arrives in the listener attached in setListener, which calls
        // refreshViewData on success.
        taskRuInfoRequest.setId(DanId);
        taskRuInfoRequest.start();
        GloHelper.logD("Zkx", "入库单单号：" + DanId);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // No data means the detail screen closed without a result, so nothing is reloaded.
        if (data == null) {
            return;
        }
        if (requestCode == ActivityResultCode.CODE_REGULAR) {
            ModelTaskTypeDetails model = (ModelTaskTypeDetails) data.getSerializableExtra(Comments.KEY_COMMODITY_UNCOMP);
            // The order is reloaded only when the detail returned its model, and the search is
            // cleared so that the full updated list shows.
            if (model != null) {
                searchText = "";
                loadData();
            }
        }
    }

    private void initViewData() {
        banner2.setVisibility(View.GONE);
        mProductListLayout.setVisibility(View.GONE);
        mProductTabLayout.setVisibility(View.VISIBLE);
        taskTypeRl.setBackgroundColor(Color.parseColor("#39bb57"));
        mTitleView.setTitleTvNameTxt("入库单详情");
        taskInfoTypeName.setText("入库单号");
        rlShowInfo.setVisibility(View.VISIBLE);
        mTitleView.setTitleTvleftBg(R.mipmap.ic_back);
        mTitleView.setMenu(new int[]{R.drawable.ic_search_black});
        mProductName.setText("商品名称");
        mProductGG.setText("规格");
        mProductRuku.setText("实际/计划");
        taskInfoPrintTv.setText("打印批次号");
        taskInfoCommitTv.setText("提交入库单");
        imageBg.setBackgroundResource(R.mipmap.comp_bg);
        // Both disabled, so trmRefreshLayout stays passive and its refresh listener should not
        // fire from a user pull.
        trmRefreshLayout.setLoadMore(false);
        trmRefreshLayout.setCanRefresh(false);
    }

    /**
     * An item goes to the completed list when markCompleteTime is non-null. Otherwise it goes to
     * the uncompleted list only if its quantity parses to non-zero. Null items are skipped and
     * every kept item is tagged TYPE_RU. When items is null the method returns early, leaving the
     * old lists as they were and sending no message 1.
     */
    private void splitListData() {
        List<ModelTaskTypeDetails> items = ruInfo.getItems();
        if (TextUtils.isEmpty(searchText)) {//搜索的内容为空
            if (items == null) {
                return;
            }
            modelRuDetailTypesComp.clear();
            modelRuDetailTypesUnComp.clear();
            for (int i = 0; i < items.size(); i++) {
                ModelTaskTypeDetails modelTaskDetail = items.get(i);
                if (modelTaskDetail != null) {
                    modelTaskDetail.setType(Comments.TYPE_RU);
                    if (modelTaskDetail.getMarkCompleteTime() != null) {
                        modelRuDetailTypesComp.add(modelTaskDetail);
                    } else {
                        // A quantity of "0" keeps the item out of both lists, for example an
                        // uncompleted line with nothing planned.
                        int quantity = CacuTools.getIntFromStr(modelTaskDetail.getQuantity());
                        if (quantity != 0)
                            modelRuDetailTypesUnComp.add(modelTaskDetail);

                    }
                }
            }
        } else {//如果有搜索内容
            if (items == null) {
                return;
            }
            modelRuDetailTypesComp.clear();
            modelRuDetailTypesUnComp.clear();
            for (int i = 0; i < items.size(); i++) {
                ModelTaskTypeDetails modelTaskDetail = items.get(i);
                if (modelTaskDetail != null) {
                    modelTaskDetail.setType(Comments.TYPE_RU);
                    if (modelTaskDetail.getMarkCompleteTime() != null) {
                        //如果商品名称或商品编号中包含，则显示，否则不显示
                        if (modelTaskDetail.getProductName().contains(searchText) || modelTaskDetail.getProductNo().contains(searchText)) {
                            modelRuDetailTypesComp.add(modelTaskDetail);
                        }

                    } else {
                        int quantity = CacuTools.getIntFromStr(modelTaskDetail.getQuantity());
                        if (quantity == 0) {//将未完成且数量等于0的也移除
                            continue;
                        }
                        if (modelTaskDetail.getProductName().contains(searchText) || modelTaskDetail.getProductNo().contains(searchText))
                            modelRuDetailTypesUnComp.add(modelTaskDetail);

                    }
                }
            }
        }
        // This ends the SmartRefreshLayout animation once the lists have been rebuilt.
        handler.sendEmptyMessage(1);
    }

    private void hideSoftInput(EditText edit) {
        // The keyboard is hidden only when it is showing and the fragment is attached.
        if (getActivity() != null && KeyboardUtils.isSoftInputVisible(getActivity())) {
            KeyboardUtils.hideSoftInput(edit);
        }
    }

    private void showSearchRuDialog() {
        // A new dialog is built on each open; the field keeps the latest one so the scan receiver
        // can dismiss it.
        searchRuDialog = new SearchRuDialog(getContext());
        searchRuDialog.show();
        final EditText edit = (EditText) searchRuDialog.findViewById(R.id.edit);
        // The dialog is prefilled with the current filter and the cursor is placed at its end, so
        // the user can refine the last search.
        edit.setText(searchText);
        edit.setSelection(searchText.length());
        searchRuDialog.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSoftInput(edit);
                searchRuDialog.dismiss();
            }
        });

        searchRuDialog.findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty entry clears the filter, because splitListData then takes the
                // unfiltered branch.
                searchText = edit.getText().toString();
                splitListData();
                taskRuTabPagerPresenter.refreshCompPager(modelRuDetailTypesComp, ruInfo);
                // The uncompleted pager is refreshed with true here and with false in
                // refreshViewData; these are the only two call sites.
                taskRuTabPagerPresenter.refreshUnCompPager(modelRuDetailTypesUnComp, ruInfo, true);
                hideSoftInput(edit);
                searchRuDialog.dismiss();
            }
        });
    }


    private void refreshViewData() {
        // Only the text before the first space is shown. For "A B" that is "A". A value of " "
        // splits to an empty array, which is why the length check falls back to an empty string.
        String[] split = ruInfo.getDanTime().split(" ");
        if (taskInfoDate != null)
            taskInfoDate.setText(split.length >= 1 ? split[0] : "");
        taskInfoNumber.setText(CacuTools.fixAutoLine(ruInfo.getNo()));
        receiver.setText("收货员：" + ruInfo.getReceiveUserDisplay());
        String spName = ruInfo.getSupplierName();
        // When the supplier is missing, a placeholder is shown instead of the text "null".
        if (spName == null)
            taskInfoTitle.setText("供应商：暂无");
        else
            taskInfoTitle.setText("供应商：" + ruInfo.getSupplierName());
        wareHouseName.setText("仓库：" + ruInfo.getWarehouseName());
        splitListData();
        // The print count is stored per batch number, so reopening the same order shows how many
        // times its batch label has already been printed.
        int oldPrintCount = PrinterSPTools.getPrintRuBatchNo(getContext(), ruInfo.getBatchNo());
        updatePrintBatchNoCount(oldPrintCount);
        taskRuTabPagerPresenter.refreshCompPager(modelRuDetailTypesComp, ruInfo);
        taskRuTabPagerPresenter.refreshUnCompPager(modelRuDetailTypesUnComp, ruInfo, false);
    }

    /**
     * On a normal status this prints the batch number, adds 1 to the stored count for that batch
     * and shows the new count. On an abnormal status it calls resetEscIp instead of printing.
     */
    private OnStatusRequestListener mOnStatusRequestListener = new OnStatusRequestListener() {
        @Override
        public void statusInfo(boolean normal, String info) { // 是否连接正常
            super.statusInfo(normal, info);
            if (normal) {
                // The print is refused when the order has no batch number, which includes the
                // empty model before the load.
                if (ruInfo == null || TextUtils.isEmpty(ruInfo.getBatchNo())) {
                    ToastUtils.showShort("未找到单号");
                } else {
                    //打印并更新打印批次数量
                    if (mPrinter == null) {
                        mPrinter = new Printer();
                    }
                    mPrinter.printPCNO(ruInfo.getBatchNo());
                    int newCount = PrinterSPTools.updatePrintRuBatchNo(getContext(), ruInfo.getBatchNo(), 1);
                    updatePrintBatchNoCount(newCount);
                }
            } else {
                PrinterPiaoServiceConnect.getInstance().resetEscIp();
            }
        }
    };

    private void updatePrintBatchNoCount(int count) {
        if (taskInfoPrintTv != null) {
            // A count of 0 shows the bare label; a count of 3 shows "打印批次号( 3 )".
            if (count == 0) {
                taskInfoPrintTv.setText("打印批次号");
            } else {
                taskInfoPrintTv.setText("打印批次号( " + count + " )");
            }
        }
    }

    /**
     * Declared here but set at construction, so scans are accepted even before the first onStart.
     */
    private boolean canReceiveBroadcast = true;
}
