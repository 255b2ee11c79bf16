/*
 * Keeps app-wide strings: an action name, two key names, and the file paths built on external
 * storage.
 */
package czmy.erp.main.constanse;

import android.os.Environment;

public class Constant {

    /**
     * 更新service
     */
    public static final String UPDATE = "com.meiku.update.service";
    public static final String UPDATEAPKURL = "UPDATEAPKURL";
    public static final String PRINTER_NAME = "PRINTER_NAME";

    /**
     * APP_NAME is declared below, but it is a compile-time constant, so its value is inlined here.
     * For example, a storage path of /storage/emulated/0 gives /storage/emulated/0/Erp/.
     */
    public final static String PATH = Environment
            .getExternalStorageDirectory().getPath()
            + Constant.APP_NAME
            + "/";

    public final static String APP_NAME = "/Erp";

    /**
     * A bare file name with no directory; join it to PATH for the full location.
     */
    public final static String CRASH_FILE = "crash.txt";



}
