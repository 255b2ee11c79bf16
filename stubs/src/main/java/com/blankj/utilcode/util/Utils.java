// Stand-in for AndroidUtilCode's Utils: keeps the application context for the other utils.
package com.blankj.utilcode.util;

import android.content.Context;

public final class Utils {
    private static Context app;

    public static void init(Context context) {
        app = context.getApplicationContext();
    }

    static Context getApp() {
        return app;
    }
}
