/*
 * Receives JPush broadcasts, relays each one to registered listeners after a short delay, and on a
 * tapped notification opens a matching screen. onReceive matches the intent action, packs its
 * single value into a Bundle under a string, int or boolean key, and posts a delayed message whose
 * what code names the event. receiveHandler unpacks that Bundle and calls the matching
 * JpushListener method on every registered listener. The listener list is static, so it is shared
 * by all instances, whether they come from getInstance or from the public constructor. For an
 * opened notification, notificationOpened starts an activity immediately, before the listeners
 * hear of it.
 */
package czmy.erp.main.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.orhanobut.logger.Logger;

import czmy.erp.engine.tools.GloHelper;
import czmy.erp.main.constanse.Comments;
import czmy.erp.main.model.jpush.ModelExtraExtra;
import czmy.erp.main.model.jpush.ModelUserData;
import czmy.erp.main.model.receivedata.login.ModelLogin;
import czmy.erp.main.ui.activity.CommodityKuWeiWarningActivity;
import czmy.erp.main.ui.activity.HomeActivity;
import czmy.erp.main.ui.activity.LoginActivity;
import czmy.erp.main.ui.activity.task.JianInfoActivity;
import czmy.erp.main.ui.activity.task.PanInfoActivity;
import czmy.erp.main.ui.activity.task.RuInfoActivity;
import czmy.erp.main.ui.activity.task.ShouInfoActivity;
import czmy.erp.main.ui.activity.task.YiInfoActivity;
import czmy.erp.main.utils.UserTools;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class JpushBroadcastReceiver extends BroadcastReceiver {
    private static final String TAG = "JPush";
    /**
     * Static and shared by every instance. A listener stays referenced here until it is removed.
     */
    private static List<JpushListener> jpushListeners = new ArrayList<>();

    /**
     * Message bundle keys. Each posted message fills only the one key that fits its event type.
     */
    private final String KEY_BUNDLE_STRING = "key_bundle_string";
    private final String KEY_BUNDLE_INT = "key_bundle_int";
    private final String KEY_BUNDLE_BOOLEAN = "key_bundle_boolean";

    /**
     * Message what codes, one per handled JPush action. They also serve as the keys for
     * removeMessages debouncing.
     */
    private final int REGISTRATION_ID = 1;
    private final int MESSAGE_RECEIVED = 2;
    private final int NOTIFICATION_RECEIVED = 3;
    private final int NOTIFICATION_OPENED = 4;
    private final int RICHPUSH_CALLBACK = 5;
    private final int CONNECTION_CHANGE = 6;

    private static JpushBroadcastReceiver INSTANCE;

    /**
     * Lazily creates one shared instance on first call. The public constructor can still create
     * other instances, which share the static listener list.
     */
    public static JpushBroadcastReceiver getInstance() {
        if (null == INSTANCE) {
            synchronized (JpushBroadcastReceiver.class) {
                if (null == INSTANCE) {
                    INSTANCE = new JpushBroadcastReceiver();
                }
            }
        }

        return INSTANCE;
    }

    public JpushBroadcastReceiver() {
    }

    /**
     * Duplicates are not checked, so adding a listener twice makes it get every callback twice.
     */
    public void addJpushListener(JpushListener listener){
        jpushListeners.add(listener);
    }

    /**
     * ArrayList.remove drops only the first matching entry, so a listener added twice needs two
     * removals.
     */
    public void removeJpushListener(JpushListener listener){
        jpushListeners.remove(listener);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            // If the intent has no extras, bundle is null and printBundle throws. The catch below
            // absorbs this, and nothing is posted.
            Bundle bundle = intent.getExtras();
            GloHelper.logD(TAG, "打印极光推送广播监听数据：[JpushBroadcastReceiver] onReceive - " + intent.getAction() + ", extras: " + printBundle(bundle));
            GloHelper.logD(getClass(),intent.getStringExtra("UserData"));
            // The message and its bundle are created before the action is known. In the unhandled
            // branch they are never sent.
            Message message = Message.obtain();
            Bundle msgBundle = new Bundle();

            if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
                String regId = bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID);
                GloHelper.logD(TAG, "[MyReceiver] 接收Registration Id : " + regId);

                // Pending messages of the same type are cancelled before posting a new one after
                // 500 ms, so only the last of a burst is delivered. For example, registrations at
                // 0 ms and 300 ms produce one callback, at about 800 ms, carrying the second id.
                // The cancel only reaches this instance's handler.
                receiveHandler.removeMessages(REGISTRATION_ID);
                message.what = REGISTRATION_ID;
                msgBundle.putString(KEY_BUNDLE_STRING, regId);
                message.setData(msgBundle);
                receiveHandler.sendMessageDelayed(message, 500);

            } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {

                String extra = bundle.getString(JPushInterface.EXTRA_MESSAGE);
                GloHelper.logD(TAG, "[MyReceiver] 接收到推送下来的自定义消息: " + extra);

                receiveHandler.removeMessages(MESSAGE_RECEIVED);
                message.what = MESSAGE_RECEIVED;
                msgBundle.putString(KEY_BUNDLE_STRING, extra);
                message.setData(msgBundle);
                receiveHandler.sendMessageDelayed(message, 500);

            } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
                GloHelper.logD(TAG, "[MyReceiver] 接收到推送下来的通知");
                int notifactionId = bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);
                GloHelper.logD(TAG, "[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);

                receiveHandler.removeMessages(NOTIFICATION_RECEIVED);
                message.what = NOTIFICATION_RECEIVED;
                msgBundle.putInt(KEY_BUNDLE_INT, notifactionId);
                message.setData(msgBundle);
                receiveHandler.sendMessageDelayed(message, 500);

            } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
                GloHelper.logD(TAG, "[MyReceiver] 用户点击打开了通知");
                // Navigation runs synchronously here; the listener callback for the same event
                // follows after the delay.
                notificationOpened(context, bundle);

                receiveHandler.removeMessages(NOTIFICATION_OPENED);
                message.what = NOTIFICATION_OPENED;
                // Unlike the other branches, this posts the full intent extras rather than
                // msgBundle. The handler therefore finds no KEY_BUNDLE_STRING and falls back to
                // "".
                message.setData(bundle);
                receiveHandler.sendMessageDelayed(message, 500);

            } else if (JPushInterface.ACTION_RICHPUSH_CALLBACK.equals(intent.getAction())) {
                String extra = bundle.getString(JPushInterface.EXTRA_EXTRA);
                GloHelper.logD(TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + extra);

                receiveHandler.removeMessages(RICHPUSH_CALLBACK);
                message.what = RICHPUSH_CALLBACK;
                msgBundle.putString(KEY_BUNDLE_STRING, extra);
                message.setData(msgBundle);
                receiveHandler.sendMessageDelayed(message, 500);

            } else if (JPushInterface.ACTION_CONNECTION_CHANGE.equals(intent.getAction())) {
                // Read from the intent rather than the bundle; it defaults to false when the extra
                // is absent.
                boolean connected = intent.getBooleanExtra(JPushInterface.EXTRA_CONNECTION_CHANGE, false);
                GloHelper.logD(TAG, "[MyReceiver]" + intent.getAction() + " connected state change to " + connected);

                receiveHandler.removeMessages(CONNECTION_CHANGE);
                message.what = CONNECTION_CHANGE;
                msgBundle.putBoolean(KEY_BUNDLE_BOOLEAN, connected);
                message.setData(msgBundle);
                receiveHandler.sendMessageDelayed(message, 500);

            } else {
                GloHelper.logD(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 打印所有的 intent extra 数据
    private static String printBundle(Bundle bundle) {
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            if (key.equals(JPushInterface.EXTRA_NOTIFICATION_ID)) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if (key.equals(JPushInterface.EXTRA_CONNECTION_CHANGE)) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else if (key.equals(JPushInterface.EXTRA_EXTRA)) {
                if (TextUtils.isEmpty(bundle.getString(JPushInterface.EXTRA_EXTRA))) {
                    Logger.t(TAG).i("This message has no Extra data");
                    // An empty or missing JSON extra is skipped entirely, so nothing is appended
                    // for that key.
                    continue;
                }

                try {
                    JSONObject json = new JSONObject(bundle.getString(JPushInterface.EXTRA_EXTRA));
                    Iterator<String> it = json.keys();

                    while (it.hasNext()) {
                        String myKey = it.next().toString();
                        sb.append("\nkey:" + key + ", value: [" +
                                myKey + " - " + json.optString(myKey) + "]");
                    }
                } catch (JSONException e) {
                    // Malformed JSON is only logged; fields already appended before the parse
                    // error stay in the output.
                    Logger.t(TAG).e("Get message extra JSON error!");
                }

            } else {
                sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
            }
        }
        return sb.toString();
    }

    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the receiver, so
     * every listener callback runs on that thread. Each instance has its own handler.
     */
    private Handler receiveHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // All three values are read from every message, whatever its type. A key that is
            // absent falls back to "", 0 or false, so a listener never receives null from strData.
            String strData = "";
            int intData = 0;
            boolean bolData = false;
            Bundle bundle = msg.getData();
            if(bundle != null){
                strData = bundle.getString(KEY_BUNDLE_STRING,"");
                intData = bundle.getInt(KEY_BUNDLE_INT,0);
                bolData = bundle.getBoolean(KEY_BUNDLE_BOOLEAN,false);
            }
            // Each case walks the static list by index and skips null entries. The bundle passed
            // on NOTIFICATION_OPENED is the raw intent extras.
            switch (msg.what){
                case REGISTRATION_ID:
                    for (int i = 0; i < jpushListeners.size(); i++) {
                        JpushListener jpushListener = jpushListeners.get(i);
                        if(jpushListener != null){
                            jpushListener.registrationId(strData);
                        }
                    }
                    break;
                case MESSAGE_RECEIVED:
                    for (int i = 0; i < jpushListeners.size(); i++) {
                        JpushListener jpushListener = jpushListeners.get(i);
                        if(jpushListener != null){
                            jpushListener.messageReceived(strData);
                        }
                    }
                    break;
                case NOTIFICATION_RECEIVED:
                    for (int i = 0; i < jpushListeners.size(); i++) {
                        JpushListener jpushListener = jpushListeners.get(i);
                        if(jpushListener != null){
                            jpushListener.notificationReceived(intData);
                        }
                    }
                    break;
                case NOTIFICATION_OPENED:
                    for (int i = 0; i < jpushListeners.size(); i++) {
                        JpushListener jpushListener = jpushListeners.get(i);
                        if(jpushListener != null){
                            jpushListener.notificationOpened(bundle);
                        }
                    }
                    break;
                case RICHPUSH_CALLBACK:
                    for (int i = 0; i < jpushListeners.size(); i++) {
                        JpushListener jpushListener = jpushListeners.get(i);
                        if(jpushListener != null){
                            jpushListener.richpushCallback(strData);
                        }
                    }
                    break;
                case CONNECTION_CHANGE:
                    for (int i = 0; i < jpushListeners.size(); i++) {
                        JpushListener jpushListener = jpushListeners.get(i);
                        if(jpushListener != null){
                            jpushListener.connectionChange(bolData);
                        }
                    }
                    break;
            }

        }

    };

    /**
     * Two levels of JSON are parsed: EXTRA_EXTRA becomes ModelExtraExtra, and its UserData string
     * becomes ModelUserData. If any level is missing or fails to parse, the command stays "" and
     * the argument list stays empty, which leads to the home screen. A user who is not logged in
     * is sent to the login screen whatever the command is. The original extras are copied into
     * every launched intent.
     */
    private void notificationOpened(Context context, Bundle bundle) {
        ModelLogin modelLogin = UserTools.getUserLoginInfo(context);

        Intent intent = new Intent();
        intent.putExtras(bundle);
        String extra = bundle.getString(JPushInterface.EXTRA_EXTRA);
        ModelExtraExtra extraExtra = GloHelper.parseJson2Bean(extra, ModelExtraExtra.class);
        ModelUserData modelUserData = null;
        if (extraExtra != null) {
            String myUserData = extraExtra.getUserData();
            modelUserData = GloHelper.parseJson2Bean(myUserData, ModelUserData.class);
        }

        String myCommand = "";
        List<String> params = new ArrayList<>();
        if (modelUserData != null) {
            // A switch on a String throws on null, so a null command is turned into "" before the
            // switch below.
            myCommand = modelUserData.getCommand() == null ? "" : modelUserData.getCommand();
            if(modelUserData.getArgument() != null){
                params.addAll(modelUserData.getArgument());
            }
        }

        GloHelper.logD(getClass(), "推送extra键值对信息：" + extra);

        // FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from a receiver context
        // rather than an activity. CLEAR_TOP reuses an existing instance of the target and removes
        // the activities above it.
        if (modelLogin.isLogined()) {
            switch (myCommand) {
                /** 跳转至移库单详细页 */
                case ModelUserData.NEW_MOVE:
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.setClass(context, YiInfoActivity.class);
                    // Only the first argument is forwarded, under KEY_INTENT_STRING. With no
                    // arguments the detail screen opens without that key, and any further
                    // arguments are ignored.
                    if(params.size() >= 1){
                        intent.putExtra(Comments.KEY_INTENT_STRING,params.get(0));
                    }
                    context.startActivity(intent);
                    break;

                /** 跳转至盘点详细页 */
                case ModelUserData.NEW_PANDIAN:
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.setClass(context, PanInfoActivity.class);
                    if(params.size() >= 1){
                        intent.putExtra(Comments.KEY_INTENT_STRING,params.get(0));
                    }
                    context.startActivity(intent);
                    break;

                /**跳转至拣单详细页*/
                case ModelUserData.NEW_PICK:
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.setClass(context, JianInfoActivity.class);
                    if(params.size() >= 1){
                        intent.putExtra(Comments.KEY_INTENT_STRING,params.get(0));
                    }
                    context.startActivity(intent);
                    break;

                /**跳转至来货单详细页*/
                case ModelUserData.NEW_PUSH:
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.setClass(context, RuInfoActivity.class);
                    if(params.size() >= 1){
                        intent.putExtra(Comments.KEY_INTENT_STRING,params.get(0));
                    }
                    context.startActivity(intent);
                    break;

                /**跳转至收货单详细页*/
                case ModelUserData.NEW_RECEIVE:
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.setClass(context, ShouInfoActivity.class);
                    if(params.size() >= 1){
                        intent.putExtra(Comments.KEY_INTENT_STRING,params.get(0));
                    }
                    context.startActivity(intent);
                    break;

                /**跳转至库位预警详细页面*/
                case ModelUserData.NEW_WARNING:
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.setClass(context, CommodityKuWeiWarningActivity.class);
                    if(params.size() >= 1){
                        intent.putExtra(Comments.KEY_INTENT_STRING,params.get(0));
                    }
                    context.startActivity(intent);
                    break;

                default:
                    GloHelper.logD(getClass(), "通知点击操作：默认跳转首页");
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.setClass(context, HomeActivity.class);
                    context.startActivity(intent);
                    break;
            }

        } else {
            intent.setClass(context, LoginActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(intent);
        }
    }

    /**
     * One callback per message type. Each call arrives on the handler's thread about 500 ms after
     * the broadcast, and only the last of a rapid burst of the same type is delivered.
     */
    public interface JpushListener{
        void registrationId(String strData);

        void messageReceived(String strData);

        void notificationReceived(int intData);

        void notificationOpened(Bundle bundle);

        void richpushCallback(String strData);

        void connectionChange(boolean bolData);
    }

}
