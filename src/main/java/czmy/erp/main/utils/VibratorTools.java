/*
 * Wraps the system vibrator behind a lazily created shared instance. The vibrator is fetched from
 * the Applecation context only if the app holds the VIBRATE permission at construction time. Both
 * vibrate methods do nothing when no vibrator was obtained, so callers never need their own
 * permission check.
 */
package czmy.erp.main.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Vibrator;

import czmy.erp.engine.application.Applecation;

public class VibratorTools {
    private static VibratorTools vibratorTools = null;
    private Vibrator vibrator;

    public static synchronized VibratorTools getInstance() {
        if (vibratorTools == null) {
            synchronized (VibratorTools.class) {//必须同步块
                if (vibratorTools == null) {
                    vibratorTools = new VibratorTools();
                }
            }
        }
        return vibratorTools;
    }

    /**
     * The permission is checked only once, here; if it is missing at this point, this instance
     * keeps a null vibrator and stays silent for its lifetime.
     */
    public VibratorTools() {
        if (vibrator == null && hasVibratePermission()) {
            synchronized (VibratorTools.class) {
                if (vibrator == null) {
                    vibrator = (Vibrator) Applecation.getInstance().
                            getSystemService(Context.VIBRATOR_SERVICE);
                }
            }

        }
    }

    public void vibrate(long milliseconds) {
        if (vibrator != null) {
            vibrator.vibrate(milliseconds);
        }

    }

    /**
     * The pattern holds alternating off/on durations in milliseconds; repeat is the index to loop
     * back to, or -1 to play once.
     */
    public void vibrate(long[] pattern, int repeat) {
        if (vibrator != null) {
            vibrator.vibrate(pattern, repeat);
        }

    }

    private static boolean hasVibratePermission() {
        PackageManager pm = Applecation.getInstance().getPackageManager();
        int hasPerm = pm.checkPermission(
                android.Manifest.permission.VIBRATE,
                Applecation.getInstance().getPackageName());
        return (hasPerm == PackageManager.PERMISSION_GRANTED);
    }
}
