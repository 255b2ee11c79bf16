/*
 * Shows the header of one stock-count order and its item tabs, and turns scanner broadcasts into
 * detail-screen launches. init reads the order id from the host activity's intent, builds the tab
 * presenter with that id and registers the scan listener. Each onResume sends the header request;
 * its success handler stores the result and fills the number, title, date and progress through
 * reload. A scan that arrives between onStart and onStop opens CommodityPanDetailActivity with the
 * loaded header's id. The receiver itself stays registered until onDestroy.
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
import czmy.erp.main.constanse.Comments;
import czmy.erp.main.model.receivedata.taskinfo.ModelPanHeadInfo;
import czmy.erp.main.network.request.taskinfo.TaskPanHeadInfoRequest;
import czmy.erp.main.ui.activity.detail.CommodityPanDetailActivity;
import czmy.erp.main.ui.presenter.task.TaskPanTabPagerPresenter;

public class PanInfoFragment extends PermissionFragment {

    /**
     * Filled by PanInfoFragment_ViewBinding and nulled by its unbind, so these views are valid
     * only while that binding is live.
     */
    @BindView(R.id.task_info_type_name)
    TextView taskInfoTypeName;
    @BindView(R.id.task_info_date)
    TextView taskInfoDate;
    @BindView(R.id.task_info_number)
    TextView taskInfoNumber;
    @BindView(R.id.area_tv)
    TextView areaTv;
    @BindView(R.id.task_info_progress)
    ProgressBar taskInfoProgress;
    @BindView(R.id.task_info_progress_text)
    TextView taskInfoProgressText;
    @BindView(R.id.task_progress_ll)
    LinearLayout taskProgressRl;
    @BindView(R.id.task_info_tablayout)
    TabLayout taskInfoTablayout;
    @BindView(R.id.task_info_viewpager)
    ViewPager taskInfoViewpager;
    @BindView(R.id.task_info_title)
    TextView taskInfoTitle;
    @BindView(R.id.buttom_btn)
    RelativeLayout buttomBtnRl;
    @BindView(R.id.task_type_rl)
    RelativeLayout taskTypeRl;

    @BindView(R.id.commid_cus2)
    TextView commidCusTv;


    private TaskPanTabPagerPresenter taskPanTabPagerPresenter;
    /**
     * Order id taken from the activity intent. It starts empty and becomes null if the extra is
     * absent. It is passed both to the tab presenter and to the header request.
     */
    private String DanId = "";
    private TaskPanHeadInfoRequest taskPanHeadInfoRequest;
    /**
     * Stays null until the first header response with a non-null result arrives.
     */
    private ModelPanHeadInfo modelPanHeadInfo;//盘点单头信息



    @Override
    protected int createView() {
        return R.layout.fragment_item_task_info;
    }

    @Override
    protected void init() {
        StatusBarCompat.setStatusBarColor(getActivity(), Color.WHITE);
        // setListener and onResume both use this request object, so they depend on init having
        // created it. getData must run before initView because initView hands DanId to the
        // presenter.
        taskPanHeadInfoRequest = new TaskPanHeadInfoRequest();
        getData();
        initView();
        initBroadcast();
    }

    /**
     * True between onStart and onStop. The receiver stays registered after onStop, so this flag is
     * what drops scans while the fragment is stopped.
     */
    private boolean canReceiveBroadcast=true;

    private void initBroadcast() {
        // Registered under TAG_KAICOM_SCAN_PAN, the same tag onDestroy uses to remove it.
        BroadCastReceiverManager.getInstance().registerReceiver(Constance.TAG_KAICOM_SCAN_PAN, Constance.ACTION_KAICOM_SCAN
                , new BroadCastReceiverManager.OnBrodCastReceivedListener() {
                    @Override
                    public void received(Context context, Intent intent) {

                        if(!canReceiveBroadcast){
                            return;
                        }

                        if (intent == null) {
                            return;
                        }
                        String data = intent.getStringExtra("data");
                        String id = "";
                        // If the header has not loaded yet, the scan is still forwarded, but with
                        // an empty order id.
                        if (modelPanHeadInfo != null) {
                            id = modelPanHeadInfo.getId();
                        }
                        CommodityPanDetailActivity.openByScan(getActivity(), id, data);
                    }
                });
    }

    @Override
    public void onStart() {
        canReceiveBroadcast=true;
        super.onStart();
    }

    @Override
    public void onStop() {
        canReceiveBroadcast=false;
        super.onStop();
    }

    @Override
    public void onDestroy() {
        BroadCastReceiverManager.getInstance().unRegisterReceiver(Constance.TAG_KAICOM_SCAN_PAN);
        super.onDestroy();
    }

    private void getData() {
        DanId = getActivity().getIntent().getStringExtra(Comments.KEY_INTENT_STRING);
    }

    private void initView() {
        commidCusTv.setText("已盘/库存");
        taskTypeRl.setBackgroundColor(Color.parseColor("#FF5555"));
        mTitleView.setTitleTvNameTxt("盘点单详情");
        mTitleView.setTitleTvleftBg(R.mipmap.ic_back);
        taskInfoTypeName.setText("盘点单号");
        taskProgressRl.setVisibility(View.VISIBLE);
        areaTv.setVisibility(View.GONE);
        buttomBtnRl.setVisibility(View.GONE);

        // The single menu icon sits at position 0, which the menu click handler in setListener
        // maps to opening the detail screen.
        mTitleView.setMenu(new int[]{R.mipmap.scan_icon});

        taskPanTabPagerPresenter = new TaskPanTabPagerPresenter(getActivity(), taskInfoTablayout, taskInfoViewpager);
        taskPanTabPagerPresenter.setDanId(DanId);
        taskPanTabPagerPresenter.prepared();
    }


    @Override
    protected void loadData() {

    }

    @Override
    protected void setListener() {
        taskPanHeadInfoRequest.setOnVolleyRequestListener(new FrameVolleyRequest.OnVolleyRequestListener<NetDataT<ModelPanHeadInfo>>() {
            @Override
            public void success(NetDataT<ModelPanHeadInfo> object) {
                ModelPanHeadInfo result = object.getResult();
                // A response without a result is ignored, and the views keep their previous
                // values.
                if (result != null) {
                    modelPanHeadInfo = result;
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

        mTitleView.setTitleTvLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });

        mTitleView.setMenuClickListener(new TitleView.OnMenuClickListener() {
            @Override
            public void click(int pos) {
                // Opens the detail screen with a null id, unlike a scan, which passes the loaded
                // header id.
                switch (pos) {
                    case 0:
                        CommodityPanDetailActivity.open(getActivity(), null);
                        break;
                }
            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
        // The id is set just before each start, so every resume refetches the header with the
        // current DanId.
        taskPanHeadInfoRequest.setId(DanId);
        taskPanHeadInfoRequest.start();
    }


    private void reload() {
        taskInfoNumber.setText(CacuTools.fixAutoLine(modelPanHeadInfo.getNo()));
        taskInfoTitle.setText(modelPanHeadInfo.getTitle());
        taskInfoDate.setText(modelPanHeadInfo.getDateDisplay());
        // Only the exact string "true" hides the stock; null or any other value leaves it shown.
        taskPanTabPagerPresenter.setHideCurrentStock("true".equals(modelPanHeadInfo.getHideCurrentStock()));
        int tellcount = CacuTools.getIntFromStr(modelPanHeadInfo.getTellCount());//已盘
        int totalcount = CacuTools.getIntFromStr(modelPanHeadInfo.getTotalCount());//库存
        // The bar's maximum is the stock total and its progress is the counted amount. For
        // example, a tell count of 12 and a total of 40 give a bar at 12 of 40 and the text
        // 进度:12/40, or 进度:12/-- when stock is hidden.
        taskInfoProgress.setMax(totalcount);
        taskInfoProgress.setProgress(tellcount);

        boolean hideCurrentStock = "true".equals(modelPanHeadInfo.getHideCurrentStock());
        taskInfoProgressText.setText("进度:" + tellcount + "/" + (hideCurrentStock ? "--" : totalcount));
    }
}
