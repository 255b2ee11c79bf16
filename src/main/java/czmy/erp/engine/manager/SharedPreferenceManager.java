/*
 * Static helpers that read and write private SharedPreferences files addressed by file name and
 * key. Objects are stored as Gson JSON strings and read back into a given class.
 */
package czmy.erp.engine.manager;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import czmy.erp.engine.tools.GloHelper;

public class SharedPreferenceManager {

    /**
     * 按文件名(name)和键(key)读写私有SharedPreferences；对象以Gson JSON字符串保存
     */
    public static class HandleSharedPre {

        private static SharedPreferences sp(Context context, String name) {
            return context.getSharedPreferences(name, Context.MODE_PRIVATE);
        }

        public static String getStringFromSp(Context context, String name, String key, String defValue) {
            return sp(context, name).getString(key, defValue);
        }

        public static int getIntFromSp(Context context, String name, String key, int defValue) {
            return sp(context, name).getInt(key, defValue);
        }

        public static void putInt2Sp(Context context, String name, String key, int value) {
            // apply() writes to disk asynchronously, but the new value is visible to the next read
            // at once.
            sp(context, name).edit().putInt(key, value).apply();
        }

        public static void putObject2Sp(Context context, String name, String key, Object object) {
            sp(context, name).edit().putString(key, GloHelper.parseObject2JsonString(object)).apply();
        }

        /** 未保存或无法解析时返回null */
        public static <T> T getBeanFromSp(Context context, String name, String key, String defValue, Class<T> clazz) {
            // defValue is returned when the key is absent, so it is parsed as JSON too unless it
            // is empty.
            String json = getStringFromSp(context, name, key, defValue);
            if (TextUtils.isEmpty(json)) {
                return null;
            }
            // Example: a stored "{}" yields a bean whose fields keep their defaults, not null.
            return GloHelper.parseJson2Bean(json, clazz);
        }
    }
}
