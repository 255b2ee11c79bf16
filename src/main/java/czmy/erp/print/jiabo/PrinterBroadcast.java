/*
 * Keeps one broadcast receiver for "action.connect.status" and turns each printer status reply
 * into a message for registered listeners. Only replies tagged with request code 0xfe are handled,
 * the same code PrinterPiaoServiceConnect sends with its status query. A status of 0 is reported
 * as success and any other value as a failure whose text names one error bit. Callers must call
 * register with a Context before any reply can arrive, and listeners are kept in a list shared by
 * every user of the single instance.
 */
package czmy.erp.print.jiabo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.blankj.utilcode.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class PrinterBroadcast {

    private static PrinterBroadcast printer;
    /**
     * Must equal the request code passed to queryPrinterStatus in PrinterPiaoServiceConnect, or
     * every reply is ignored.
     */
    private static final int MAIN_QUERY_PRINTER_STATUS = 0xfe;

    //广播接收器
    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Other broadcasts on the same action that carry a different request code, or no
            // request code (default -1), are dropped without notifying anyone.
            if (intent.getAction().equals("action.connect.status")
                    && intent.getIntExtra("action.printer.request_code", -1) == MAIN_QUERY_PRINTER_STATUS) {
                // If the extra is missing, the default 16 is the 0x10 bit, so the listeners are
                // told the query timed out.
                int status = intent.getIntExtra("action.printer.real.status", 16);

                ToastUtils.showShort("status===" + status);
                if (status == 0) {
                    String strStatus = "打印机正常";
                    // Null entries and listeners whose useful flag is false are skipped, but they
                    // stay in the list.
                    for (int i = 0; i < onStatusRequestListenerList.size(); i++) {
                        OnStatusRequestListener onStatusRequestListener = onStatusRequestListenerList.get(i);
                        if (onStatusRequestListener != null && onStatusRequestListener.useful) {
                            onStatusRequestListener.statusInfo(true, strStatus);
                        }
                    }
                } else {
                    String str = "打印机 ";
                    // Only the lowest set bit is named. For example, status 6 (bits 2 and 4)
                    // reports out of paper only, and a value with none of these five bits, such as
                    // 32, leaves just the "打印机 " prefix.
                    if ((status & 1) > 0) {
                        str += "脱机";
                    } else if ((status & 2) > 0) {
                        str += "缺纸";
                    } else if ((status & 4) > 0) {
                        str += "打印机开盖";
                    } else if ((status & 8) > 0) {
                        str += "打印机出错";
                    } else if ((status & 0x10) > 0) {
                        str += "查询超时";
                    }
                    for (int i = 0; i < onStatusRequestListenerList.size(); i++) {
                        OnStatusRequestListener onStatusRequestListener = onStatusRequestListenerList.get(i);
                        if (onStatusRequestListener != null && onStatusRequestListener.useful) {
                            onStatusRequestListener.statusInfo(false, str);
                        }
                    }
                }
            }
        }
    };
    /**
     * Duplicates are allowed, so a listener added twice is notified twice per reply.
     */
    private List<OnStatusRequestListener> onStatusRequestListenerList = new ArrayList<>();

    /**
     * Creates the shared instance lazily on first call, so the receiver and the listener list are
     * shared by every caller.
     */
    public static PrinterBroadcast getInstance() {
        if (printer == null) {
            synchronized (PrinterBroadcast.class) {
                if (printer == null) {
                    printer = new PrinterBroadcast();
                }
            }
        }
        return printer;
    }

    public void register(Context context) {
        // Unregistering first keeps repeated register calls from registering the same receiver
        // object twice.
        unregister(context);
        context.registerReceiver(getBroadcastReceiver(), new IntentFilter("action.connect.status"));
    }

    public void unregister(Context context) {
        try {
            // Throws when the receiver is not registered with this context; the exception is only
            // printed, so unregister may be called before any register.
            context.unregisterReceiver(getBroadcastReceiver());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private BroadcastReceiver getBroadcastReceiver() {
        return mBroadcastReceiver;
    }


    public void addOnStatusRequestListener(OnStatusRequestListener onStatusRequestListener) {
        onStatusRequestListenerList.add(onStatusRequestListener);
    }

    public void removeOnStatusRequestListener(OnStatusRequestListener onStatusRequestListener) {
        // Removes only the first matching entry.
        onStatusRequestListenerList.remove(onStatusRequestListener);
    }

    /**
     * Empties the whole list, whatever listener is passed in.
     */
    public void clearOnStatusRequestListener(OnStatusRequestListener onStatusRequestListener) {
        onStatusRequestListenerList.clear();
    }
}
