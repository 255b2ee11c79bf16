package czmy.erp.main.ui.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;

import czmy.erp.R;
import czmy.erp.engine.application.Applecation;
import czmy.erp.engine.constanse.Constance;
import czmy.erp.engine.fragment.PermissionFragment;
import czmy.erp.engine.manager.ActivityManager;
import czmy.erp.engine.manager.BroadCastReceiverManager;
import czmy.erp.engine.model.network.Error;
import czmy.erp.engine.model.network.NetDataT;
import czmy.erp.engine.network.volley.FrameVolleyRequest;
import czmy.erp.engine.statusbar.StatusBarCompat;
import czmy.erp.engine.tools.GloHelper;
import czmy.erp.main.model.receivedata.PermissionsBean;
import czmy.erp.main.model.receivedata.taskinfo.ModelJianInfo;
import czmy.erp.main.model.receivedata.taskinfo.ModelPanHeadInfo;
import czmy.erp.main.model.receivedata.taskinfo.ModelRuInfo;
import czmy.erp.main.model.receivedata.taskinfo.ModelShouInfo;
import czmy.erp.main.model.receivedata.taskinfo.ModelYiInfo;
import czmy.erp.main.model.receivedata.warning.ModelKuWeiMsgDotInfo;
import czmy.erp.main.model.requestdata.SortHomeTaskListParam;
import czmy.erp.main.network.request.GetPermissionsRequest;
import czmy.erp.main.network.request.KuWeiMsgDotRequest;
import czmy.erp.main.network.request.UserInfoRequest;
import czmy.erp.main.network.request.taskinfo.TaskJianInfoRequest;
import czmy.erp.main.network.request.taskinfo.TaskPanHeadInfoRequest;
import czmy.erp.main.network.request.taskinfo.TaskRuInfoRequest;
import czmy.erp.main.network.request.taskinfo.TaskShouInfoRequest;
import czmy.erp.main.network.request.taskinfo.TaskYiInfoRequest;
import czmy.erp.main.receiver.JpushBroadcastReceiver;
import czmy.erp.main.ui.activity.CommodityKuWeiWarningActivity;
import czmy.erp.main.ui.activity.CommoditySendActivity;
import czmy.erp.main.ui.activity.SettingActivity;
import czmy.erp.main.ui.activity.scan.WarehouseSearchActivity;
import czmy.erp.main.ui.activity.task.JianInfoActivity;
import czmy.erp.main.ui.activity.task.PanInfoActivity;
import czmy.erp.main.ui.activity.task.RuInfoActivity;
import czmy.erp.main.ui.activity.task.ShouInfoActivity;
import czmy.erp.main.ui.activity.task.YiInfoActivity;
import czmy.erp.main.ui.presenter.HomeFilterDialogPresenter;
import czmy.erp.main.ui.presenter.HomeTabPagerPresenter;
import czmy.erp.print.jiabo.PrinterBroadcast;
import czmy.erp.print.jiabo.piao.PrinterPiaoServiceConnect;

/**
 * Home screen fragment: hosts the task tabs, polls the stock-location warning dot, routes scanned
 * or typed order numbers to their detail screens, and keeps the printer service connected while it
 * exists.
 */
public class HomeFragment extends PermissionFragment {

    /**
     * Message id for the periodic stock-location dot poll; it is handled and removed only through
     * this value.
     */
    private static final int MSG_REQUEST_DOT = 1;
    /**
     * Poll interval in milliseconds: 2 * 60 * 1000 = 120000, so the dot is refreshed every two
     * minutes.
     */
    private static final int MSG_REQUEST_TIME = 2 * 60 * 1000;
    @BindView(R.id.tablayout_home)
    TabLayout mTabLayout;
    @BindView(R.id.viewpager_home)
    ViewPager mViewPager;
    @BindView(R.id.iv_home_setting)
    ImageView settingIv;
    @BindView(R.id.iv_home_warehouse)
    ImageView warehouseIv;
    @BindView(R.id.iv_home_chuku)
    ImageView chukuIv;
    @BindView(R.id.iv_home_warewarning_normal)
    ImageView kuweiIvWraningNormal;
    @BindView(R.id.iv_home_warewarning_dot)
    ImageView kuweiIvWraningDot;
    @BindView(R.id.rl_kuwei_warning)
    RelativeLayout rlKuWeiWarning;
    @BindView(R.id.iv_home_shai)
    ImageView shaiIv;
    @BindView(R.id.appbarlayout)
    AppBarLayout appBarLayout;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    JpushBroadcastReceiver.JpushListener jpushListener;
    @BindView(R.id.order_search_et)
    EditText orderSearchEt;
    @BindView(R.id.order_search_icon_iv)
    ImageView orderSearchIconIv;

    private HomeTabPagerPresenter homeTabPagerPresenter;
    private HomeFilterDialogPresenter homeFilterDialogPresenter;

    private TaskJianInfoRequest taskJianInfoRequest;
    private TaskPanHeadInfoRequest taskPanHeadInfoRequest;
    private TaskRuInfoRequest taskRuInfoRequest;
    private TaskShouInfoRequest taskShouInfoRequest;
    private TaskYiInfoRequest taskYiInfoRequest;
    private GetPermissionsRequest getPermissionsRequest;
    private KuWeiMsgDotRequest kuWeiMsgDotRequest;
    /**
     * Set true in onResume and false in onStop, so scanner broadcasts are acted on only while the
     * fragment is in the foreground.
     */
    private boolean canReceiveBroadcast = true; // 是否可以接受键盘的广播

    @Override
    protected int createView() {
        return R.layout.fragment_layout_home;
    }

    /**
     * Order matters: the request objects must exist before runnable.run() starts the dot request.
     * homeFilterDialogPresenter is created last but before setListener uses it.
     */
    @Override
    protected void init() {
        StatusBarCompat.setStatusBarColor(getActivity(), Color.parseColor("#f7ba6a"));
        taskJianInfoRequest = new TaskJianInfoRequest();
        taskPanHeadInfoRequest = new TaskPanHeadInfoRequest();
        taskRuInfoRequest = new TaskRuInfoRequest();
        taskShouInfoRequest = new TaskShouInfoRequest();
        taskYiInfoRequest = new TaskYiInfoRequest();
        getPermissionsRequest = new GetPermissionsRequest();
        kuWeiMsgDotRequest = new KuWeiMsgDotRequest();
        // Fetches the permission flags once per fragment creation; results are written to SPUtils
        // by its listener.
        getPermissionsRequest.start();
        // Issues the first dot request at once; the delayed message then repeats it every
        // MSG_REQUEST_TIME.
        runnable.run();
        handler.sendEmptyMessageDelayed(MSG_REQUEST_DOT, MSG_REQUEST_TIME);
        initSlidingViewPagers();
        preparePrint();
        initBroadcast();
        homeFilterDialogPresenter = new HomeFilterDialogPresenter(getContext(), false);
    }

    /**
     * 广播接收扫码枪扫描
     */
    private void initBroadcast() {
        BroadCastReceiverManager.getInstance()
                .registerReceiver(Constance.TAG_KAICOM_SCAN, Constance.ACTION_KAICOM_SCAN,
                        new BroadCastReceiverManager.OnBrodCastReceivedListener() {
                            @Override
                            public void received(Context context, Intent intent) {
                                // Ignored while stopped, so a scan made while another screen is in
                                // front does not open a detail screen from here.
                                if (canReceiveBroadcast) {
                                    if (intent != null) { // 有广播可接收
                                        String data = intent.getStringExtra("data");
                                        searchOrder(data);
                                    }
                                }
                            }
                        });
    }


    /**
     * Binds to the application context, so the connection is not tied to this fragment's views;
     * onDestroy releases both.
     */
    private void preparePrint() {
        PrinterPiaoServiceConnect.getInstance().connection(Applecation.getInstance());
        PrinterBroadcast.getInstance().register(Applecation.getInstance());
    }

    @Override
    protected void setListener() {
        setJpushListener();
        setLayoutListener();
        setDialogListener();

        // 监听AppBarLayout偏移量的变化，利用verticalOffset判断是否折叠，从而切换下拉刷新与加载更多
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {

                // 展开状态
                if (verticalOffset >= -2) {
                    homeTabPagerPresenter.setCanRefresh(true);
                    homeTabPagerPresenter.setCanLoadMore(false);
                } else if (verticalOffset <= -toolbar.getHeight() + 2) {
                    // 折叠状态
                    homeTabPagerPresenter.setCanRefresh(false);
                    homeTabPagerPresenter.setCanLoadMore(true);
                } else {
                    // 中间状态，关闭下拉刷新
                    homeTabPagerPresenter.setCanRefresh(false);
                    homeTabPagerPresenter.setCanLoadMore(false);
                }
            }
        });

        settingIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityManager.getInstance().startActivity(SettingActivity.class);
            }
        });
        warehouseIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityManager.getInstance().startActivity(WarehouseSearchActivity.class);
            }
        });
        chukuIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityManager.getInstance().startActivity(CommoditySendActivity.class);
            }
        });
        rlKuWeiWarning.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityManager.getInstance().startActivity(CommodityKuWeiWarningActivity.class);
            }
        });
        shaiIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                homeFilterDialogPresenter.show();
            }
        });

        // Must run after init has created the request objects, otherwise the setters would hit
        // null fields.
        initDetailRequestListener();

        orderSearchIconIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Empty or malformed text still shows this toast before searchOrder reports the
                // format error.
                ToastUtils.showShort("正在搜索...");
                searchOrder(orderSearchEt.getText().toString());
            }
        });
    }

    @Override
    protected void loadData() {
        UserInfoRequest.request(getContext());
    }

    @Override
    public void onResume() {
        // Set before super.onResume so a broadcast delivered during resume is already accepted.
        canReceiveBroadcast = true;
        super.onResume();
    }

    @Override
    public void onStop() {
        canReceiveBroadcast = false;
        super.onStop();
    }


    private void initSlidingViewPagers() {
        homeTabPagerPresenter = HomeTabPagerPresenter.setup(getActivity(), mTabLayout, mViewPager);
    }

    /**
     * Applies the chosen sort to the presenter, then refreshes only the list on the visible page:
     * 0 is uncompleted tasks, 1 is completed; other pages only keep the stored param.
     */
    private void setDialogListener() {
        homeFilterDialogPresenter.setOnClickSureListener(new HomeFilterDialogPresenter.OnClickSureListener() {
            @Override
            public void listen(SortHomeTaskListParam param) {
                homeTabPagerPresenter.setSortParam(param);

                int currentItem = mViewPager.getCurrentItem();
                switch (currentItem) {
                    case 0:
                        homeTabPagerPresenter.refreshUnCompleteTask(param);
                        break;
                    case 1:
                        homeTabPagerPresenter.refreshCompleteTask(param);
                        break;
                    default:
                        break;
                }
            }
        });
        homeFilterDialogPresenter.setDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                // The filter icon shows whether any search type is active after the dialog closes,
                // whether confirmed or cancelled.
                if (homeFilterDialogPresenter.hasSearchType()) {
                    shaiIv.setImageResource(R.mipmap.icon_shai_en);
                } else {
                    shaiIv.setImageResource(R.mipmap.icon_shai_un);
                }
            }
        });
    }


    /**
     * Each task-detail listener opens its detail screen with the returned id; a null result does
     * nothing and gives no message.
     */
    private void initDetailRequestListener() {
        taskJianInfoRequest.setOnVolleyRequestListener(new FrameVolleyRequest.OnVolleyRequestListener<NetDataT<ModelJianInfo>>() {
            @Override
            public void success(NetDataT<ModelJianInfo> object) {
                ModelJianInfo modelJianInfo = object.getResult();
                if (modelJianInfo != null) {
                    ActivityManager.getInstance().startActivity(JianInfoActivity.class, modelJianInfo.getId());
                }
            }

            @Override
            public void error(Error error) {
                ToastUtils.showShort(error.getMessage());
            }

            @Override
            public void failed(Exception e) {
                ToastUtils.showShort("单号查找失败");
            }
        });
        taskPanHeadInfoRequest.setOnVolleyRequestListener(new FrameVolleyRequest.OnVolleyRequestListener<NetDataT<ModelPanHeadInfo>>() {
            @Override
            public void success(NetDataT<ModelPanHeadInfo> object) {
                ModelPanHeadInfo modelPanHeadInfo = object.getResult();
                if (modelPanHeadInfo != null) {
                    ActivityManager.getInstance().startActivity(PanInfoActivity.class, modelPanHeadInfo.getId());
                }
            }

            @Override
            public void error(Error error) {
                ToastUtils.showShort(error.getMessage());
            }

            @Override
            public void failed(Exception e) {
                ToastUtils.showShort("单号查找失败");
            }
        });
        taskRuInfoRequest.setOnVolleyRequestListener(new FrameVolleyRequest.OnVolleyRequestListener<NetDataT<ModelRuInfo>>() {
            @Override
            public void success(NetDataT<ModelRuInfo> object) {
                ModelRuInfo modelRuInfo = object.getResult();
                if (modelRuInfo != null) {
                    ActivityManager.getInstance().startActivity(RuInfoActivity.class, modelRuInfo.getId());
                }
            }

            @Override
            public void error(Error error) {
                ToastUtils.showShort(error.getMessage());
            }

            @Override
            public void failed(Exception e) {
                ToastUtils.showShort("单号查找失败");
            }
        });
        taskShouInfoRequest.setOnVolleyRequestListener(new FrameVolleyRequest.OnVolleyRequestListener<NetDataT<ModelShouInfo>>() {
            @Override
            public void success(NetDataT<ModelShouInfo> object) {
                ModelShouInfo modelShouInfo = object.getResult();
                if (modelShouInfo != null) {
                    ActivityManager.getInstance().startActivity(ShouInfoActivity.class, modelShouInfo.getId());
                }
            }

            @Override
            public void error(Error error) {
                ToastUtils.showShort(error.getMessage());
            }

            @Override
            public void failed(Exception e) {
                ToastUtils.showShort("单号查找失败");
            }
        });
        taskYiInfoRequest.setOnVolleyRequestListener(new FrameVolleyRequest.OnVolleyRequestListener<NetDataT<ModelYiInfo>>() {
            @Override
            public void success(NetDataT<ModelYiInfo> object) {
                ModelYiInfo modelYiInfo = object.getResult();
                if (modelYiInfo != null) {
                    ActivityManager.getInstance().startActivity(YiInfoActivity.class, modelYiInfo.getId());
                }
            }

            @Override
            public void error(Error error) {
                ToastUtils.showShort(error.getMessage());
            }

            @Override
            public void failed(Exception e) {
                ToastUtils.showShort("单号查找失败");
            }
        });
        getPermissionsRequest.setOnVolleyRequestListener(new FrameVolleyRequest.OnVolleyRequestListener<NetDataT<PermissionsBean>>() {
            @Override
            public void success(NetDataT<PermissionsBean> object) {
                PermissionsBean permissionsBean = object.getResult();
                if (permissionsBean == null) {
                    ToastUtils.showShort("权限为空");
                } else {
                    // Stores the two move-stock permissions as booleans; a null Boolean from the
                    // bean would throw when unboxed.
                    SPUtils.getInstance().put(Constance.STOCKMOVE_COMPLETE, permissionsBean.getStockMove_Complete());
                    SPUtils.getInstance().put(Constance.STOCKMOVE_CREATE, permissionsBean.getStockMove_Create());
                }
            }

            @Override
            public void error(Error error) {
                ToastUtils.showShort(error.getMessage());
            }

            @Override
            public void failed(Exception e) {
                ToastUtils.showShort("查询权限失败");
            }
        });
        kuWeiMsgDotRequest.setOnVolleyRequestListener(new FrameVolleyRequest.OnVolleyRequestListener<NetDataT<ModelKuWeiMsgDotInfo>>() {
            @Override
            public void success(NetDataT<ModelKuWeiMsgDotInfo> object) {
                // A null response or result is treated the same as zero unread and shows the
                // normal icon.
                if (object != null && object.getResult() != null) {
                    GloHelper.logD("dbg UnreadCount = " + object.getResult().UnreadCount);
                }
                // The dot icon and the normal icon are kept mutually exclusive: exactly one is
                // visible after every outcome.
                if (object != null && object.getResult() != null && object.getResult().UnreadCount > 0) {
                    kuweiIvWraningDot.setVisibility(View.VISIBLE);
                    kuweiIvWraningNormal.setVisibility(View.GONE);
                } else {
                    kuweiIvWraningDot.setVisibility(View.GONE);
                    kuweiIvWraningNormal.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void error(Error error) {
                GloHelper.logD("dbg error details = " + error.getDetails() + " message = " + error.getMessage());
                kuweiIvWraningDot.setVisibility(View.GONE);
                kuweiIvWraningNormal.setVisibility(View.VISIBLE);
            }

            @Override
            public void failed(Exception e) {
                GloHelper.logD("dbg e = " + e.toString());
                kuweiIvWraningDot.setVisibility(View.GONE);
                kuweiIvWraningNormal.setVisibility(View.VISIBLE);
            }
        });

    }

    /**
     * 接收通知，刷新任务列表
     */
    private void setJpushListener() {
        jpushListener = new JpushBroadcastReceiver.JpushListener() {
            @Override
            public void registrationId(String regId) {
            }

            @Override
            public void messageReceived(String extraMessage) {
            }

            // Any push notification reloads both task lists with a null sort param; the null check
            // covers a notification before the pager is set up.
            @Override
            public void notificationReceived(int notificationId) {
                if (homeTabPagerPresenter != null) {
                    homeTabPagerPresenter.refreshUnCompleteTask(null);
                    homeTabPagerPresenter.refreshCompleteTask(null);
                }
            }

            @Override
            public void notificationOpened(Bundle bundle) {

            }

            @Override
            public void richpushCallback(String s) {
            }

            @Override
            public void connectionChange(boolean connected) {
            }
        };
        // Removed again in onDestroy so the singleton receiver does not keep this fragment.
        JpushBroadcastReceiver.getInstance().addJpushListener(jpushListener);
    }


    /**
     * 搜索任务
     */
    private void searchOrder(String orderText) {
        // The length check protects substring(0, 2) from an out-of-range exception.
        if (TextUtils.isEmpty(orderText) || orderText.length() < 2) {
            ToastUtils.showShort("单号格式不正确");
            return;
        }
        String prefix = orderText.substring(0, 2);
        if ("JH".equalsIgnoreCase(prefix)) { // 拣货单
            taskJianInfoRequest.setNo(orderText);
            taskJianInfoRequest.start();
        } else if ("PD".equalsIgnoreCase(prefix)) { // 盘点单
            taskPanHeadInfoRequest.setNo(orderText);
            taskPanHeadInfoRequest.start();
        } else if ("SH".equalsIgnoreCase(prefix)) { // 收货单
            taskShouInfoRequest.setNo(orderText);
            taskShouInfoRequest.start();
        } else if ("RK".equalsIgnoreCase(prefix)) { // 入库单
            taskRuInfoRequest.setNo(orderText);
            taskRuInfoRequest.start();
        } else if ("YK".equalsIgnoreCase(prefix)) { // 移库单
            taskYiInfoRequest.setNo(orderText);
            taskYiInfoRequest.start();
        } else {
            ToastUtils.showShort("单号格式不正确");
        }
    }

    private void setLayoutListener() {
    }

    /**
     * Each MSG_REQUEST_DOT runs one dot request and schedules the next, forming a two-minute loop
     * that stops only when onDestroy removes the message.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == MSG_REQUEST_DOT) { // 发送请求库位消息
                runnable.run();
                handler.sendEmptyMessageDelayed(MSG_REQUEST_DOT, MSG_REQUEST_TIME);
            }
            // Returns true for every message, so unknown ids are consumed without further
            // handling.
            return true;
        }
    });

    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            kuWeiMsgDotRequest.start();
        }
    };

    @Override
    public void onDestroy() {
        PrinterBroadcast.getInstance().unregister(Applecation.getInstance());
        PrinterPiaoServiceConnect.getInstance().connectionBreak(Applecation.getInstance());
        JpushBroadcastReceiver.getInstance().removeJpushListener(jpushListener);
        // Pending poll messages must be removed before the handler is cleared, or a queued message
        // would still fire after destruction.
        handler.removeMessages(MSG_REQUEST_DOT);
        handler = null;
        super.onDestroy();
    }
}
