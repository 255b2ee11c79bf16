// Stand-in for AndroidUtilCode's LogUtils: info logging only.
package com.blankj.utilcode.util;

import android.util.Log;

public final class LogUtils {

    public static void i(Object content) {
        Log.i("LogUtils", String.valueOf(content));
    }
}
