/*
 * Builds the HTTPS addresses of the server endpoints the app calls. The host is picked once, when
 * the class initializes: the test host in debug builds, otherwise the normal host, and a JVM
 * system property named erp.server overrides either one. Each getter then appends a path under
 * api/virtual to that fixed base. Because MODE and BASE_URL are static finals, changing the
 * property or the debug state after the class has loaded does not change these addresses. writeLog
 * is the exception: it resolves its own host on every call.
 */
package czmy.erp.main.network.url;

import czmy.erp.engine.tools.GloHelper;

public class NetworkAPI {

    /**
     * Success is -1, not 0, so an int left at its default of zero matches ERROR_UNKNOWN rather
     * than ERROR_NONE.
     */
    public final static int ERROR_NONE = -1;                    //没有错误
    public final static int ERROR_CHECK = 10;                   //校验不通过
    public final static int ERROR_UNLOGIN = 20;                 //用户根本没登陆
    public final static int ERROR_UNAUTHORIZE = 21;             //用户登陆了，但是没有足够权限
    public final static int ERROR_CUSTOM = 30;                  //自定义提示错误
    public final static int ERROR_LOW_VERSION = 50;             //下载地址没有数据
    public final static int ERROR_API_CLOSED = 60;              //服务器API已经下线
    public final static int ERROR_UNKNOWN = 0;                  //未知错误

    public static final String REQUEST_PRIVATE_KEY = "YOUR_REQUEST_PRIVATE_KEY";                    //私钥

    public static final String APP_ID = "android-stock";                //模块名

    private static final String MODE_TEST = "203.0.113.10:8010/";
    private static final String MODE_NORMAL = "erp-server.example/";
    private static final String HTTPS = "https://";
    /**
     * GloHelper.isDebug() is read once, during static initialization, and the choice is kept for
     * the life of the process.
     */
    private static final String MODE = GloHelper.isDebug() ? MODE_TEST : MODE_NORMAL;

    private static final String BASE_URL = HTTPS + host(MODE);
    /**
     * Unlike the getters, this is a field computed once at class init. It is not final, so it
     * holds whatever value was last assigned to it.
     */
    public static String URL_DICTIONARY = BASE_URL + "api/virtual/GetDictionary";

    public static String getLoginTenant() {
        return BASE_URL + "api/virtual/GetLoginTenant";
    }

    public static String getLoginUrl() {
        return BASE_URL + "api/virtual/Login";
    }

    public static String getUserInfoUrl() {
        return BASE_URL + "api/virtual/UserInfoGet";
    }

    public static String getHomeTaskListUrl() {
        return BASE_URL + "api/virtual/GetTaskList";
    }

    public static String searchHomeCompleteListUrl() {
        return BASE_URL + "api/virtual/SearchCompleteList";
    }

    public static String passwordChangeUrl() {
        return BASE_URL + "api/virtual/PasswordModify";
    }

    public static String logOutUrl() {
        return BASE_URL + "api/virtual/Logout";
    }

    /**
     * Resolves to the same path as getJianDetailList; changing one of them does not change the
     * other.
     */
    public static String getStockPickInfo() {
        return BASE_URL + "api/virtual/GetStockPickDetail";
    }

    //盘点头部描述
    public static String getStockPanHeadInfo() {
        return BASE_URL + "api/virtual/GetStockPanDianDetail";
    }

    //盘点明细列表
    public static String getPanDetailList() {
        return BASE_URL + "api/virtual/SearchStockPanDianItem";
    }

    public static String getJianDetailList() {
        return BASE_URL + "api/virtual/GetStockPickDetail";
    }

    //拣货提交
    public static String getJianCommitUrl() {
        return BASE_URL + "api/virtual/PickStockPick";
    }

    //拣标记完成
    public static String getJianMarkCompleteUrl() {
        return BASE_URL + "api/virtual/MarkStockPick";
    }

    public static String getShouDetail() {
        return BASE_URL + "api/virtual/GetStockReceiveDetail";
    }

    public static String getStockRuHeadInfo() {
        return BASE_URL + "api/virtual/GetStockPushDetail";
    }

    //仓位状态
    public static String getWareHouseState() {
        return BASE_URL + "api/virtual/IsWarehouseCellEmpty";
    }

    public static String getShouCommitUrl() {
        return BASE_URL + "api/virtual/UpdateStockReceive";
    }

    //移库明细列表
    public static String getYiDetail() {
        return BASE_URL + "api/virtual/GetStockMoveDetail";
    }

    //移库移库提交及仓位修改
    public static String getYiCommitUrl() {
        return BASE_URL + "api/virtual/CompleteStockMove";
    }

    //盘点提交
    public static String getPanCommitUrl() {
        return BASE_URL + "api/virtual/TellStockPanDian";
    }

    //入库提交
    public static String getRuCommitUrl() {
        return BASE_URL + "api/virtual/UpdateStockPush";
    }

    //入库明细页面仓位完成
    @Deprecated
    public static String getRuEditOnlyUrl() {
        return BASE_URL + "api/virtual/UpdateStockPushOnly";
    }

    //入库明细页面仓位完成(新接口)
    public static String getRuCommitOnlyUrl() {
        return BASE_URL + "api/virtual/SubmitStockPush";
    }

    //出库明细查询列表
    public static String getChuKuDetailsUrl() {
        return BASE_URL + "api/virtual/ScanStockPop";
    }

    //出库提交
    public static String getChuKuCommitUrl() {
        return BASE_URL + "api/virtual/CompleteStockPop";
    }

    public static String getCommodityByWarehouseNoUrl() {
        return BASE_URL + "api/virtual/GetCellProductBatch";
    }

    public static String getWarehouseMovedUrl() {
        return BASE_URL + "api/virtual/OneStepStockMove";
    }

    //版本更新
    public static String getVersionUpdateUrl() {
        return BASE_URL + "api/virtual/CheckUpdateForAndroid";
    }

    //未发货列表查询
    public static String getUnSendListUrl() {
        return BASE_URL + "api/virtual/SearchUnpopList";
    }

    //写入日志
    public static String writeLog() {
        // Goes through host(), so when erp.server is set, log writes go to that host too and the
        // default port given here no longer applies. The address is rebuilt on every call.
        return HTTPS + host("203.0.113.10:8012/") + "home/write_log";
    }

    //系统属性 erp.server（如 127.0.0.1:8010/）把所有地址指向本机
    public static String host(String fixed) {
        return System.getProperty("erp.server", fixed);
    }

    //获取所有权限
    public static String getPermissions() {
        return BASE_URL + "api/virtual/GetPermissions";
    }

    //扫商品 判断仓位是否需要分配pick
    public static String getMarkStockPush() {
        return BASE_URL + "api/virtual/MarkStockPush";
    }

    //库存预警列表
    public static String getKuWeiListInfo() {
        return BASE_URL + "api/virtual/StockUserInventoryWarningMessage_Search";
    }

    //设置库存预警下限
    public static String setKuWeiWarningQuantity() {
        return BASE_URL + "api/virtual/StockUserInventoryWarningMessage_SetQuantity";
    }

    //库存预警设置已读
    public static String setKuWeiWarningRead() {
        return BASE_URL + "api/virtual/StockUserInventoryWarningMessage_SetRead";
    }

    //库存预警获取未读数量
    public static String getKuWeiUnReadCount() {
        return BASE_URL + "api/virtual/StockUserInventoryWarningMessage_GetUnreadCount";
    }

    //入库单入仓暂存按钮
    public static String updateStockPushOnly_ForOneItem() {
        return BASE_URL + "api/virtual/UpdateStockPushOnly_ForOneItem";
    }
    //自动打印装车单
    public static String printTaskSendStockPick() {
        return BASE_URL + "api/virtual/PrintTaskSendStockPick";
    }

}
