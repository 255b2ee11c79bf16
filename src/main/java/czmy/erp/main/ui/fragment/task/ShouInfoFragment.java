/*
 * Shows one receiving document and lets the user submit it. init reads the document id from the
 * host activity's intent, prepares the header, registers for scan broadcasts and creates the two
 * requests and the tab pager presenter. loadData fetches the document. reload then splits its
 * items into completed and uncompleted lists, updates the progress bar and refreshes both pager
 * tabs. Both scans and the title menu open CommodityScanActivity with the two lists. Results
 * returned from that activity replace the list contents in place. Submitting sends the received
 * quantity of every uncompleted item.
 */
package czmy.erp.main.ui.fragment.task;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;

import czmy.erp.R;
import czmy.erp.engine.constanse.Constance;
import czmy.erp.engine.fragment.PermissionFragment;
import czmy.erp.engine.manager.BroadCastReceiverManager;
import czmy.erp.engine.model.network.NetDataT;
import czmy.erp.engine.network.volley.FrameVolleyRequest;
import czmy.erp.engine.statusbar.StatusBarCompat;
import czmy.erp.engine.tools.CacuTools;
import czmy.erp.engine.view.TitleView;
import czmy.erp.main.constanse.ActivityResultCode;
import czmy.erp.main.constanse.Comments;
import czmy.erp.main.model.receivedata.taskinfo.ModelShouInfo;
import czmy.erp.main.model.receivedata.taskinfo.ModelTaskTypeDetails;
import czmy.erp.main.model.requestdata.taskinfo.ShouMingxiParam;
import czmy.erp.main.network.request.taskinfo.TaskShouCommitRequest;
import czmy.erp.main.network.request.taskinfo.TaskShouInfoRequest;
import czmy.erp.main.ui.activity.scan.CommodityScanActivity;
import czmy.erp.main.ui.presenter.task.TaskShouTabPagerPresenter;
import czmy.erp.main.utils.TaskUtils;

import java.util.ArrayList;
import java.util.List;

public class ShouInfoFragment extends PermissionFragment {
    @BindView(R.id.task_info_type_name)
    TextView taskInfoTypeName;
    @BindView(R.id.task_info_date)
    TextView taskInfoDate;
    @BindView(R.id.task_info_number)
    TextView taskInfoNumber;
    /**
     * Bound to area_tv and hidden in initView, since this screen shows no area.
     */
    @BindView(R.id.area_tv)
    TextView taskInfoAreaTv;

    @BindView(R.id.task_info_progress)
    ProgressBar taskInfoProgress;
    @BindView(R.id.task_info_progress_text)
    TextView taskInfoProgressText;
    @BindView(R.id.task_info_title)
    TextView taskInfoTitle;
    @BindView(R.id.task_info_tablayout)
    TabLayout taskInfoTablayout;


    @BindView(R.id.task_info_btn_one)
    TextView taskInfoBtnOne;
    @BindView(R.id.task_info_print_tv)
    TextView taskInfoPrintTv;
    @BindView(R.id.task_info_commit_tv)
    TextView taskInfoCommitTv;
    @BindView(R.id.task_info_btn_two)
    LinearLayout taskInfoBtnTwo;

    @BindView(R.id.buttom_btn)
    RelativeLayout buttomBtnRl;
    @BindView(R.id.task_progress_ll)
    LinearLayout taskProgressLl;
    @BindView(R.id.task_info_viewpager)
    ViewPager taskInfoViewpager;

    @BindView(R.id.task_type_rl)
    RelativeLayout taskTypeRl;
    @BindView(R.id.commid_nob2)
    TextView commidNob2;
    @BindView(R.id.commid_cus2)
    TextView commidCus2;
    @BindView(R.id.warehouse_tv)
    TextView wareHouseName;



    //页面所需变量
    private TaskShouInfoRequest taskShouInfoRequest;
    /**
     * Created in init; setListener attaches its callbacks, so setListener depends on init having
     * run first.
     */
    private TaskShouCommitRequest taskShouCommitRequest;
    //list
    private List<ModelTaskTypeDetails> modelShouDetailsComp = new ArrayList<ModelTaskTypeDetails>();
    /**
     * These two lists keep the same instances for the fragment's whole life and are only cleared
     * and refilled. The broadcast handler, the menu and onActivityResult all work on these same
     * objects.
     */
    private List<ModelTaskTypeDetails> modelShouDetailsUnComp = new ArrayList<ModelTaskTypeDetails>();
    /**
     * A reused buffer: resetTaskShouCommitMingxi clears and refills it and then returns this same
     * instance for every submit.
     */
    private List<ShouMingxiParam> taskShouCommitMingxis = new ArrayList<ShouMingxiParam>();
    //数据接收

    private String DanId = "";
    /**
     * Non-null from the start, so the submit click can read getCanSubmit before the first response
     * arrives.
     */
    private ModelShouInfo modelShouInfo = new ModelShouInfo();
    //viewpager管理工具
    private TaskShouTabPagerPresenter taskShouTabPagerPresenter;
    //状态标示
    private boolean isCommiting = false;
    //是否可接收扫描广播
    private boolean canReceiveBroadcast = true;

    @Override
    protected int createView() {
        return R.layout.fragment_item_task_info;
    }

    @Override
    protected void init() {
        StatusBarCompat.setStatusBarColor(getActivity(), Color.WHITE);
        // DanId must be read here, before loadData sends it as the request id.
        getData();
        initView();
        initBroadcast();
        taskShouInfoRequest = new TaskShouInfoRequest();
        taskShouCommitRequest = new TaskShouCommitRequest();
        //viewpager加载
        taskShouTabPagerPresenter = new TaskShouTabPagerPresenter(getActivity(),taskInfoTablayout,taskInfoViewpager);
        // The presenter is prepared before any data arrives; reload later only refreshes its two
        // pages.
        taskShouTabPagerPresenter.prepared();
    }

    private void initBroadcast(){
        BroadCastReceiverManager.getInstance().registerReceiver(
                Constance.TAG_KAICOM_SCAN_SHOU,
                Constance.ACTION_KAICOM_SCAN,
                new BroadCastReceiverManager.OnBrodCastReceivedListener() {
                    @Override
                    public void received(Context context, Intent intent) {
                        // canReceiveBroadcast is false between onStop and onStart. Scans that
                        // arrive while the fragment is stopped are therefore dropped, even though
                        // the receiver stays registered until onDestroy.
                        if(!canReceiveBroadcast){
                            //不可接收数据
                        } else if(intent != null) {
                            String data = intent.getStringExtra("data");
                            //查询商品

                            List<ModelTaskTypeDetails> finds = TaskUtils.findDetailsByProductBarcode(data,
                                    modelShouDetailsUnComp,modelShouDetailsComp);
                            // The lookup only decides whether to open the scan screen. The full
                            // uncompleted and completed lists are passed on, not just the matching
                            // items.
                            if(finds != null && finds.size() > 0) {
                                CommodityScanActivity.openByScan(ShouInfoFragment.this.getActivity(), modelShouDetailsUnComp,modelShouDetailsComp, data, Comments.TYPE_SHOU);
                            }else{
                                ToastUtils.showShort("未找到商品");
                            }
                        }
                    }
                }
        );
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
        // Unregisters with the same tag used in initBroadcast, which ends scan delivery for this
        // fragment.
        BroadCastReceiverManager.getInstance().unRegisterReceiver(Constance.TAG_KAICOM_SCAN_SHOU);
        super.onDestroy();
    }

    private void getData() {
        // getStringExtra returns null when the extra is absent, so DanId can be null here.
        DanId = getActivity().getIntent().getStringExtra(Comments.KEY_INTENT_STRING);
    }

    private void initView() {
        mTitleView.setTitleTvNameTxt("收货单详情");
        mTitleView.setTitleTvNameColor(Color.BLACK);
        mTitleView.setMenu(new int[]{R.mipmap.scan_icon});
        mTitleView.setTitleTvleftBg(R.mipmap.ic_back);
        commidNob2.setText("库位编号");
        commidCus2.setText("实际/计划");
        taskTypeRl.setBackgroundColor(Color.parseColor("#a49dfc"));
        // Tailors the shared layout for receiving: the area text is hidden, the progress row is
        // shown and only the single "finish receiving" button is visible.
        taskInfoAreaTv.setVisibility(View.GONE);
        taskProgressLl.setVisibility(View.VISIBLE);
        taskInfoBtnOne.setVisibility(View.VISIBLE);
        taskInfoBtnTwo.setVisibility(View.GONE);
        taskInfoBtnOne.setText("完成收货");
        taskInfoTypeName.setText("收货单号");
    }

    @Override
    protected void setListener() {
        taskShouInfoRequest.setOnVolleyRequestListener(new FrameVolleyRequest.OnVolleyRequestListener<NetDataT<ModelShouInfo>>() {
            @Override
            public void success(NetDataT<ModelShouInfo> object) {
                ModelShouInfo result = object.getResult();
                // A response without a result is ignored, and the previously shown document stays
                // on screen.
                if (result != null) {
                    modelShouInfo = result;
                    reload();
                }
            }

            @Override
            public void error(czmy.erp.engine.model.network.Error error) {
                ToastUtils.showShort(error.getMessage());
            }

            @Override
            public void failed(Exception e) {
                ToastUtils.showShort("failed");
            }
        });

        /**
         * 提交结果的监听
         */
        taskShouCommitRequest.setOnVolleyRequestListener(new FrameVolleyRequest.OnVolleyRequestListener() {
            @Override
            public void success(Object object) {
                // On success the host activity is closed. isCommiting is left true, so no second
                // submit can start while the activity is finishing.
                ToastUtils.showShort("提交成功");
                if(getActivity() != null){
                    getActivity().finish();
                }
            }
            @Override
            public void error(czmy.erp.engine.model.network.Error error) {
                // The flag is reset on both error paths, so the user can press the button again
                // and retry.
                isCommiting = false;
                ToastUtils.showShort(error.getMessage());
            }
            @Override
            public void failed(Exception e) {
                isCommiting = false;
                ToastUtils.showShort("failed");
            }
        });

        //viewpager控制
        taskInfoViewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
            @Override
            public void onPageSelected(int position) {
                // Page 0 shows the bottom button bar and page 1 hides it. Any other position
                // leaves the bar as it is.
                switch (position) {
                    case 0:
                        buttomBtnRl.setVisibility(View.VISIBLE);
                        break;
                    case 1:
                        buttomBtnRl.setVisibility(View.GONE);
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        //进行提交操作
        taskInfoBtnOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the exact string "true" allows a submit; null or any other value shows
                // "cannot receive now".
                if("true".equals(modelShouInfo.getCanSubmit())) {
                    // Guards against double submission while a request is still in flight.
                    if(isCommiting) {
                        ToastUtils.showShort("正在收货...");
                    } else {
                        isCommiting = true;
                        // The payload is built only from the uncompleted list, using its current
                        // contents, which scan results may already have changed.
                        taskShouCommitRequest.setTaskShouCommitParam(DanId, resetTaskShouCommitMingxi());
                        taskShouCommitRequest.start();
                    }
                } else {
                    ToastUtils.showShort("当前不能收货");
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
                // Index 0 is the only menu entry, the scan icon set in initView. It opens the scan
                // screen with an empty barcode and the literal type "2".
                switch (pos) {
                    case 0:
                        CommodityScanActivity.open(
                                getActivity(),
                               modelShouDetailsUnComp,modelShouDetailsComp,
                                "",
                                "2");
                        break;
                    default:
                        break;
                }
            }
        });
    }
    @Override
    protected void loadData() {
        taskShouInfoRequest.setId(DanId);
        taskShouInfoRequest.start();
    }

    private void reload(){
        if(modelShouInfo != null) {
            // Only the text before the first space is shown, so a value holding a date and a time
            // shows only the date.
            String dateStr = modelShouInfo.getDanTime().trim();
            String[] dateParts = dateStr.split(" ");
            if (taskInfoDate != null) {
                // split never returns an empty array for a trimmed string, so dateParts[0] is always
                // present.
                taskInfoDate.setText(dateParts.length >= 1 ? dateParts[0] : "");
            }
            if (modelShouInfo.getNo() != null) {
                if (taskInfoNumber != null) {
                    taskInfoNumber.setText(CacuTools.fixAutoLine(modelShouInfo.getNo()));
                }
            }
        }
        //splitListData
        splitListData();
        //进度条
        int total = modelShouDetailsComp.size() + modelShouDetailsUnComp.size();
        int cur = modelShouDetailsComp.size();
        taskInfoProgress.setMax(total);
        taskInfoProgress.setProgress(cur);
        taskInfoProgressText.setText(cur + "/" + total);

        taskInfoTitle.setText("供应商:"+modelShouInfo.getSourceName());
        wareHouseName.setText("仓库："+modelShouInfo.getWarehouseName());

        //viewpager重载（已完成，未完成）
        taskShouTabPagerPresenter.refreshCompPager(modelShouDetailsComp);
        taskShouTabPagerPresenter.refreshUnCompPager(modelShouDetailsUnComp);
    }

    private void splitListData() {
        List<ModelTaskTypeDetails> modelShouDetails = modelShouInfo.getItems();
        // A null item list leaves the previous split lists untouched, so the old data stays
        // visible.
        if(null != modelShouDetails) {
            modelShouDetailsComp.clear();
            modelShouDetailsUnComp.clear();
            for (int i = 0; i < modelShouDetails.size(); i++) {
                ModelTaskTypeDetails modelTaskDetail = modelShouDetails.get(i);
                if (modelTaskDetail != null) {
                    // Each item from the response is marked TYPE_SHOU in place before it is
                    // sorted.
                    modelTaskDetail.setType(Comments.TYPE_SHOU);
                    if ("true".equals(modelTaskDetail.getIsComplete())) {
                        modelShouDetailsComp.add(modelTaskDetail);
                    } else {
                        // An uncompleted item whose quantity parses to 0 goes into neither list.
                        // It is not shown, not counted in the progress bar and not submitted.
                        int cnt = CacuTools.getIntFromStr(modelTaskDetail.getQuantity());
                        if (cnt != 0) {
                            modelShouDetailsUnComp.add(modelTaskDetail);
                        }
                    }
                }
            }
        }
    }

    private List<ShouMingxiParam> resetTaskShouCommitMingxi() {
        // The buffer is cleared first so items from an earlier submit attempt are not sent twice.
        taskShouCommitMingxis.clear();
        for(int i = 0; i < modelShouDetailsUnComp.size(); i++) {
            ModelTaskTypeDetails modelShouDetail = modelShouDetailsUnComp.get(i);
            ShouMingxiParam mingxi = new ShouMingxiParam();
            mingxi.setItemId(modelShouDetail.getId());
            // Only the id and received quantity of each uncompleted item are sent; completed items
            // are left out of the request.
            mingxi.setReceivedQuantity(modelShouDetail.getReceivedQuantity());
            taskShouCommitMingxis.add(mingxi);
        }
        return taskShouCommitMingxis;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results for CODE_REGULAR that carry data are handled.
        if(data != null && requestCode == ActivityResultCode.CODE_REGULAR) {
            ToastUtils.showShort("已更新");
            // The returned lists arrive as serializable extras and are cast without a check.
            List<ModelTaskTypeDetails> uncomps = (List<ModelTaskTypeDetails>)data.getSerializableExtra(Comments.KEY_COMMODITY_UNCOMP);
            List<ModelTaskTypeDetails> comps = (List<ModelTaskTypeDetails>)data.getSerializableExtra(Comments.KEY_COMMODITY_COMP);
            if(uncomps != null){
                modelShouDetailsUnComp.clear();
                // The contents are copied into the existing list instead of swapping the
                // reference, so the broadcast handler, the menu and the next submit all see the
                // updated items.
                modelShouDetailsUnComp.addAll(uncomps);
                taskShouTabPagerPresenter.refreshUnCompPager(uncomps);
            }
            if(comps != null){
                // As with the uncompleted list, the completed list is replaced only when the extra
                // is present; a missing extra keeps its old contents.
                modelShouDetailsComp.clear();
                modelShouDetailsComp.addAll(comps);
                taskShouTabPagerPresenter.refreshCompPager(comps);
            }
        }
    }
}
