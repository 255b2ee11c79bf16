/*
 * Binds to GpPrintService as a single shared ServiceConnection and keeps the returned GpService
 * proxy. Once bound, it opens a Wi-Fi port to a receipt printer, with the IP and port read from
 * shared preferences or taken from built-in defaults. Binding is asynchronous: connection only
 * requests it, and mGpService stays null until onServiceConnected runs. That callback calls
 * resetEscIp, which waits one second on the main handler and then opens port slot 0. checkState
 * sends a status query whose answer comes back as a broadcast for PrinterBroadcast, so that
 * receiver has to be registered to see results.
 */
package czmy.erp.print.jiabo.piao;

import android.Manifest;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.os.IBinder;
import android.os.RemoteException;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.util.Log;

import com.blankj.utilcode.util.ToastUtils;
import com.gprinter.aidl.GpService;
import com.gprinter.service.GpPrintService;

import czmy.erp.engine.application.Applecation;
import czmy.erp.engine.manager.SharedPreferenceManager;
import czmy.erp.engine.tools.GloHelper;
import czmy.erp.print.DeviceConnFactoryManager;
import czmy.erp.print.ThreadPool;

public class PrinterPiaoServiceConnect implements ServiceConnection {
    /**
     * Preference file and keys that resetEscIp reads the printer IP and port from.
     */
    public static final String SP_PRINTER_CONFIG_NAME = "PRINTER_CONFIG_SP_NAME";
    public static final String SP_PRINTER_ESC_IP_CONFIG_KEY = "SP_PRINTER_ESC_IP_CONFIG_KEY";
    public static final String SP_PRINTER_ESC_PORT_CONFIG_KEY = "SP_PRINTER_ESC_PORT_CONFIG_KEY";
    private String TAG = "PrinterServiceConn";
    private static PrinterPiaoServiceConnect printerServiceConnection;
    private GpService mGpService;
    /**
     * Printer index passed to queryPrinterStatus.
     */
    public static int mPrinterIndex = 1;
    public static int mPrinterId = 1;
    private ThreadPool threadPool;
    private int rel;
    /**
     * Must equal PrinterBroadcast's constant so that its receiver accepts the status reply.
     */
    private static final int MAIN_QUERY_PRINTER_STATUS = 0xfe;
    /**
     * Fallback IP when none is stored; it can be overridden through the "erp.printer" system
     * property.
     */
    public static final String testIP = System.getProperty("erp.printer", "192.168.1.101");
    public static final int testPort = 9100;
    public static final int PRINT_PORT_TYPE = 3;


    public static PrinterPiaoServiceConnect getInstance() {
        if (printerServiceConnection == null) {
            synchronized (PrinterPiaoServiceConnect.class) {
                if (printerServiceConnection == null) {
                    printerServiceConnection = new PrinterPiaoServiceConnect();
                }
            }
        }
        return printerServiceConnection;
    }

    public GpService getGpService() {
        return mGpService;
    }

    public boolean connection(Context context) {
        // Without READ_PHONE_STATE nothing is bound and false is returned; true means only that
        // binding was requested.
        int permissResult = ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE);
        if (permissResult == PackageManager.PERMISSION_GRANTED) {
            Intent intent = new Intent(context, GpPrintService.class);
            // Drops any earlier binding first, which also clears mGpService until the new
            // connection arrives.
            connectionBreak(context);
            context.bindService(intent, this, Context.BIND_AUTO_CREATE);
            return true;
        }
        return false;
    }

    public void connectionBreak(Context context) {
        try {
            // Throws if this connection is not currently bound; the exception is printed and
            // ignored.
            context.unbindService(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // An unbound service is no longer reachable, so the next use binds again.
        mGpService = null;
    }

    /**
     * True only after onServiceConnected and until onServiceDisconnected or connectionBreak.
     */
    public boolean isConnecting(){
        return mGpService != null;
    }

    /**
     * When unbound, this requests binding and still schedules the port open below, and
     * onServiceConnected will call back here and schedule it again.
     */
    public void resetEscIp() {
        if (!isConnecting()){
            if (!connection(Applecation.getInstance())){
                ToastUtils.showShort("暂时无法使用打印机\n请在系统设置中开启权限");
                return;
            }
        }
        // The values are read now and captured, so later preference changes do not affect the
        // pending run.
        final String thisIP = SharedPreferenceManager.HandleSharedPre.getStringFromSp(Applecation.getInstance(), SP_PRINTER_CONFIG_NAME, SP_PRINTER_ESC_IP_CONFIG_KEY, "");
        final int thisPort = SharedPreferenceManager.HandleSharedPre.getIntFromSp(Applecation.getInstance(), SP_PRINTER_CONFIG_NAME, SP_PRINTER_ESC_PORT_CONFIG_KEY, 0);
        // Runs resetIp on the main thread about one second later.
        Applecation.getMainHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                resetIp(thisIP, thisPort);
            }
        }, 1000);
    }

    private void resetIp(String ip, int port) {
        //获取ip
        if (TextUtils.isEmpty(ip)) {
            // A null or empty stored IP falls back to testIP.
            ip = testIP;
            GloHelper.logE(getClass(), "从sp取ip失败，使用默认ip:"+ip);
        }
        // A port of 0, the default passed when reading above, counts as not configured and becomes
        // 9100.
        if (port == 0) {
            port = testPort;
            GloHelper.logE(getClass(), "从sp取port失败，使用默认port:"+port);
        }
        // Id 0 matches index 0, the slot whose port is opened on the next line.
        DeviceConnFactoryManager.Build build = new DeviceConnFactoryManager.Build();
        build.setConnMethod(DeviceConnFactoryManager.CONN_METHOD.WIFI)
                .setIp(ip)
                .setId(0)
                .setPort(port)
                .build();
        DeviceConnFactoryManager.getDeviceConnFactoryManagers()[0].openPort();
    }

    public void checkState() {
        if (!isConnecting()){
            if (!connection(Applecation.getInstance())){
                ToastUtils.showShort("暂时无法使用打印机\n请在系统设置中开启权限");
                return;
            }
        }
        // the service binds asynchronously, so it may not be available yet
        if (mGpService == null) {
            return;
        }
        try {
            // The result is not returned here; the reply is expected as an "action.connect.status"
            // broadcast carrying MAIN_QUERY_PRINTER_STATUS.
            mGpService.queryPrinterStatus(mPrinterIndex, 500, MAIN_QUERY_PRINTER_STATUS);
        } catch (RemoteException e1) {
            // A failed query is logged and shown as a toast, with no retry.
            e1.printStackTrace();
            Log.e(TAG, "查询打印机状态出错：" + e1.toString());
            ToastUtils.showShort("查询打印机状态出错：" + e1.toString());
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        GloHelper.logD(TAG, "onServiceDisconnected() called");
        // Clearing the proxy makes isConnecting false, so the next checkState or resetEscIp binds
        // again.
        mGpService = null;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        // isConnecting is true from here on, so the resetEscIp call below opens the port without
        // binding again.
        mGpService = GpService.Stub.asInterface(service);
        GloHelper.logD(TAG, "onServiceConnected() called");
        resetEscIp();
    }
}
