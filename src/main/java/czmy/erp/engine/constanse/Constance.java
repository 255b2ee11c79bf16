/*
 * Shared string constants for scan tags, activity extras and status values. Only
 * ACTION_KAICOM_SCAN is mutable; the application class sets it at startup to the brand's scanner
 * broadcast action.
 */
package czmy.erp.engine.constanse;

public class Constance {

    /**
     * Not final, so the startup brand check can overwrite this default. Code reading it before
     * that check sees this value.
     */
    public static String ACTION_KAICOM_SCAN = "com.sunmi.scanner.ACTION_DATA_CODE_RECEIVED";
    public static final String TAG_KAICOM_SCAN = "tag_kaicom_scan";
    public static final String TAG_KAICOM_SCAN_RU = "tag_kaicom_scan_ru";
    public static final String TAG_KAICOM_SCAN_SHOU = "tag_kaicom_scan_shou";
    public static final String TAG_KAICOM_SCAN_YI = "tag_kaicom_scan_yi";
    public static final String TAG_KAICOM_SCAN_SEND = "tag_kaicom_scan_send";
    public static final String TAG_KAICOM_SCAN_JIAN = "tag_kaicom_scan_jian";
    public static final String TAG_KAICOM_SCAN_PAN = "tag_kaicom_scan_pan";
    public static final String TAG_KAICOM_SCAN_COMMODITY = "tag_kaicom_scan_commodity";
    public static final String CAN_BACK = "CAN_BACK";//返回按钮是否可用
    public static final String ACTIVITY_START_ANIM_MODE = "activity_start_anim_mode";
    public static final String ACTIVITY_START_ANIM_MODE_NORMAL = "ACTIVITY_START_ANIM_MODE_NORMAL";
    public static final String STOCKMOVE_CREATE = "STOCKMOVE_CREATE";
    public static final String STOCKMOVE_COMPLETE = "STOCKMOVE_COMPLETE";
    public static final String NO_USER_PERMISSION = "NO_USER_PERMISSION";

}
