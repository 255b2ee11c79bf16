/*
 * Returns the absolute path of a directory for downloaded files.
 */
package czmy.erp.engine.tools;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class AbsFileTools {

    /** 应用专属外部存储的下载目录（FileProvider的external-files-path可访问），不可用时退回内部files目录 */
    public static String getFileDownloadDir(Context context) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        // Created here so callers can write into the returned path directly.
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }
}
