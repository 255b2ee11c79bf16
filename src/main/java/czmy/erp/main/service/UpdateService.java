/*
 * Runs an in-app update. When started with an APK URL, it shows a non-cancelable dialog over the
 * current activity. Tapping the update image sends a package-local broadcast, and this same
 * service's receiver answers it by starting the download. Progress is drawn into a custom
 * notification through one shared builder and a fixed id, so each update replaces the last. On
 * success the file goes to the system installer. The service stops itself after success, after
 * failure, or when the dialog closes without an update tap, and its receiver lives from onCreate
 * to onDestroy.
 */
package czmy.erp.main.service;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RemoteViews;

import com.blankj.utilcode.util.ToastUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import czmy.erp.R;
import czmy.erp.engine.manager.ActivityManager;
import czmy.erp.engine.tools.AbsFileTools;
import czmy.erp.engine.tools.CustomDialogTools;
import czmy.erp.engine.tools.GloHelper;
import czmy.erp.main.constanse.Constant;

import java.io.File;
import java.io.IOException;

public class UpdateService extends Service implements View.OnClickListener {

    private static final String TAG = "UpdateService";

    /**
     * Built on each start command; set to null after the update tap so a later click cannot
     * dismiss it a second time.
     */
    private AlertDialog mDialog;
    private NotificationManager nm;

    /**
     * URL from the latest start intent; stays null until onStartCommand reads it, and the receiver
     * acts only on broadcasts carrying an equal url extra.
     */
    String mApkUrl;

    NotificationCompat.Builder mBuilder;
    /**
     * Last computed percentage, whole-numbered but kept as a double; showCustomProgressNotify
     * reads this field, not its argument, to decide whether to hide the bar.
     */
    double progress = 0d;
    /**
     * Read by the dialog's dismiss listener to decide whether the service must stop; only the
     * update branch of onClick sets it true.
     */
    private boolean isClickUpdate = false;
    /**
     * Fixed id, so every progress call replaces the same notification instead of adding a new one.
     */
    int notifyId = 102;

    private Context context;

    @Override
    public IBinder onBind(Intent intent) {
        // Started-only service; binding is not offered.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        context = getApplicationContext();
        // The builder must exist before any progress update, so it is created once here per
        // service instance.
        initNotify();

        // Receives the action the update tap broadcasts; unregistered in onDestroy.
        registerReceiver(receiver, new IntentFilter(Constant.UPDATE));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        try {
            // A null intent makes this call throw, and the catch below then stops the service.
            mApkUrl = intent.getStringExtra(Constant.UPDATEAPKURL);

            GloHelper.logD("oye", "弹出对话框 提示用户更新");
            // Any exception while building or wiring the dialog is caught below and stops the
            // service.
            mDialog = CustomDialogTools.getAlertDialogWithoutRemove(
                    ActivityManager.getInstance().getCurrentActivity(),
                    R.layout.dialog_layout_update, 0.75);
            mDialog.setCancelable(false);

            Window window = mDialog.getWindow();
            ImageView closeIv = (ImageView) window.findViewById(R.id.close);
            // Both images route to onClick, which tells them apart by view id.
            closeIv.setOnClickListener(this);
            ImageView updateIv = (ImageView) window.findViewById(R.id.update);
            updateIv.setOnClickListener(this);

            mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

                @Override
                public void onDismiss(DialogInterface dialog) {
                    // Keeps the service alive when the update tap closed the dialog, so the
                    // download can run; any other dismissal ends it.
                    if (!isClickUpdate) {
                        stopSelf();
                    }
                }
            });
        } catch (Exception e) {
            stopSelf();
        }

        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Downloads url to a fixed file name in the app's download directory and reports progress
     * through the notification; the receiver below is the shown caller.
     */
    public void send(String url) {
        HttpUtils httpUtils = new HttpUtils();

        File file = new File(AbsFileTools.getFileDownloadDir(this) + "/Meiku.apk");

        // Pre-creates the target file if absent; an IOException is only printed and the download
        // is still attempted.
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        httpUtils.download(url, (AbsFileTools.getFileDownloadDir(this) + "/Meiku.apk"), new RequestCallBack<File>() {
            @Override
            public void onStart() {
                super.onStart();
                // Tells the user that progress can be followed in the notification bar.
                ToastUtils.showShort("你可以在通知栏查看下载进度");
            }

            @Override
            public void onLoading(long total, long current, boolean isUploading) {
                super.onLoading(total, current, isUploading);
                try {
                    GloHelper.logD("---------------->" + current);
                    // Share of bytes received as a rounded percentage, e.g. 512 of 2048 bytes
                    // gives round(25.0) = 25.
                    progress = Math.round(current * 1.0 / total * 100);
                    GloHelper.logD("progress---->" + progress);
                    showCustomProgressNotify("下载中", (int) progress);
                    // At 100 a second call replaces the status with a finished one; because the
                    // field is now 100, that call also hides the bar.
                    if (progress >= 100.0) {
                        showCustomProgressNotify("已完成", 100);
                    }
                } catch (Exception e) {
                    // Any exception while updating progress shows a failed status instead.
                    showCustomProgressNotify("下载失败", 0);
                }
            }

            @Override
            public void onSuccess(ResponseInfo<File> responseInfo) {
                try {
                    // Rebuilds the same fixed path rather than reading the response; install
                    // errors are caught and ignored, and the service stops either way.
                    installApk(getApplicationContext(), new File(AbsFileTools.getFileDownloadDir(UpdateService.this) + "/Meiku.apk"));
                } catch (Exception e) {
                }
                stopSelf();
            }

            @Override
            public void onFailure(HttpException e, String s) {
                GloHelper.logD("oye", s);
                // The failure call passes 0, but the bar is hidden if the progress field had
                // already reached 100.
                showCustomProgressNotify("下载失败", 0);
                stopSelf();
            }
        });
    }

    /**
     * 自定义一个视图用来展示进度
     */
    private void showCustomProgressNotify(String status, int curr) {
        // Builds a fresh RemoteViews on each call and posts it under notifyId through the shared
        // builder.
        RemoteViews mRemoteViews = new RemoteViews(getPackageName(),
                R.layout.update_layout);
        mRemoteViews.setImageViewResource(R.id.custom_progress_icon,
                R.mipmap.ic_launcher);
        mRemoteViews.setTextViewText(R.id.tv_custom_progress_title, getResources().getString(R.string.app_name));// 标题
        mRemoteViews.setTextViewText(R.id.tv_custom_progress_status, status);// 状态

        // Tests the field, not curr: at 100 the bar is zeroed and hidden; below 100 it shows curr
        // out of 100.
        if (progress >= 100.0) {
            mRemoteViews.setProgressBar(R.id.custom_progressbar, 0, 0, false);
            mRemoteViews.setViewVisibility(R.id.custom_progressbar, View.GONE);
        } else {
            // 设置进度条效果，false表示显示比较明确
            mRemoteViews.setProgressBar(R.id.custom_progressbar, 100, curr, false);
            // 这里必须设置为VISIBLE
            mRemoteViews.setViewVisibility(R.id.custom_progressbar, View.VISIBLE);
        }

        mBuilder.setContent(mRemoteViews).setContentIntent(getDefaultIntent(0)).setTicker(getResources().getString(R.string.app_name));
        Notification notification = mBuilder.build();
        // The custom layout is also set directly on the built notification's contentView.
        notification.contentView = mRemoteViews;
        nm.notify(notifyId, notification);
    }

    private void initNotify() {
        // Shared by every progress call; auto-cancel clears the notification when tapped, and
        // not-ongoing lets the user swipe it away.
        mBuilder = new NotificationCompat.Builder(this);
        mBuilder.setWhen(System.currentTimeMillis()).setOngoing(false).setAutoCancel(true).setSmallIcon(R.mipmap.ic_launcher);
    }

    public PendingIntent getDefaultIntent(int flags) {
        // Wraps an empty intent with request code 1; the progress path passes flags 0.
        return PendingIntent.getActivity(this, 1, new Intent(), flags);
    }

    private BroadcastReceiver receiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String url = intent.getStringExtra("url");
            // Ignores a broadcast whose url differs from this service's, which includes any
            // broadcast while mApkUrl is still null.
            if (mApkUrl == null || !mApkUrl.equals(url)) {
                return;
            }
            if (UpdateService.this != null) {
                UpdateService.this.send(mApkUrl);
                GloHelper.logD("oye", "可以更新了");
                abortBroadcast();
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        GloHelper.logE(TAG, "更新服务关闭...");
        // The null check and the clearing below make unregistering happen at most once per
        // instance.
        if (receiver != null) {
            unregisterReceiver(receiver);
            receiver = null;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Closes the dialog, then broadcasts the URL to the receiver registered in onCreate,
            // which starts the download.
            case R.id.update:
                if (mDialog != null && mDialog.isShowing()) {
                    mDialog.dismiss();
                    mDialog = null;
                }

                Intent intent = new Intent(Constant.UPDATE);
                // Limits delivery to receivers in this app's own package.
                intent.setPackage(getPackageName());
                intent.putExtra("url", mApkUrl);
                sendBroadcast(intent);

                isClickUpdate = true;
                break;

            default:
                // Any other view, here the close image, clears the flag.
                isClickUpdate = false;
                break;
        }
    }

    /**
     * Opens the system installer for file. From API 24 the file is exposed through the app's
     * FileProvider authority with a read grant, because plain file URIs cannot be passed to other
     * apps there.
     */
    public static void installApk(Context context, File file) {
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Intent.ACTION_VIEW);
        Uri apkUri;
        if (Build.VERSION.SDK_INT < 24)
            apkUri = Uri.fromFile(file);
        else {
            apkUri = FileProvider.getUriForFile(
                    context,
                    "com.czmy.erp.fileprovider",
                    file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        intent.setDataAndType(apkUri, "application/vnd.android.package-archive");

        context.startActivity(intent);
    }
}
