/*
 * Wraps two JPush setup calls: binding an alias to this device, and registering a custom
 * notification layout under builder id 1.
 */
package czmy.erp.main.utils;

import android.app.Notification;
import android.content.Context;

import cn.jpush.android.api.CustomPushNotificationBuilder;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import czmy.erp.R;
import czmy.erp.engine.application.Applecation;

public class JpushTools {

    /**
     * Builder id under which setBuilder registers the custom layout with JPush.
     */
    private final static int TYPE_CUSTOM_NORMAL_BUILDER =  1;

    public static void setAlias(Context context, String alias){
        setAlias(context,alias,null);
    }

    /**
     * Posts the JPush alias call to Applecation's main handler, so it runs on that handler's
     * thread no matter which thread calls this. The callback may be null, which is what the
     * two-argument overload passes.
     */
    public static void setAlias(final Context context, final String alias, final TagAliasCallback tagAliasCallback) {
        Applecation.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                JPushInterface.setAlias(context, alias, tagAliasCallback);
            }
        });
    }

    /**
     * 配置 推送栏
     */
    public static void setBuilder(Context context) {
        // The icon, title and content view ids tell JPush where in the custom layout to put each
        // part of a notification.
        CustomPushNotificationBuilder builder = new CustomPushNotificationBuilder(context, R.layout.jpush_layout_notification_cust, R.id.icon_id, R.id.title_id, R.id.content_id);
        builder.notificationDefaults = Notification.DEFAULT_SOUND | Notification.DEFAULT_LIGHTS | Notification.DEFAULT_VIBRATE;  //铃声、灯光、震动
        builder.statusBarDrawable = R.mipmap.ic_launcher;                                       //设置状态栏图标
        builder.layoutIconDrawable = R.mipmap.ic_launcher;                                  //设置图标
        JPushInterface.setPushNotificationBuilder(TYPE_CUSTOM_NORMAL_BUILDER, builder);  //设置为自定义推送栏
    }
}
