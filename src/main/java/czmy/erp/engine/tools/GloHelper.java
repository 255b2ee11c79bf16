/*
 * Static helpers shared across the app: debug-gated logging with flexible tags, JSON conversion
 * through one shared Gson instance, dp and sp to pixel rounding, screen size, soft keyboard
 * suppression, a running-service check and a lazily built snapshot of device parameters. Logging
 * goes through tagOf, so callers may pass a class, a string, any object or null as the tag. The
 * parsers log JSON errors and return null instead of throwing. MySystemParam keeps its values
 * until getMySystemParam is called with refresh set to true.
 */
package czmy.erp.engine.tools;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.InputType;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.widget.EditText;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.List;

/**
 * 全局帮助类：日志、Gson解析、尺寸换算、系统参数
 */
public class GloHelper {

    /**
     * While this constant is true, every logD and logE call reaches Log.
     */
    private static final boolean DEBUG = true;
    private static final String TAG = "GloHelper";
    /**
     * Gson instances are thread-safe, so this one instance serves every call.
     */
    private static final Gson GSON = new Gson();

    public static boolean isDebug() {
        return DEBUG;
    }

    public static void logD(String msg) {
        logD(TAG, msg);
    }

    public static void logD(Object tag, String msg) {
        if (DEBUG) {
            // String.valueOf logs a null message as the text null instead of handing Log a null.
            Log.d(tagOf(tag), String.valueOf(msg));
        }
    }

    public static void logE(Object tag, String msg) {
        if (DEBUG) {
            Log.e(tagOf(tag), String.valueOf(msg));
        }
    }

    /**
     * Example: String.class gives "String", "Net" stays "Net", a fragment instance gives its
     * class's simple name, and null gives "GloHelper".
     */
    private static String tagOf(Object tag) {
        if (tag instanceof Class) {
            return ((Class<?>) tag).getSimpleName();
        }
        if (tag instanceof String) {
            return (String) tag;
        }
        return tag == null ? TAG : tag.getClass().getSimpleName();
    }

    public static String parseObject2JsonString(Object object) {
        if (object instanceof Throwable) {
            // 异常无法转成JSON(cause指向自身)，给出类名与信息
            return String.valueOf(object);
        }
        // A null object gives the JSON text null.
        return GSON.toJson(object);
    }

    /** 解析失败时返回null */
    public static <T> T parseJson2Bean(String json, Class<T> clazz) {
        try {
            // Gson returns null, without an exception, for null or empty json.
            return GSON.fromJson(json, clazz);
        } catch (JsonParseException e) {
            logE(TAG, "parseJson2Bean " + clazz.getName() + ": " + e.getMessage());
            return null;
        }
    }

    /**
     * This overload serves generic targets, such as a list of beans described by a TypeToken.
     */
    public static <T> T parseJson2Bean(String json, Type type) {
        try {
            return GSON.fromJson(json, type);
        } catch (JsonParseException e) {
            logE(TAG, "parseJson2Bean " + type + ": " + e.getMessage());
            return null;
        }
    }

    public static void toast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before the int cast rounds positive sizes to the nearest pixel. For example,
        // 10dp at density 1.5 is 15.0 and gives 15; 3dp at density 1.5 is 4.5 and gives 5.
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics()) + 0.5f);
    }

    public static int sp2px(Context context, float sp) {
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp,
                context.getResources().getDisplayMetrics()) + 0.5f);
    }

    /** [宽, 高] 像素 */
    public static int[] getScreenWidthHeight(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // The values follow the current orientation, so width and height swap when the screen
        // rotates.
        return new int[]{dm.widthPixels, dm.heightPixels};
    }

    public static String getOSversion() {
        return Build.VERSION.RELEASE;
    }

    /** 输入框可获得焦点(接收扫码)，但不弹出软键盘 */
    public static void hideSoftInputAlways(EditText editText) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            editText.setShowSoftInputOnFocus(false);
        } else {
            editText.setInputType(InputType.TYPE_NULL);
        }
    }

    public static boolean isServiceRunning(Context context, String className) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Integer.MAX_VALUE asks for every running service; on newer systems the call reports only
        // the caller's own services.
        List<ActivityManager.RunningServiceInfo> services = am.getRunningServices(Integer.MAX_VALUE);
        if (services != null) {
            for (ActivityManager.RunningServiceInfo info : services) {
                // The check compares fully qualified class names, so a simple name never matches.
                if (info.service.getClassName().equals(className)) {
                    return true;
                }
            }
        }
        return false;
    }

    public static MySystemParam getMySystemParam(Context context, boolean refresh) {
        if (refresh) {
            // Clearing the cached instance makes the getInstance call below rebuild it from the
            // given context.
            MySystemParam.instance = null;
        }
        return MySystemParam.getInstance(context);
    }

    /**
     * 设备与应用参数，首次使用时读取一次
     */
    public static class MySystemParam {
        private static MySystemParam instance;

        public int screenWidth;
        public String versionName;
        public String deviceid;
        public String androidId;

        public static synchronized MySystemParam getInstance(Context context) {
            if (instance == null) {
                // The application context keeps an activity from being held by the static
                // instance.
                instance = new MySystemParam(context.getApplicationContext());
            }
            return instance;
        }

        private MySystemParam(Context context) {
            screenWidth = context.getResources().getDisplayMetrics().widthPixels;
            // Each value is read in its own try, so one failure leaves only that field null.
            try {
                PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                versionName = info.versionName;
            } catch (Exception e) {
                logE(TAG, "versionName: " + e.getMessage());
            }
            try {
                // 需要READ_PHONE_STATE；新系统上不再对普通应用开放
                TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                deviceid = tm.getDeviceId();
            } catch (SecurityException e) {
                logE(TAG, "deviceid: " + e.getMessage());
            }
            androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
    }
}
