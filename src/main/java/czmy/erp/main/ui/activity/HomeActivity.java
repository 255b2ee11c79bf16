/*
 * Hosts the home fragment and, when the base class asks for it, sends a version check to the
 * server. A positive answer starts the update service with the returned APK path; if that service
 * is already running it is stopped and started again, so a new instance shows a new dialog. Back
 * presses go to the activity manager's return-home logic, and finishing also unregisters the scan
 * receiver by its tag.
 */
package czmy.erp.main.ui.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;

import czmy.erp.engine.activity.PermissionFragmentActivity;
import czmy.erp.engine.constanse.Constance;
import czmy.erp.engine.manager.ActivityManager;
import czmy.erp.engine.manager.BroadCastReceiverManager;
import czmy.erp.engine.model.network.NetDataT;
import czmy.erp.engine.network.volley.FrameVolleyRequest;
import czmy.erp.engine.tools.GloHelper;
import czmy.erp.main.constanse.Constant;
import czmy.erp.main.model.receivedata.ModelUpdateCheckInfo;
import czmy.erp.main.network.request.VersionUpdateRequest;
import czmy.erp.main.service.UpdateService;
import czmy.erp.main.ui.fragment.HomeFragment;

public final class HomeActivity extends PermissionFragmentActivity {

    private VersionUpdateRequest versionUpdateRequest;

    @Override
    protected Fragment addFragment() {
        versionUpdateRequest = new VersionUpdateRequest();
        // The listener is attached before start so the callbacks below handle the response.
        initListener();
        versionUpdateRequest.start();
        return new HomeFragment();
    }

    private void initListener() {
        versionUpdateRequest.setOnVolleyRequestListener(new FrameVolleyRequest.OnVolleyRequestListener<NetDataT<ModelUpdateCheckInfo>>() {
            @Override
            public void success(NetDataT<ModelUpdateCheckInfo> object) {
                ModelUpdateCheckInfo modelUpdateCheckInfo = object.getResult();
                if (modelUpdateCheckInfo != null) {
                    String outDate = modelUpdateCheckInfo.getOutdate();
                    // Only the text "true", in any letter case, starts an update; null or any
                    // other value does nothing.
                    if ("true".equalsIgnoreCase(outDate)) {
                        //启动更新服务
                        Intent intent = new Intent(HomeActivity.this, UpdateService.class);
                        intent.putExtra(Constant.UPDATEAPKURL, modelUpdateCheckInfo.getApkPath());

                        // A running service is stopped and restarted so onCreate and the dialog
                        // run again with the new URL.
                        if (!(GloHelper.isServiceRunning(HomeActivity.this, UpdateService.class.getName()))) {
                            HomeActivity.this.startService(intent);
                        } else {
                            HomeActivity.this.stopService(intent);
                            HomeActivity.this.startService(intent);
                        }
                    }
                }
            }

            @Override
            public void error(czmy.erp.engine.model.network.Error error) {
                // Check errors are only logged; the home fragment is returned regardless.
                GloHelper.logE(getClass(), error.getMessage());
            }

            @Override
            public void failed(Exception e) {
                GloHelper.logE(getClass(), e.getMessage());
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back does not simply finish this screen; the activity manager handles returning home.
        ActivityManager.getInstance().gobackHome(this);
    }

    @Override
    public void finish() {
        super.finish();
        // Unregisters the scan receiver by tag once the activity finishes.
        BroadCastReceiverManager.getInstance().unRegisterReceiver(Constance.TAG_KAICOM_SCAN);
    }
}
