/*
 * Runs the scan-to-ship screen for one outbound order. A scanner broadcast whose text contains '#'
 * starts a details request, and its reply becomes modelChuKuDetails. reload then fills the header
 * texts and rebuilds listBeanList with one entry per package. Package i+1 sits at index i and is
 * marked unscanned, or all entries are marked scanned when the state is "100". The order number is
 * kept in the "ckNo" preference, so scanning the same order again keeps the earlier marks. In any
 * other state each scan opens a confirm dialog that marks the scanned package, and the button is
 * enabled only in state "0" once no entry is unscanned. The button sends the commit request, whose
 * success clears the model and empties the screen.
 */
package czmy.erp.main.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.kaopiz.kprogresshud.KProgressHUD;

import czmy.erp.R;
import czmy.erp.engine.constanse.Constance;
import czmy.erp.engine.fragment.PermissionFragment;
import czmy.erp.engine.manager.ActivityManager;
import czmy.erp.engine.manager.BroadCastReceiverManager;
import czmy.erp.engine.model.network.NetDataObjT;
import czmy.erp.engine.model.network.NetDataT;
import czmy.erp.engine.network.volley.FrameVolleyRequest;
import czmy.erp.engine.statusbar.StatusBarCompat;
import czmy.erp.engine.tools.CacuTools;
import czmy.erp.engine.tools.GloHelper;
import czmy.erp.engine.view.TitleView;
import czmy.erp.main.model.receivedata.PackageBean;
import czmy.erp.main.model.receivedata.taskinfo.ModelChuKuDetails;
import czmy.erp.main.model.requestdata.taskinfo.ChuKuMingxiParam;
import czmy.erp.main.network.request.taskinfo.TaskChuKuCommitRequest;
import czmy.erp.main.network.request.taskinfo.TaskChuKuDetailsRequest;
import czmy.erp.main.ui.activity.scan.UnSendListActivity;
import czmy.erp.main.ui.adapter.scan.PackageListAdapter;
import czmy.erp.main.utils.VibratorTools;

import java.util.ArrayList;
import java.util.List;

/**
 * "出库"
 */

public class CommoditySendFragment extends PermissionFragment {

    @BindView(R.id.ensure_send_tv)
    TextView ensureSendTv;
    @BindView(R.id.outku_numb_tv)
    TextView outkuNumbTv;
    @BindView(R.id.baoguo_count_tv)
    TextView baoguoCountTv;
    @BindView(R.id.username_tv)
    TextView usernameTv;
    @BindView(R.id.sendate_tv)
    TextView sendateTv;
    @BindView(R.id.address_tv)
    TextView addressTv;
    @BindView(R.id.usname_def_tv)
    TextView usnameDefTv;
    @BindView(R.id.sdate_def_tv)
    TextView sdateDefTv;
    @BindView(R.id.rv_package)
    RecyclerView rvPackage;

    /**
     * Shown only while a commit request runs; each of the three commit callbacks dismisses it.
     */
    private KProgressHUD mProgressHUD;
    private TaskChuKuDetailsRequest taskChuKuDetailsRequest;
    private TaskChuKuCommitRequest taskChuKuCommitRequest;

    /**
     * The order on screen. Null means no order, and reload then clears every field and the list.
     * The details reply sets it, and a successful commit resets it to null.
     */
    private ModelChuKuDetails modelChuKuDetails;
    private PackageListAdapter packageListAdapter;
    /**
     * This same list object is given to the adapter, so every clear, add or set on it must be
     * followed by a notify call before it shows. The entry at index i is package number i+1.
     */
    private List<PackageBean> listBeanList;
    /**
     * True from onStart to onStop; scans that arrive outside that window are dropped in the
     * receiver.
     */
    private boolean canReceiveBroadcast = true;

    private boolean isFirst = true;
    private boolean packageSate = false;


    /**
     * Text after the first '#' of the latest scan, read later by the confirm dialog to choose the
     * entry it marks.
     */
    private String packageN;
    /**
     * Order number stored by the previous load, read from the "ckNo" preference at the start of
     * each reload before being overwritten.
     */
    private String ckNo = "";


    @Override
    protected int createView() {
        return R.layout.fragment_layout_commodity_send;
    }

    @Override
    protected void init() {
        StatusBarCompat.setStatusBarColor(getActivity(), Color.WHITE);
        initView();
        initRecyclerView();
        initRequest();
        initBroadcast();
    }

    /**
     * Must run before setListener, which attaches the response listeners to these two request
     * objects.
     */
    private void initRequest() {
        taskChuKuDetailsRequest = new TaskChuKuDetailsRequest();
        taskChuKuCommitRequest = new TaskChuKuCommitRequest();
    }

    private void initView() {
        mTitleView.setTitleTvleftBg(R.mipmap.ic_back);


        // The menu has one entry; index 0 in setListener opens the unshipped-orders list.
        mTitleView.setMenu(new String[]{
                "未出库列表"
        });
        mProgressHUD = KProgressHUD.create(getContext())
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel("正在处理...");

    }

    private void initRecyclerView() {
        listBeanList = new ArrayList<>();
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setSmoothScrollbarEnabled(false);
        rvPackage.setLayoutManager(manager);
        packageListAdapter = new PackageListAdapter(getActivity(), listBeanList);

        rvPackage.setAdapter(packageListAdapter);
    }

    @Override
    protected void setListener() {
        // On a details reply, only a non-null result replaces the model and triggers reload; a
        // null result, an error or a failure leaves the current order on screen.
        taskChuKuDetailsRequest.setOnVolleyRequestListener(new FrameVolleyRequest.OnVolleyRequestListener<NetDataT<ModelChuKuDetails>>() {
            @Override
            public void success(NetDataT<ModelChuKuDetails> object) {
                ModelChuKuDetails result = object.getResult();
                if (result != null) {
                    modelChuKuDetails = result;
                    reload();

                }
            }

            @Override
            public void error(czmy.erp.engine.model.network.Error error) {
                ToastUtils.showShort(error.getMessage());
                Log.i("tmd", "进这里error==" + error.getMessage());
            }

            @Override
            public void failed(Exception e) {
                ToastUtils.showShort("出库单-查找失败");
            }
        });

        // On commit success the button is disabled and relabelled, then the model is cleared.
        // reload therefore takes its empty branch and hides the button.
        taskChuKuCommitRequest.setOnVolleyRequestListener(new FrameVolleyRequest.OnVolleyRequestListener<NetDataObjT>() {
            @Override
            public void success(NetDataObjT object) {
                VibratorTools.getInstance().vibrate(new long[]{0, 400, 100, 400}, -1);
                mProgressHUD.dismiss();
                ensureSendTv.setEnabled(false);
                ensureSendTv.setText("已出库");
                ToastUtils.showShort("出库成功");
                modelChuKuDetails = null;
                reload();
            }

            @Override
            public void error(czmy.erp.engine.model.network.Error error) {
                mProgressHUD.dismiss();
                ToastUtils.showShort(error.getMessage());
            }

            @Override
            public void failed(Exception e) {
                mProgressHUD.dismiss();
                ToastUtils.showShort("出库单-提交失败");
            }
        });

        ensureSendTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkChuKu();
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
                switch (pos) {
                    case 0:
                        // Only index 0 is handled; other indices do nothing.
                        ActivityManager.getInstance().startActivity(UnSendListActivity.class);
                        break;
                }
            }
        });
    }


    @Override
    protected void loadData() {
        // Before any scan the model is null, so this shows the empty screen.
        reload();
    }

    @Override
    public void onStart() {
        // 打开广播接收
        canReceiveBroadcast = true;
        super.onStart();
    }

    @Override
    public void onStop() {
        // The receiver stays registered until onDestroy; this flag only makes it ignore scans
        // while the fragment is stopped.
        canReceiveBroadcast = false;
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // Uses the same tag that initBroadcast registered with.
        BroadCastReceiverManager.getInstance().unRegisterReceiver(Constance.TAG_KAICOM_SCAN_SEND);
        isFirst = false;

        // Clearing the stored number makes the next load rebuild the list from scratch, even for
        // the same order.
        SPUtils.getInstance().put("ckNo", "");
        LogUtils.i("销毁");
        super.onDestroy();

    }

    private void initBroadcast() {
        BroadCastReceiverManager.getInstance().registerReceiver(Constance.TAG_KAICOM_SCAN_SEND, Constance.ACTION_KAICOM_SCAN, new BroadCastReceiverManager.OnBrodCastReceivedListener() {
            @Override
            public void received(Context context, Intent intent) {
                if (canReceiveBroadcast && intent != null) {
                    String data = intent.getStringExtra("data");
                    Log.i("tmd", "通过广播接收到数据===" + data.toString());
                    // The scan is expected to look like "order#packageNumber". The whole string is
                    // sent as the query and the part after the first '#' is kept as the package
                    // number. For example, "X#3" gives "3"; a trailing '#' such as "X#" gives "".
                    if (data.contains("#")) {
                        // The limit of -1 keeps trailing empty parts, so index 1 exists for every
                        // string that contains '#'.
                        String packageNs[] = data.split("#", -1);
                        packageN = packageNs[1];
                        Log.i("tmd", "截取之后===" + packageN);
                        // The whole scan is sent as the query; the reply goes to the details
                        // listener set in setListener.
                        taskChuKuDetailsRequest.setTaskDanHaoParam(data);
                        taskChuKuDetailsRequest.start();
                    } else {
                        ToastUtils.showShort("请扫描正确的出库单号！");
                    }

                }
            }
        });
    }


    /**
     * Builds a new confirm dialog for each scan, sized to 86% of the display width and centred.
     * Confirming marks the package of packageN and then re-evaluates the send button.
     */
    private void confirmExitDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        final View view = View.inflate(getActivity(), R.layout.dialog_confirm_chexiao, null);
        final AlertDialog dialog = builder.create();

        dialog.setView(view);
        dialog.show();
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        // Example: a display 1080 px wide gives 0.86 × 1080 = 928.8, cast down to 928.
        layoutParams.width = (int) (0.86 * dialog.getWindow().getWindowManager().getDefaultDisplay().getWidth());
        layoutParams.gravity = Gravity.CENTER;
        dialog.getWindow().setAttributes(layoutParams);
        dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        TextView tv_text = (TextView) view.findViewById(R.id.tv_text);
        TextView tv_cancel = (TextView) view.findViewById(R.id.tv_confirm_cancel);
        TextView tv_confirm_chexiao = (TextView) view.findViewById(R.id.tv_confirm_chexiao);
        tv_text.setText("包裹编号" + packageN + "是否确定扫描出库？");

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        tv_confirm_chexiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // The package number is read as a number and truncated, so "3" and "3.0" both
                // mark index 2. A number that names no package of the list marks none.
                int position = CacuTools.getIntFromStr(packageN) - 1;
                if (position >= 0 && position < listBeanList.size()) {

                    PackageBean paBean = new PackageBean();
                    paBean.setPackageNo(packageN);
                    paBean.setPackageStatus("已扫描");
                    listBeanList.set(position, paBean);
                    // Redraws every row from position through the end of the list, not only the
                    // replaced one.
                    packageListAdapter.notifyItemRangeChanged(position, packageListAdapter.getItemCount());

                }
                dialog.dismiss();

                // The button is enabled only in state "0" with no entry still unscanned. Example:
                // with three packages, confirming 1 and 3 leaves index 1 unscanned, so the button
                // stays disabled.
                if ("0".equals(modelChuKuDetails.getState())) {
                    for (int i = 0; i < listBeanList.size(); i++) {
                        String packageStatus = listBeanList.get(i).getPackageStatus();
                        Log.i("tmd", "包裹的状态===" + packageStatus);
                        // The first unscanned entry ends the check at once and keeps the button
                        // disabled.
                        if (packageStatus.equals("未扫描")) {
                            ensureSendTv.setEnabled(false);
                            ensureSendTv.setText("不能出库");
                            return;
                        }
                    }
                    ensureSendTv.setEnabled(true);
                    ensureSendTv.setText("确认出库");

                } else {
                    ensureSendTv.setEnabled(false);
                    ensureSendTv.setText("不能出库");
                }

            }
        });
    }

    /**
     * Refreshes the whole screen from modelChuKuDetails, and runs after every details reply and
     * after a commit. Both branches leave the send button disabled; only the confirm dialog can
     * enable it.
     */
    private void reload() {
        if (modelChuKuDetails == null) {
            GloHelper.logD(getClass(), "没有出库单信息");
            ensureSendTv.setVisibility(View.GONE);
            outkuNumbTv.setText("");
            baoguoCountTv.setText("");
            usernameTv.setText("");
            sendateTv.setText("");
            addressTv.setText("");

            listBeanList.clear();
            packageListAdapter.notifyDataSetChanged();
        } else {
            // This branch is the only one that null-checks the button; the other view fields are
            // used directly.
            if (ensureSendTv != null) {
                ensureSendTv.setVisibility(View.VISIBLE);
                ensureSendTv.setEnabled(false);
            }
            outkuNumbTv.setText(modelChuKuDetails.getNo());
            // The count text is shown as received. For the list it is parsed as a double and
            // truncated, so "3.0" builds three entries.
            baoguoCountTv.setText(modelChuKuDetails.getPackageCount());
            usernameTv.setText(modelChuKuDetails.getSourceName());
            sendateTv.setText(modelChuKuDetails.getWantDateDisplay());
            addressTv.setText(modelChuKuDetails.getStateDisplay());

            usnameDefTv.setTextColor(Color.parseColor("#333333"));
            sdateDefTv.setTextColor(Color.parseColor("#333333"));
            usernameTv.setTextColor(Color.parseColor("#333333"));
            sendateTv.setTextColor(Color.parseColor("#333333"));

            String ckState = modelChuKuDetails.getState();

            ckNo = SPUtils.getInstance().getString("ckNo");

            // State "100" lists every package as scanned and opens no dialog.
            if (ckState.equals("100")) {
                ensureSendTv.setText("该出库单已出库");
                listBeanList.clear();
                int packageCount = (int) Double.parseDouble(modelChuKuDetails.getPackageCount());
                for (int i = 0; i < packageCount; i++) {
                    PackageBean p = new PackageBean();
                    p.setPackageNo(i + 1 + "");
                    p.setPackageStatus("已扫描");

                    listBeanList.add(p);
                }
                packageListAdapter.notifyDataSetChanged();
            } else {
                ensureSendTv.setText("不能出库");

                LogUtils.i("第一次==" + ckNo);


                // An empty stored number, or a different order, rebuilds the list as all
                // unscanned. The same order keeps the list, so packages confirmed earlier stay
                // marked.
                if (ckNo.equals("")) {
                    listBeanList.clear();
                    int packageCount = (int) Double.parseDouble(modelChuKuDetails.getPackageCount());
                    for (int i = 0; i < packageCount; i++) {
                        PackageBean p = new PackageBean();
                        p.setPackageNo(i + 1 + "");
                        p.setPackageStatus("未扫描");
                        listBeanList.add(p);
                    }
                    packageListAdapter.notifyDataSetChanged();
                } else {
                    if (ckNo.equals(modelChuKuDetails.getNo())) {
                        LogUtils.i("相同的出库单号==" + ckNo);
                    } else {
                        listBeanList.clear();
                        int packageCount = (int) Double.parseDouble(modelChuKuDetails.getPackageCount());
                        for (int i = 0; i < packageCount; i++) {
                            PackageBean p = new PackageBean();
                            p.setPackageNo(i + 1 + "");
                            p.setPackageStatus("未扫描");
                            listBeanList.add(p);
                        }
                        packageListAdapter.notifyDataSetChanged();
                    }
                }


                // Opens for every state other than "100", including a repeated scan of the same
                // order.
                confirmExitDialog();
            }

            // Saved after every load, so the next scan can tell whether it is the same order.
            SPUtils.getInstance().put("ckNo", modelChuKuDetails.getNo());


        }
    }

    /**
     * Only state "0" submits. The commit carries the order id, an empty string, and a parameter
     * whose item id is set to the package count.
     */
    private void checkChuKu() {
        if (modelChuKuDetails == null) {
            ToastUtils.showShort("没有出库单信息");
        } else {
            String ckState = modelChuKuDetails.getState();
            // 只有状态 0 可以提交出库，100 为已出库
            switch (ckState) {
                case "0":
                    ChuKuMingxiParam param = new ChuKuMingxiParam();
                    param.setItemId(modelChuKuDetails.getPackageCount());
                    mProgressHUD.show();
                    taskChuKuCommitRequest.setTaskChuKuCommitParam(modelChuKuDetails.getId(), "", param);
                    taskChuKuCommitRequest.start();
                    break;

                case "100":
                    ToastUtils.showShort("当前状态不能出库");
                    break;
                default:
                    ToastUtils.showShort("状态不能识别");
                    break;
            }
        }

    }

    @Override
    public void onBackPressed() {

        // Clears the stored order number on back, as onDestroy does, so a later visit starts with
        // a fresh list.
        SPUtils.getInstance().put("ckNo", "");

        super.onBackPressed();
    }
}
