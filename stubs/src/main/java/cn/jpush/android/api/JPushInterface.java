// Stand-in for the JPush client API: only the members this app calls; no push connection.
package cn.jpush.android.api;

import android.content.Context;
import android.util.Log;
import android.util.SparseArray;

public class JPushInterface {
    public static final String ACTION_REGISTRATION_ID = "cn.jpush.android.intent.REGISTRATION";
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    public static final String ACTION_RICHPUSH_CALLBACK = "cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK";
    public static final String ACTION_CONNECTION_CHANGE = "cn.jpush.android.intent.CONNECTION";
    public static final String EXTRA_REGISTRATION_ID = "cn.jpush.android.REGISTRATION_ID";
    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";
    public static final String EXTRA_NOTIFICATION_ID = "cn.jpush.android.NOTIFICATION_ID";
    public static final String EXTRA_CONNECTION_CHANGE = "cn.jpush.android.CONNECTION_CHANGE";

    private static final String TAG = "JPushInterface";
    private static final String SP_NAME = "jpush";
    private static final SparseArray<CustomPushNotificationBuilder> BUILDERS = new SparseArray<>();
    private static boolean debug;

    public static void setDebugMode(boolean debugMode) {
        debug = debugMode;
    }

    /**
     * Only logs here, whereas the real JPush init starts the push service and registers the
     * device.
     */
    public static void init(Context context) {
        if (debug) {
            Log.d(TAG, "init " + context.getPackageName());
        }
    }

    /** Keeps the alias in SharedPreferences and reports success (0). */
    public static void setAlias(Context context, String alias, TagAliasCallback callback) {
        // Unlike JPush, which sends the alias to its server and answers later, this stub answers
        // at once on the calling thread.
        context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).edit().putString("alias", alias).apply();
        if (debug) {
            Log.d(TAG, "alias " + alias);
        }
        if (callback != null) {
            callback.gotResult(0, alias, null);
        }
    }

    public static void setPushNotificationBuilder(int builderId, CustomPushNotificationBuilder builder) {
        BUILDERS.put(builderId, builder);
    }

    /** For tests: the builder set under that id, or null. */
    public static CustomPushNotificationBuilder getPushNotificationBuilder(int builderId) {
        return BUILDERS.get(builderId);
    }
}
