/*
 * Shared string constants: keys for passing commodity fields and plain values, the type codes "1"
 * to "6", the sort codes "A" to "C", and four keys that look like field names.
 */
package czmy.erp.main.constanse;

/**
 * 常用字段
 */

public class Comments {
    /**
     * The KEY_COMMODITY_* keys are not final, so code can reassign them at run time, and every
     * reader sees the new value.
     */
    public static String KEY_COMMODITY_POSISION = "key_commodity_posision";
    public static String KEY_COMMODITY_ID = "key_commodity_id";
    public static String KEY_COMMODITY_PRODUCT_BARCODE = "key_commodity_product_barcode";
    public static String KEY_COMMODITY_PRODUCT_WAREHOUSE_CELLNO = "key_commodity_product_warehouse_cellno";
    public static String KEY_COMMODITY_UNCOMP = "key_commodity_uncomp";
    public static String KEY_COMMODITY_COMP = "key_commodity_comp";
    public static String KEY_COMMODITY_TYPE = "key_commodity_type";


    /**
     * Type codes are digit strings, not ints, so compare them with equals; each of the six values
     * is distinct.
     */
    public static final String TYPE_SHOU = "1";
    public static final String TYPE_RU = "2";
    public static final String TYPE_YI = "3";
    public static final String TYPE_PAN = "4";
    public static final String TYPE_JIAN = "5";
    public static final String TYPE_CHU = "6";

    /**
     * Generic keys named for the value type they carry, so one receiving screen reads one value of
     * each kind.
     */
    public static final String KEY_INTENT_INT = "key_intent_int";
    public static final String KEY_INTENT_BOOLEAN = "key_intent_boolean";
    public static final String KEY_INTENT_BOOLEAN_SCAN = "key_intent_boolean_scan";
    public static final String KEY_INTENT_STRING = "key_intent_string";

    public static final String KEY_INTENT_OBJECT = "key_intent_object";
    // 排序类型
    public static final String SORT_BY_TYPE = "A";

    /**
     * B and C are opposite orders of the same date sort, and A sorts by type.
     */
    public static final String SORT_BY_DATE_UP = "B";

    public static final String SORT_BY_DATE_DOWN = "C";

    /**
     * Unlike the other keys, these four values are camelCase names rather than lowercase "key_"
     * strings, and none of them is final.
     */
    public static String KEY_RUIN_TYPE = "ruInId";
    public static String KEY_MODEL_TYPE = "ruInfo";
    public static String KEY_CAN_TYPE = "canSubmit";
    public static String KEY_POSITION_TYPE = "mPosition";

}
