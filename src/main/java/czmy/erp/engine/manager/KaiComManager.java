/*
 * A lazily created singleton that turns each settings call into one broadcast Intent and keeps no
 * state besides the context it sends through. Every public and private method builds a fresh
 * Intent with one of four action strings, attaches one or two extras under a fixed key, and hands
 * it to sendBroadcast on the context taken from Applecation.getInstance() when the instance was
 * built. No reply is read, so a caller cannot learn here whether anything received or applied a
 * setting. If that context was null at construction, every method silently sends nothing for the
 * life of the instance, because the field is never reassigned.
 */
package czmy.erp.engine.manager;

import android.content.Context;
import android.content.Intent;

import czmy.erp.engine.application.Applecation;

public class KaiComManager {


    /**
     * Holds the single instance; it is volatile, so the double-checked lock below hands other
     * threads the instance only once its constructor has run.
     */
    private static volatile KaiComManager INSTANCE;
    /**
     * Filled once by the private constructor and never replaced, so every send method checks it
     * for null and skips the broadcast rather than throwing.
     */
    private Context context;
    /**
     * Action shared by all single-setting methods; each of those intents carries exactly one
     * extra, so a receiver can only tell the settings apart by which extra key is present.
     */
    private static final String SERVICE_SETTINGS = "com.android.service_settings";
    /**
     * The icon, key and scan actions below each carry a pair of extras, a flag or name plus its
     * target or value, sent together in one broadcast.
     */
    private static final String SERVICE_SETTINGS_ICON = "com.android.icon.service_settings";
    private static final String SERVICE_SETTINGS_KEY = "com.android.key.service_settings";
    private static final String SERVICE_SETTINGS_SCAN = "com.android.scan_icon.service_settings";

    private KaiComManager()
    {
        // Whatever Applecation.getInstance() returns at this moment is kept; a call to
        // getInstance() before that object exists fixes a null context for good.
        context = Applecation.getInstance();
    }

    /**
     * Double-checked locking: the outer test skips the lock once the instance exists, and the
     * inner test stops two threads that both passed the outer test from each building one.
     */
    public static KaiComManager getInstance()
    {
        if(INSTANCE == null)
        {
            synchronized(KaiComManager.class)
            {
                if(INSTANCE ==null)
                    INSTANCE = new KaiComManager();
            }
        }

        return INSTANCE;
    }

    /**
     * Settings - Functions - Scan SOUND  任务响应
     * @param bo
     */
    public void TurnOnOffScanMessageTone(boolean bo){
        // A new Intent per call, so extras from an earlier call never ride along with a later one.
        Intent intent = new Intent(SERVICE_SETTINGS);
        // Sent as a boolean extra, unlike the pda_ setters below, which send strings; a receiver
        // reading the wrong type would not see the value.
        intent.putExtra("scanner_sound_play",bo);
        if (context != null){
            context.sendBroadcast(intent);
        }
    }
    /**
     * Settings - Functions - Scan VIBRATOR  任务响应
     * @param bo
     */
    public void TurnOnOffScanMessageVibrator(boolean bo){
        Intent intent = new Intent(SERVICE_SETTINGS);
        intent.putExtra("scanner_vibrate",bo);
        if (context != null){
            context.sendBroadcast(intent);
        }
    }
    /**
     * Settings - Functions - Scan Continue  任务响应
     * @param bo
     */
    public void sendContinueConfig(boolean bo){
        // Same shape as the two methods above: one boolean extra, one broadcast.
        Intent intent = new Intent(SERVICE_SETTINGS);
        intent.putExtra("scanner_scan_continue",bo);
        if (context != null){
            context.sendBroadcast(intent);
        }
    }
    /**
     * Settings - Functions - Scan Interval  任务响应
     * @param interval
     */
    public void sendIntervalConfig(int interval){
        Intent intent = new Intent(SERVICE_SETTINGS);
        // Sent as an int extra with no range check, so zero or a negative interval goes out
        // unchanged.
        intent.putExtra("scanner_interval",interval);
        if (context != null){
            context.sendBroadcast(intent);
        }
    }
    /**
     * Settings - Functions - Scan PREfIX  任务响应
     * @param prefix
     */
    public void sendPrefixConfig(String prefix){
        Intent intent = new Intent(SERVICE_SETTINGS);
        // The string is not checked, so an empty prefix is sent just like any other value.
        intent.putExtra("scanner_prefix",prefix);
        if (context != null){
            context.sendBroadcast(intent);
        }
    }
    /**
     * Settings - Functions - Scan SUFFIX  任务响应
     * @param suffix
     */
    public void sendSuffixConfig(String suffix){
        Intent intent = new Intent(SERVICE_SETTINGS);
        intent.putExtra("scanner_suffix",suffix);
        if (context != null){
            context.sendBroadcast(intent);
        }
    }
    /**
     * Settings - Functions - System set SN  任务响应
     * @param sn
     */
    public void setPdaSn(String sn){
        // From here on each pda_ setting is passed as a string; this class does not check which
        // strings are accepted, so callers must send the values the receiving side expects.
        Intent intent = new Intent(SERVICE_SETTINGS);
        intent.putExtra("pda_sn",sn);
        if (context != null){
            context.sendBroadcast(intent);
        }
    }
    /**
     * Settings - Functions - System time config  任务响应
     * @param systime
     */
    public void setPdaSystime(String systime){
        // The time string is forwarded as given; no parsing or format check happens here.
        Intent intent = new Intent(SERVICE_SETTINGS);
        intent.putExtra("pda_systime",systime);
        if (context != null){
            context.sendBroadcast(intent);
        }
    }
    /**
     * Settings - Functions - Auto shutdown time config  任务响应
     * @param on
     */
    public void setPdaShutdown(String on){
        Intent intent = new Intent(SERVICE_SETTINGS);
        intent.putExtra("pda_shutdown",on);
        if (context != null){
            context.sendBroadcast(intent);
        }
    }
    /**
     * Settings - Functions - StatusBar set  任务响应
     * @param set
     */
    public void setPdaStatusbar(String set){
        // Each remaining pda_ setter differs only in its extra key; sendBroadcast returns without
        // waiting for any receiver.
        Intent intent = new Intent(SERVICE_SETTINGS);
        intent.putExtra("pda_statusbar",set);
        if (context != null){
            context.sendBroadcast(intent);
        }
    }
    /**
     * Settings - Functions - APP Install Config  任务响应
     * @param on
     */
    public void setPdaAppInstall(String on){
        Intent intent = new Intent(SERVICE_SETTINGS);
        intent.putExtra("pda_app_install",on);
        if (context != null){
            context.sendBroadcast(intent);
        }
    }
    /**
     * Settings - Functions - USB Config  任务响应
     * @param on
     */
    public void setPdaUsbDebug(String on){
        Intent intent = new Intent(SERVICE_SETTINGS);
        intent.putExtra("pda_usb_debug",on);
        if (context != null){
            context.sendBroadcast(intent);
        }
    }

    /**
     * Settings - Functions - KeyWakeUp Config  任务响应
     * @param on
     */
    public void setPdaKeyWakeUp(String on){
        Intent intent = new Intent(SERVICE_SETTINGS);
        intent.putExtra("pda_key_wakeup",on);
        if (context != null){
            context.sendBroadcast(intent);
        }
    }
    /**
     * Settings - Functions - KeySound Config  任务响应
     * @param on
     */
    public void setPdaKeySound(String on){
        Intent intent = new Intent(SERVICE_SETTINGS);
        intent.putExtra("pda_key_sound",on);
        if (context != null){
            context.sendBroadcast(intent);
        }
    }
    /**
     * Settings - Functions - NFC Config  任务响应
     * @param on
     */
    public void setPdaNFC(String on){
        Intent intent = new Intent(SERVICE_SETTINGS);
        intent.putExtra("pda_nfc",on);
        if (context != null){
            context.sendBroadcast(intent);
        }
    }
    /**
     * Settings - Functions - GPS Config  任务响应
     * @param on
     */
    public void setPdaGPS(String on){
        Intent intent = new Intent(SERVICE_SETTINGS);
        intent.putExtra("pda_gps",on);
        if (context != null){
            context.sendBroadcast(intent);
        }
    }
    /**
     * Settings - Functions - BeiDouGPS Config  任务响应
     * @param on
     */
    public void setPdaBeiDouGPS(String on){
        Intent intent = new Intent(SERVICE_SETTINGS);
        intent.putExtra("pda_beidou_gps",on);
        if (context != null){
            context.sendBroadcast(intent);
        }
    }

    /**
     * Settings - Functions - LockScreen Config  任务响应
     * @param on
     */
    public void setPdaScreenLock(String on){
        Intent intent = new Intent(SERVICE_SETTINGS);
        intent.putExtra("pda_lock",on);
        if (context != null){
            context.sendBroadcast(intent);
        }
    }


    /**
     * Sends the string under the extra key pda_tp on the shared settings action.
     */
    public void setPdaTouch(String on){
        Intent intent = new Intent(SERVICE_SETTINGS);
        intent.putExtra("pda_tp",on);
        if (context != null){
            context.sendBroadcast(intent);
        }
    }

    /**
     * Sends the string under pda_browser on the shared settings action.
     */
    public void setPdaBrowser(String on){
        Intent intent = new Intent(SERVICE_SETTINGS);
        intent.putExtra("pda_browser",on);
        if (context != null){
            context.sendBroadcast(intent);
        }
    }
    /**
     * Sends the string under pda_root on the shared settings action.
     */
    public void setPdaRoot(String on){
        Intent intent = new Intent(SERVICE_SETTINGS);
        intent.putExtra("pda_root",on);
        if (context != null){
            context.sendBroadcast(intent);
        }
    }

    /**
     * The three key setters below send home, menu and back under separate extra keys, one
     * broadcast each.
     */
    public void setPdaKeyHome(String on){
        Intent intent = new Intent(SERVICE_SETTINGS);
        intent.putExtra("pda_key_home",on);
        if (context != null){
            context.sendBroadcast(intent);
        }
    }

    public void setPdaKeyMenu(String on){
        Intent intent = new Intent(SERVICE_SETTINGS);
        intent.putExtra("pda_key_menu",on);
        if (context != null){
            context.sendBroadcast(intent);
        }
    }

    public void setPdaKeyBack(String on){
        Intent intent = new Intent(SERVICE_SETTINGS);
        intent.putExtra("pda_key_back",on);
        if (context != null){
            context.sendBroadcast(intent);
        }
    }
    /**
     * The flag and the package name go in the same intent on the icon action, so a receiver gets
     * both together rather than matching two separate broadcasts.
     */
    public void setIconShow(String on,String packagename){
        Intent intent = new Intent(SERVICE_SETTINGS_ICON);
        intent.putExtra("pda_icon_dis",on);
        intent.putExtra("pda_icon_dis_string",packagename);
        if (context != null){
            context.sendBroadcast(intent);
        }
    }

    //shield Key  key:KEYCODE
    private void setKeyShield(String on,String key){
        Intent shield = new Intent(SERVICE_SETTINGS_KEY);
        shield.putExtra("pda_key_dis",on);
        shield.putExtra("pda_key_dis_string",key);
        if (context != null){
            context.sendBroadcast(shield);
        }
    }
    /**
     * Sends a parameter name and its value as a pair on the scan action; both are strings and
     * neither is checked here.
     */
    private void setScanPara(String para,String value){
        Intent scan = new Intent(SERVICE_SETTINGS_SCAN);
        scan.putExtra("pda_scan_para",para);
        scan.putExtra("pda_scan_para_value",value);
        if (context != null){
            context.sendBroadcast(scan);
        }
    }
}
