/*
 * Installs itself as the process-wide default uncaught-exception handler, writes a plain-text
 * crash report to a file, then passes the exception on to the handler that was installed before
 * it. init must run before a crash. It keeps the application context for the package lookup and
 * remembers the previous handler. uncaughtException calls saveCrashInfo, which builds key=value
 * lines followed by the stack trace and writes them to the report file.
 */
package czmy.erp.crash;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;

import czmy.erp.main.constanse.Constant;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 未捕获异常处理：把异常报告写入 Constant.PATH + crash.txt（下次启动时由Applecation上传），再交给原处理器
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    private static final CrashHandler INSTANCE = new CrashHandler();
    private Thread.UncaughtExceptionHandler defaultHandler;
    private Context context;

    private CrashHandler() {
    }

    public static CrashHandler getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
        // Read before replacing it, so the earlier handler can still be called after the report is
        // saved.
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        // Any failure while writing the report is caught here, so the hand-off to defaultHandler
        // below still happens.
        try {
            saveCrashInfo(thread, ex);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Null when no handler was installed before init; the crash then goes no further than this
        // method.
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, ex);
        }
    }

    private void saveCrashInfo(Thread thread, Throwable ex) throws Exception {
        StringBuilder sb = new StringBuilder();
        sb.append("time=").append(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date())).append('\n');
        // getPackageInfo can throw NameNotFoundException; it propagates to the catch in
        // uncaughtException.
        PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        sb.append("versionName=").append(info.versionName).append('\n');
        sb.append("brand=").append(Build.BRAND).append('\n');
        sb.append("model=").append(Build.MODEL).append('\n');
        sb.append("sdk=").append(Build.VERSION.SDK_INT).append('\n');
        sb.append("thread=").append(thread.getName()).append('\n');
        Writer stack = new StringWriter();
        ex.printStackTrace(new PrintWriter(stack));
        sb.append(stack);

        File dir = new File(Constant.PATH);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // The FileOutputStream does not append, so each crash replaces the previous report.
        // try-with-resources closes the writer even if write throws.
        try (OutputStreamWriter w = new OutputStreamWriter(
                new FileOutputStream(new File(dir, Constant.CRASH_FILE)), StandardCharsets.UTF_8)) {
            w.write(sb.toString());
        }
    }
}
