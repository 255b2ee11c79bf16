/*
 * Shows the detail screen of one pick order: it fetches the order by the id from the host
 * activity's intent, fills the header views, splits the order's items into completed and
 * uncompleted lists, sorts them and hands both to the tab pager presenter. Scanner broadcasts, the
 * scan icon and the sort headers all work on those two lists, and CommodityScanActivity sends
 * edited lists back through onActivityResult. The order is fetched again on every onStart, and
 * each response rebuilds the lists with the current sort. Submitting goes through a confirmation
 * dialog and closes the screen on success. Printing sends the stored printer name and the order
 * id, and a print count is kept locally per order number.
 */
package czmy.erp.main.ui.fragment.task;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;

import czmy.erp.R;
import czmy.erp.engine.constanse.Constance;
import czmy.erp.engine.fragment.PermissionFragment;
import czmy.erp.engine.manager.BroadCastReceiverManager;
import czmy.erp.engine.model.network.NetDataT;
import czmy.erp.engine.network.volley.FrameVolleyRequest;
import czmy.erp.engine.statusbar.StatusBarCompat;
import czmy.erp.engine.tools.CacuTools;
import czmy.erp.engine.tools.GloHelper;
import czmy.erp.main.constanse.ActivityResultCode;
import czmy.erp.main.constanse.Comments;
import czmy.erp.main.constanse.Constant;
import czmy.erp.main.dialog.SimpleAlertDialogPresenter;
import czmy.erp.main.model.SortBean;
import czmy.erp.main.model.receivedata.login.ModelUserInfoGet;
import czmy.erp.main.model.receivedata.taskinfo.ModelJianInfo;
import czmy.erp.main.model.receivedata.taskinfo.ModelTaskTypeDetails;
import czmy.erp.main.network.request.taskinfo.TaskJianCommitRequest;
import czmy.erp.main.network.request.taskinfo.TaskJianInfoRequest;
import czmy.erp.main.network.request.taskinfo.TaskPrintSendStockPickRequest;
import czmy.erp.main.ui.activity.scan.CommodityScanActivity;
import czmy.erp.main.ui.presenter.task.TaskJianTabPagerPresenter;
import czmy.erp.main.utils.PrinterSPTools;
import czmy.erp.main.utils.TaskUtils;
import czmy.erp.main.utils.UserTools;
import czmy.erp.print.ThreadPool;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 *  拣货单详情
 */

public class JianInfoFragment extends PermissionFragment {
    @BindView(R.id.task_info_date)
    TextView taskInfoDate;

    @BindView(R.id.task_info_number)
    TextView taskInfoNumber;

    @BindView(R.id.icon_need_divider_again_iv)
    ImageView iconNeedDividerAgainIv;
    //仓库
    @BindView(R.id.warehouse_tv)
    TextView warehouseTv;
    //区域
    @BindView(R.id.area_tv)
    TextView areaTv;
    //时间
    @BindView(R.id.warehouse_time)
    TextView warehouseTime;
    //客户名称
    @BindView(R.id.warehouse_customer_name)
    TextView warehouseCustomeName;
    //收货人
    @BindView(R.id.warehouse_receiver_name)
    TextView warehouseReceiverName;
    //联系方式
    @BindView(R.id.area_receiver_phone)
    TextView areaReceiverPhone;
    //配送地址
    @BindView(R.id.warehouse_receiver_address)
    TextView warehouseReceiverAddress;
    //备注
    @BindView(R.id.jian_notice)
    TextView jianNoticeTv;
    //部门&业务员
    @BindView(R.id.user_part_name)
    TextView userPartNameTv;

    @BindView(R.id.task_info_type_name)
    TextView taskInfoTypeName;

    @BindView(R.id.task_type_rl)
    RelativeLayout taskTypeRl;
    @BindView(R.id.task_info_tablayout)
    TabLayout taskInfoTablayout;
    @BindView(R.id.task_info_viewpager)
    ViewPager taskInfoViewpager;
    @BindView(R.id.task_info_commit_tv)
    TextView taskInfoCommitTv;

    @BindView(R.id.commid_cus2)
    TextView commidCusTv;
    @BindView(R.id.task_info_print_tv)
    TextView taskInfoPrintTv;
    @BindView(R.id.buttom_btn)
    RelativeLayout buttomBtnRl;
    /**
     * Holds the sort state that the two header click handlers toggle: isSortReason true means sort
     * by warehouse cell number and false means sort by product name. It also holds a separate
     * direction flag for each column, so switching columns keeps each column's last direction.
     */
    private final SortBean sortBean = new SortBean(false, true, true);
    //返回按钮
    @BindView(R.id.title_back_iv)
    TextView tvBack;

    @BindView(R.id.commid_name2)
    TextView commidName2Sort;
    @BindView(R.id.commid_nob2)
    TextView commidNob2Sort;

    //扫码
    @BindView(R.id.title_right_Ll)
    ImageView ivScan;

    /**
     * These two lists are owned by the fragment and handed to the pager presenter. splitListData
     * and onActivityResult clear and refill them in place rather than replacing them, so any
     * reference the presenter keeps still points to the current data.
     */
    List<ModelTaskTypeDetails> modelJianDetailTypesUnComp= new ArrayList<>();
    List<ModelTaskTypeDetails> modelJianDetailTypesComp = new ArrayList<>();


    private SimpleAlertDialogPresenter simpleAlertDialogPresenter;
    //数据展示适配器
    private TaskJianTabPagerPresenter taskJianTabPagerPresenter;
    //拣货详情数据请求
    private TaskJianInfoRequest taskJianInfoRequest;
    //拣货提交请求
    private TaskJianCommitRequest taskJianCommitRequest;
    //打印拣货条形码请求
    String printerName;
    /**
     * The print request is sent with printerName and the order's server id.
     */
    private TaskPrintSendStockPickRequest taskPrintSendStockPickRequest;
    //登陆用户信息获取
    private ModelUserInfoGet modelUserInfoGet;
    /**
     * Starts as an empty model so the dialog and print handlers can read it before the first
     * response arrives. It is replaced only when a response carries a non-null result.
     */
    private ModelJianInfo modelJianInfo = new ModelJianInfo();

    /**
     * Set in onStart and cleared in onStop, so scanner broadcasts that arrive while the fragment
     * is not started are ignored.
     */
    private boolean canScanReceiveBroadcast= true;

    //是否正在提交
    private boolean isCommiting = false;

    /**
     * The order id read from the host intent in getData. Both the detail request and the commit
     * request are sent with it.
     */
    private String DanId = "";
    private ThreadPool threadPool;
    private int id= 0;

    /**
     * Layout inflated for this fragment.
     */
    protected int createView() {
        return R.layout.fragment_item_task_info_jian;
    }


    /**
     * Builds the request objects and the pager presenter here, because setListener attaches
     * listeners to those objects and the sort and scan paths call the presenter. The first fetch
     * is not started here but in onStart.
     */
    @Override
    protected void init() {
        //设置状态色
        StatusBarCompat.setStatusBarColor(getActivity(), Color.WHITE);
        jianNoticeTv.setVisibility(View.VISIBLE);
        userPartNameTv.setVisibility(View.VISIBLE);
        getData();
        initView();
        initBroadcast();
        taskJianInfoRequest = new TaskJianInfoRequest();
        taskJianCommitRequest = new TaskJianCommitRequest();
        taskPrintSendStockPickRequest = new TaskPrintSendStockPickRequest();
        taskJianTabPagerPresenter = new TaskJianTabPagerPresenter(getActivity(), taskInfoTablayout, taskInfoViewpager);
        taskJianTabPagerPresenter.prepared();
        modelUserInfoGet = UserTools.getUserInfo(getContext());
        initDialog();

        //点击排序
        commidName2Sort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicking the name header switches to name sorting and flips its direction. For
                // example, if nameAsc is true, one click sets it to false and sort() shows the up
                // icon and orders names descending.
                sortBean.setSortReason(false);
                sortBean.setNameAsc(!sortBean.isNameAsc());
                sort();
            }
        });

        commidNob2Sort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same toggle for the cell-number column. The name direction is left untouched, so
                // it is restored when the user switches back.
                sortBean.setSortReason(true);
                sortBean.setNoAsc(!sortBean.isNoAsc());
                sort();
            }
        });

        // The printer name is read only once here. A setting changed while this fragment is alive
        // is not picked up, and null means no printer has been configured.
        printerName = SPUtils.getInstance().getString(Constant.PRINTER_NAME,null);

    }

    /**
     * The confirmation dialog's sure() checks canSubmit again and uses isCommiting to block a
     * second commit while one is in flight. The flag is reset only by the commit error and failure
     * callbacks; on success the activity finishes.
     */
    private void initDialog() {
        simpleAlertDialogPresenter = new SimpleAlertDialogPresenter(getContext())
                .setButtonText("取消", "确定")
                .setDesc("确定要提交拣货单吗？")
                .setDescTextSize(22);
        simpleAlertDialogPresenter.setOnEnsureClickListener(new SimpleAlertDialogPresenter.OnEnsureClickListener() {
            @Override
            public void sure(View view, String result) {

                // Submission only proceeds when the server-supplied canSubmit is "true", in any
                // case, as reload() reads it to enable the button.
                if ("true".equalsIgnoreCase(modelJianInfo.getCanSubmit())){
                    // A second tap on confirm while a commit is pending only shows a toast and
                    // sends nothing.
                    if (isCommiting) {
                        ToastUtils.showShort("正在提交...");
                    }else {
                        isCommiting = true;
                        taskJianCommitRequest.setTaskInfoParam(DanId);
                        taskJianCommitRequest.start();
                    }
                }else {
                    ToastUtils.showShort("还不能提交打包");
                }


            }
        });


    }

    /**
     * Fixed labels and the header colour for the pick-order variant of the shared task layout.
     */
    private void initView() {
        commidCusTv.setText("计划拣货");
        taskTypeRl.setBackgroundColor(Color.parseColor("#55b0ff"));
        taskInfoPrintTv.setText("打印拣货条形码");
        taskInfoTypeName.setText("拣货单号");
    }

    /**
     * Registers a scanner receiver under a tag, which onDestroy later uses to unregister it. Each
     * scan is matched first as a product barcode, then as a warehouse cell number as scanned, then
     * as a cell number with "JQ" prepended. The first lookup that finds items opens
     * CommodityScanActivity with both full lists and the matched code.
     */
    private void initBroadcast() {
        BroadCastReceiverManager.getInstance().registerReceiver(
                Constance.TAG_KAICOM_SCAN_JIAN,
                Constance.ACTION_KAICOM_SCAN,
                new BroadCastReceiverManager.OnBrodCastReceivedListener() {
                    @Override
                    public void received(Context context, Intent intent) {
                            if (!canScanReceiveBroadcast){
                                return;
                            }if (intent == null){
                            return;
                        }

                        List<ModelTaskTypeDetails> list;
                        //扫描货物条形码
                        String data = intent.getStringExtra("data");

                        // Both the uncompleted and the completed lists are searched, so scanning
                        // an item that is already done still opens it.
                        list = TaskUtils.findDetailsByProductBarcode(data,
                                taskJianTabPagerPresenter.getUnCompList(),
                                taskJianTabPagerPresenter.getCompList());
                        if (list!= null&& list.size()>0){
                            //打开指定的商品
                            CommodityScanActivity.openByScan(getActivity(),taskJianTabPagerPresenter.getUnCompList(),
                                    taskJianTabPagerPresenter.getCompList(),data,Comments.TYPE_JIAN);
                        }else {
                            //扫描库位条形码
                            list = TaskUtils.findDetailsByWarehouseCellNo(data,
                                    taskJianTabPagerPresenter.getUnCompList(),
                                    taskJianTabPagerPresenter.getCompList());
                            if (list!= null&& list.size()>0){
                                //打开指定的商品
                                CommodityScanActivity.openByScanWareHouseCellNo(getActivity(),taskJianTabPagerPresenter.getUnCompList(),
                                        taskJianTabPagerPresenter.getCompList(),data,Comments.TYPE_JIAN);
                            }else {
                                // Fallback lookup: the raw scan gets the "JQ" prefix, and the
                                // prefixed code, not the raw one, is passed to the scan activity.
                                list = TaskUtils.findDetailsByWarehouseCellNo("JQ"+data,
                                        taskJianTabPagerPresenter.getUnCompList(),
                                        taskJianTabPagerPresenter.getCompList());
                                if (list!= null&& list.size()>0){
                                    //打开指定的商品
                                    CommodityScanActivity.openByScanWareHouseCellNo(getActivity(),taskJianTabPagerPresenter.getUnCompList(),
                                            taskJianTabPagerPresenter.getCompList(),"JQ"+data,Comments.TYPE_JIAN);
                                }else {
                                    ToastUtils.showShort("未找到商品");
                                }
                            }
                        }
                    }
                }
        );
    }


    /**
     * Both receivers are released by tag before the superclass teardown runs.
     */
    public void onDestroy() {
        BroadCastReceiverManager.getInstance().unRegisterReceiver(Constance.TAG_KAICOM_SCAN_JIAN);
        BroadCastReceiverManager.getInstance().unRegisterReceiver("action_query_printer_state");
        super.onDestroy();
    }

    /**
     * Takes the order id from the hosting activity's intent. If the extra is absent, DanId becomes
     * null.
     */
    private void getData() {
        Intent intent = getActivity().getIntent();
        DanId = intent.getStringExtra(Comments.KEY_INTENT_STRING);
    }

    /**
     * Wires up the three request callbacks and the button clicks. It needs the request objects
     * created in init.
     */
    @Override
    protected void setListener() {
        taskJianInfoRequest.setOnVolleyRequestListener(new FrameVolleyRequest.OnVolleyRequestListener<NetDataT<ModelJianInfo>>() {
            @Override
            public void success(NetDataT<ModelJianInfo> object) {
                // A null result keeps the previous model and leaves the screen unchanged.
                ModelJianInfo result = object.getResult();
                if (result != null){
                    modelJianInfo = result;
                    reload();
                }
            }

            @Override
            public void error(czmy.erp.engine.model.network.Error error) {
                ToastUtils.showShort(error.getMessage());
            }

            @Override
            public void failed(Exception e) {
                ToastUtils.showShort("未找到拣货单信息");
            }
        });

        taskJianCommitRequest.setOnVolleyRequestListener(new FrameVolleyRequest.OnVolleyRequestListener() {
            @Override
            public void success(Object object) {

                // After a successful commit the screen closes, which is why isCommiting is not
                // reset here.
                ToastUtils.showShort("提交成功");
                if (getActivity() != null) {
                    getActivity().finish();
                }


            }

            @Override
            public void error(czmy.erp.engine.model.network.Error error) {

                // Clearing the flag lets the user confirm again after a server error or a network
                // failure.
                isCommiting = false;
                ToastUtils.showShort("error");
            }

            @Override
            public void failed(Exception e) {

                isCommiting = false;
                ToastUtils.showShort("提交失败");

            }
        });

        taskPrintSendStockPickRequest.setOnVolleyRequestListener(new FrameVolleyRequest.OnVolleyRequestListener<NetDataT<ModelJianInfo>>() {
            @Override
            public void success(NetDataT<ModelJianInfo> object) {
                ToastUtils.showShort("打印成功");
                // The print count is stored locally, keyed by order number, and increased by 1.
                // The returned total is shown on the button, so a count of 2 becomes 3.
                int newCount = PrinterSPTools.updatePrintCountJianOrder(getContext(), modelJianInfo.getNo(), 1);
                updatePrintCountUI(newCount);
                taskInfoPrintTv.setEnabled(true);
            }

            @Override
            public void error(czmy.erp.engine.model.network.Error error) {
                // After a print error or failure the print button is enabled again, so printing
                // can be tried again.
                taskInfoPrintTv.setEnabled(true);

            }

            @Override
            public void failed(Exception e) {
                taskInfoPrintTv.setEnabled(true);
            }
        });
        // The commit button only opens the confirmation dialog; the request itself is sent from
        // sure().
        taskInfoCommitTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                simpleAlertDialogPresenter.show();

            }
        });
        taskInfoPrintTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The print button stays disabled until a print callback enables it again, which
                // prevents duplicate print jobs from repeated taps.
                taskInfoPrintTv.setEnabled(false);
                if (printerName == null){
                    ToastUtils.showShort("打印机名称为空，请先配置打印机名称");
                } else {
                    // Sends the id from the loaded model, not DanId, so it depends on a detail
                    // response having arrived.
                    taskPrintSendStockPickRequest.setParams(printerName, modelJianInfo.getId());
                    taskPrintSendStockPickRequest.start();
                }

            }
        });

        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        ivScan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the scan activity without a pre-selected code, so the user picks or scans
                // there.
                CommodityScanActivity.open(getActivity(),taskJianTabPagerPresenter.getUnCompList(),
                        taskJianTabPagerPresenter.getCompList(),null,Comments.TYPE_JIAN);
            }
        });
    }

    /**
     * Intentionally empty: loading happens through request() in onStart.
     */
    @Override
    protected void loadData() {
    }

    @Override
    public void onStart() {
        // Re-enabled before super so scans are accepted as soon as the fragment is started.
        canScanReceiveBroadcast=true;
        super.onStart();
        // Fetches the order on every start, so coming back from another screen reloads the server
        // state and rebuilds both lists.
        request();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        canScanReceiveBroadcast=false;
        super.onStop();
    }

    /**
     * Skips the fetch if init has not created the request yet.
     */
    private void request() {
        if (taskJianInfoRequest != null) {
            taskJianInfoRequest.setId(DanId);
            taskJianInfoRequest.start();
        }

    }

    /**
     * Rebuilds the whole header and both lists from modelJianInfo. It returns early when the
     * activity is gone or finishing, because a response can arrive after the user has left.
     */
    private void reload() {
        if (getActivity() == null  || getActivity().isFinishing()) {
            return;
        }

        String assignTime = modelJianInfo.getAssignTime().trim();
        // Drops the seconds only when the value has exactly two colons. For example, "08:30:15"
        // splits into 3 parts and shows "08:30", while "08:30" splits into 2 parts and is shown
        // unchanged.
        String[] split = assignTime.split(":");
        String shortAssignTime;
        if (split.length ==3){
            shortAssignTime = split[0]+":"+split[1];
        }else {
            shortAssignTime = assignTime;
        }
        taskInfoDate.setText(shortAssignTime);

        taskInfoNumber.setText(CacuTools.fixAutoLine(modelJianInfo.getNo()));
        String canSubmit = modelJianInfo.getCanSubmit();
        // The case-insensitive match on "true" decides whether the submit button is enabled.
        // sure() applies the same test.
        if ("true".equalsIgnoreCase(canSubmit)) {
            taskInfoCommitTv.setEnabled(true);
        } else {

            taskInfoCommitTv.setEnabled(false);
        }

        // The icon is shown only when isBackPicking is "true" in any case.
        if ("true".equalsIgnoreCase(modelJianInfo.getIsBackPicking())) {
            iconNeedDividerAgainIv.setVisibility(View.VISIBLE);
        } else {
            iconNeedDividerAgainIv.setVisibility(View.GONE);
        }
        /*区域:*/

        areaTv.setText(getSpanStringBuilder("区域:\t" + modelJianInfo.getAreaDisplay()));
        // Each label is built as "name:\tvalue" so getSpanStringBuilder can grey the part before
        // the colon.
        warehouseTime.setText(getSpanStringBuilder("创建时间:\t" + modelJianInfo.getDanTime()));
        warehouseCustomeName.setText(getSpanStringBuilder("客户名称:\t" + modelJianInfo.getCustomerName()));
        warehouseReceiverName.setText(getSpanStringBuilder("收货人:\t" + modelJianInfo.getReceiverName()));
        areaReceiverPhone.setText(getSpanStringBuilder("联系电话:\t" + modelJianInfo.getReceiverPhone()));
        warehouseReceiverAddress.setText(getSpanStringBuilder("收货地址:\t" + modelJianInfo.getReceiverAddress()));
        warehouseTv.setText(getSpanStringBuilder("仓库:\t" + modelJianInfo.getWarehouseName()));

        // A null or empty remark leaves only the label.
        if (modelJianInfo.getSourceRemark() != null && !"".equals(modelJianInfo.getSourceRemark())) {
            jianNoticeTv.setText("备注:" + modelJianInfo.getSourceRemark());
        } else {
            jianNoticeTv.setText("备注:");
        }
        // Department and salesperson are only shown when a department is present; without a
        // salesperson name the department is shown alone.
        if (modelJianInfo.getSourceUserDepartment() != null) {
            // When no department is present the view keeps whatever text it already had.
            if (modelJianInfo.getSourceUserName() != null) {
                userPartNameTv.setText("部门-业务员:" + modelJianInfo.getSourceUserDepartment() + "-" + modelJianInfo.getSourceUserName());
            } else {
                userPartNameTv.setText("部门-业务员:" + modelJianInfo.getSourceUserDepartment());
            }
        }
        // Re-splits and re-sorts using the current sortBean, so the user's chosen column and
        // direction survive each reload.
        splitListData();

        int printCount = 0;
        if (modelJianInfo != null) {
            // The count comes from local storage keyed by order number. 0 means the order has
            // never been printed on this device.
            printCount = PrinterSPTools.getPrintCountJianOrder(getContext(), modelJianInfo.getNo());
        }

        updatePrintCountUI(printCount);
    }

    /**
     * Greys the characters before the first colon and leaves the colon and value in the default
     * colour. For example, in "仓库:\tA" the colon is at index 2, so "仓库" is greyed. Every caller
     * passes a label that contains a colon, and the span end depends on it.
     */
    private SpannableStringBuilder getSpanStringBuilder(String text) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        ForegroundColorSpan greySpan = new ForegroundColorSpan(Color.parseColor("#666666"));
        builder.setSpan(greySpan, 0, text.indexOf(":"), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        return builder;
    }

    /**
     * 更新拣货单打印次数
     *
     * @param count 次数
     */
    private void updatePrintCountUI(int count) {
        // With 0 prints the plain label is shown; for example, a count of 3 shows "打印条形码( 3 )".
        if (count == 0) {
            taskInfoPrintTv.setText("打印条形码");
        } else {
            taskInfoPrintTv.setText("打印条形码( " + count + " )");
        }
    }

    /**
     * Null items only log and keep the current lists. Otherwise both lists are cleared and
     * refilled, each item is tagged as a pick item, and then the lists are sorted.
     */
    private void splitListData() {

        List<ModelTaskTypeDetails> items = modelJianInfo.getItems();
        if (items == null) {
            GloHelper.logD(getClass(), "data list is null");
        } else {
            modelJianDetailTypesUnComp.clear();
            modelJianDetailTypesComp.clear();

            for (int i = 0; i < items.size(); i++) {
                ModelTaskTypeDetails modelTaskDetailType = items.get(i);
                modelTaskDetailType.setType(Comments.TYPE_JIAN);//5 ---拣货
                String isMarkComplete = modelTaskDetailType.getIsMarkComplete();
                // Only the exact string "true" counts as complete here, unlike the
                // case-insensitive checks in reload. Any other value, including null, puts the
                // item in the uncompleted list.
                if ("true".equals(isMarkComplete)) {
                    modelJianDetailTypesComp.add(modelTaskDetailType);
                } else {

                    modelJianDetailTypesUnComp.add(modelTaskDetailType);
                }
            }
            sort();
        }
    }

    /**
     * Sorts both lists in place with a Chinese-locale Collator, either by product name or by
     * warehouse cell number as chosen by sortBean. It puts the direction icon on the active header
     * and removes it from the other, then pushes the completed list and then the uncompleted list
     * to the presenter.
     */
    public void sort() {
        Drawable drawableUp = getResources()
                .getDrawable(R.drawable.ic_sort_up);
        drawableUp.setBounds(0, 0, drawableUp.getIntrinsicWidth(),
                drawableUp.getIntrinsicHeight());

        Drawable drawableDown = getResources()
                .getDrawable(R.drawable.ic_sort_down);
        drawableDown.setBounds(0, 0, drawableDown.getIntrinsicWidth(),
                drawableDown.getIntrinsicHeight());

        // Every completed item has its own sortReason flag reset to false on each call, whichever
        // column is active.
        for (int i = 0; i < modelJianDetailTypesComp.size(); i++) {
            modelJianDetailTypesComp.get(i).setSortReason(false);
        }

        if (!sortBean.isSortReason()) {
            commidNob2Sort.setCompoundDrawables(null, null, null,
                    null);

            //点击商品名称升序降序排序
            if (sortBean.isNameAsc()) {
                // Ascending order shows the ic_sort_down drawable and descending order shows
                // ic_sort_up.
                commidName2Sort.setCompoundDrawables(null, null, drawableDown,
                        null);
                Collections.sort(modelJianDetailTypesComp,
                        new Comparator<ModelTaskTypeDetails>() {

                            @Override
                            public int compare(ModelTaskTypeDetails lhs,
                                               ModelTaskTypeDetails rhs) {

                                Collator collator = Collator
                                        .getInstance(Locale.CHINA);

                                return collator.compare(
                                        lhs.getProductName(), rhs.getProductName());
                            }
                        });
                Collections.sort(modelJianDetailTypesUnComp,
                        new Comparator<ModelTaskTypeDetails>() {
                            @Override
                            public int compare(ModelTaskTypeDetails lhs,
                                               ModelTaskTypeDetails rhs) {
                                Collator collator = Collator
                                        .getInstance(Locale.CHINA);
                                return collator.compare(
                                        lhs.getProductName(), rhs.getProductName());
                            }
                        });

            } else {
                commidName2Sort.setCompoundDrawables(null, null, drawableUp,
                        null);

                Collections.sort(modelJianDetailTypesComp,
                        new Comparator<ModelTaskTypeDetails>() {

                            @Override
                            public int compare(ModelTaskTypeDetails lhs,
                                               ModelTaskTypeDetails rhs) {

                                Collator collator = Collator
                                        .getInstance(Locale.CHINA);

                                // Descending order swaps the arguments instead of negating the
                                // result.
                                return collator.compare(
                                        rhs.getProductName(), lhs.getProductName());
                            }
                        });

                Collections.sort(modelJianDetailTypesUnComp,
                        new Comparator<ModelTaskTypeDetails>() {
                            @Override
                            public int compare(ModelTaskTypeDetails lhs,
                                               ModelTaskTypeDetails rhs) {
                                Collator collator = Collator
                                        .getInstance(Locale.CHINA);
                                return collator.compare(
                                        rhs.getProductName(), lhs.getProductName());
                            }
                        });

            }
        }
        //点击库位升序降序排序
        else {
            commidName2Sort.setCompoundDrawables(null, null, null,
                    null);

            //点击库位升序排序
            if (sortBean.isNoAsc()) {
                commidNob2Sort.setCompoundDrawables(null,
                        null, drawableDown, null);
                Collections.sort(modelJianDetailTypesComp,
                        new Comparator<ModelTaskTypeDetails>() {

                            @Override
                            public int compare(ModelTaskTypeDetails lhs,
                                               ModelTaskTypeDetails rhs) {

                                Collator collator = Collator
                                        .getInstance(Locale.CHINA);

                                // Cell numbers are compared as collated text, not as numbers, so
                                // "A10" sorts before "A9".
                                return collator.compare(
                                        lhs.getWarehouseCellNo(), rhs.getWarehouseCellNo());
                            }
                        });
                Collections.sort(modelJianDetailTypesUnComp,
                        new Comparator<ModelTaskTypeDetails>() {
                            @Override
                            public int compare(ModelTaskTypeDetails lhs,
                                               ModelTaskTypeDetails rhs) {
                                Collator collator = Collator
                                        .getInstance(Locale.CHINA);
                                return collator.compare(
                                        lhs.getWarehouseCellNo(), rhs.getWarehouseCellNo());
                            }
                        });
            }  else {
                commidNob2Sort.setCompoundDrawables(null,
                        null, drawableUp, null);
                Collections.sort(modelJianDetailTypesComp,
                        new Comparator<ModelTaskTypeDetails>() {

                            @Override
                            public int compare(ModelTaskTypeDetails lhs,
                                               ModelTaskTypeDetails rhs) {

                                Collator collator = Collator
                                        .getInstance(Locale.CHINA);

                                // Descending order for cell numbers, again by swapping the
                                // arguments.
                                return collator.compare(
                                        rhs.getWarehouseCellNo(), lhs.getWarehouseCellNo());
                            }
                        });

                Collections.sort(modelJianDetailTypesUnComp,
                        new Comparator<ModelTaskTypeDetails>() {
                            @Override
                            public int compare(ModelTaskTypeDetails lhs,
                                               ModelTaskTypeDetails rhs) {
                                Collator collator = Collator
                                        .getInstance(Locale.CHINA);
                                return collator.compare(
                                        rhs.getWarehouseCellNo(), lhs.getWarehouseCellNo());
                            }
                        });
            }
        }
        // Both pagers are refreshed after sorting, so the displayed order always matches the
        // sorted lists.
        taskJianTabPagerPresenter.refreshCompPager(modelJianDetailTypesComp);
        taskJianTabPagerPresenter.refreshUnCompPager(modelJianDetailTypesUnComp);
    }

    /**
     * Accepts results only for CODE_REGULAR that carry data. Each list is replaced only if its
     * extra is present and is not sorted again, so the order returned by the scan activity is
     * shown until the next reload.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data){
        super.onActivityResult(requestCode, resultCode, data);

        if (data == null || requestCode != ActivityResultCode.CODE_REGULAR) {
            return;
        }
        ToastUtils.showShort("已更新");
        // The extras are cast without checks to lists of details, so the scan activity must put
        // lists of ModelTaskTypeDetails under these keys.
        List<ModelTaskTypeDetails> uncompList = (List<ModelTaskTypeDetails>) data.getSerializableExtra(Comments.KEY_COMMODITY_UNCOMP);
        List<ModelTaskTypeDetails> compList = (List<ModelTaskTypeDetails>) data.getSerializableExtra(Comments.KEY_COMMODITY_COMP);

        if (uncompList!= null){
            modelJianDetailTypesUnComp.clear();
            modelJianDetailTypesUnComp.addAll(uncompList);
            taskJianTabPagerPresenter.refreshUnCompPager(modelJianDetailTypesUnComp);
        }
        if (compList!= null){
            modelJianDetailTypesComp.clear();
            modelJianDetailTypesComp.addAll(compList);
            taskJianTabPagerPresenter.refreshCompPager(modelJianDetailTypesComp);
        }

    }

}
