/*
 * Keeps per-user print counters in one SharedPreferences file for three kinds of printed item:
 * order numbers, commodity codes and batch numbers. Each key joins a type prefix, the current
 * user's id from UserTools and the item value, so the same item is counted separately for each
 * user. The update methods read the old value, with 0 when it is absent, store old plus count and
 * return that sum. The get methods read the same key without changing it.
 */
package czmy.erp.main.utils;

import android.content.Context;

import czmy.erp.engine.manager.SharedPreferenceManager;
import czmy.erp.main.model.receivedata.login.ModelUserInfoGet;

public class PrinterSPTools {
    /**
     * Name of the preference file shared by all three kinds of counter.
     */
    private static String SP_NAME_PRINT_COUNT = "SP_NAME_PRINT_COUNT";
    /**
     * Key prefix for order-number counters; the prefixes keep the three kinds apart even when the
     * same value is used.
     */
    private static String JIAN_ORDER_PRINT_TIMES = "JIAN_ORDER_PRINT_TIMES";
    private static String RU_BATCH_NO_PRINT_TIMES = "RU_BATCH_NO_PRINT_TIMES";
    private static String COMMODITY_CODE_PRINT_TIMES = "COMMODITY_CODE_PRINT_TIMES";

    /**
     * 累加打印次数
     *
     * @param orderNo
     * @param count
     * @return 累加后的打印次数
     */
    public static int updatePrintCountJianOrder(Context context, String orderNo, int count) {
        //存入打印次数
        int oldCount;
        ModelUserInfoGet modelUserInfoGet = UserTools.getUserInfo(context);
        // Key example: user id "12" and order "A01" give "JIAN_ORDER_PRINT_TIMES12A01".
        oldCount = SharedPreferenceManager.HandleSharedPre.getIntFromSp(context, SP_NAME_PRINT_COUNT, JIAN_ORDER_PRINT_TIMES + modelUserInfoGet.getId() + orderNo, 0);
        SharedPreferenceManager.HandleSharedPre.putInt2Sp(context, SP_NAME_PRINT_COUNT, JIAN_ORDER_PRINT_TIMES + modelUserInfoGet.getId() + orderNo, oldCount + count);
        // If 2 is stored and count is 3, this stores and returns 5.
        return oldCount + count;
    }

    /**
     * Returns 0 for an order this user has never updated.
     */
    public static int getPrintCountJianOrder(Context context, String orderNo) {
        ModelUserInfoGet modelUserInfoGet = UserTools.getUserInfo(context);
        return SharedPreferenceManager.HandleSharedPre.getIntFromSp(context, SP_NAME_PRINT_COUNT, JIAN_ORDER_PRINT_TIMES + modelUserInfoGet.getId() + orderNo, 0);
    }

    /**
     * Same read, add and store steps as updatePrintCountJianOrder, but keyed with the commodity
     * code prefix.
     */
    public static int updatePrintCountCommodityCode(Context context, String code, int count) {
        //存入打印次数
        int oldCount;
        ModelUserInfoGet modelUserInfoGet = UserTools.getUserInfo(context);
        oldCount = SharedPreferenceManager.HandleSharedPre.getIntFromSp(context, SP_NAME_PRINT_COUNT, COMMODITY_CODE_PRINT_TIMES + modelUserInfoGet.getId() + code, 0);
        SharedPreferenceManager.HandleSharedPre.putInt2Sp(context, SP_NAME_PRINT_COUNT, COMMODITY_CODE_PRINT_TIMES + modelUserInfoGet.getId() + code, oldCount + count);
        return oldCount + count;
    }

    /**
     * Returns 0 for a code that has no stored count for this user.
     */
    public static int getPrintCountCommodityCode(Context context, String code) {
        ModelUserInfoGet modelUserInfoGet = UserTools.getUserInfo(context);
        return SharedPreferenceManager.HandleSharedPre.getIntFromSp(context, SP_NAME_PRINT_COUNT, COMMODITY_CODE_PRINT_TIMES + modelUserInfoGet.getId() + code, 0);
    }

    /**
     * Same read, add and store steps as updatePrintCountJianOrder, but keyed with the batch number
     * prefix.
     */
    public static int updatePrintRuBatchNo(Context context, String batchNo, int count) {
        //存入打印次数
        int oldCount;
        ModelUserInfoGet modelUserInfoGet = UserTools.getUserInfo(context);
        oldCount = SharedPreferenceManager.HandleSharedPre.getIntFromSp(context, SP_NAME_PRINT_COUNT, RU_BATCH_NO_PRINT_TIMES + modelUserInfoGet.getId() + batchNo, 0);
        SharedPreferenceManager.HandleSharedPre.putInt2Sp(context, SP_NAME_PRINT_COUNT, RU_BATCH_NO_PRINT_TIMES + modelUserInfoGet.getId() + batchNo, oldCount + count);
        return oldCount + count;
    }

    /**
     * Returns 0 for a batch number that has no stored count for this user.
     */
    public static int getPrintRuBatchNo(Context context, String batchNo) {
        ModelUserInfoGet modelUserInfoGet = UserTools.getUserInfo(context);
        return SharedPreferenceManager.HandleSharedPre.getIntFromSp(context, SP_NAME_PRINT_COUNT, RU_BATCH_NO_PRINT_TIMES + modelUserInfoGet.getId() + batchNo, 0);
    }

}
