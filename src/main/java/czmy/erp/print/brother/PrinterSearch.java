/*
 * Looks for networked printers of a given model on a background thread and reports through a
 * listener. findDevice starts a new thread that queries the SDK up to findCount times, toasting on
 * the main thread after each empty answer. It calls success with the first non-empty result, or
 * failed after all attempts. Both callbacks run on that search thread, not the main thread.
 */
package czmy.erp.print.brother;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.blankj.utilcode.util.ToastUtils;
import com.brother.ptouch.sdk.NetPrinter;
import com.brother.ptouch.sdk.Printer;
import com.brother.ptouch.sdk.PrinterInfo;

public class PrinterSearch {

    private static PrinterSearch mPrinterSearch;

    /**
     * Created lazily and shared by all callers; the second null check inside the lock keeps two
     * threads that both saw null from each creating an instance.
     */
    public static PrinterSearch getInstance() {
        if (mPrinterSearch == null) {
            synchronized (PrinterSearch.class) {
                if (mPrinterSearch == null) {
                    mPrinterSearch = new PrinterSearch();
                }
            }
        }
        return mPrinterSearch;
    }

    public interface OnSearchPrinterListener {
        void success(NetPrinter[] netPrinters);

        void failed();
    }

    private Thread mThread;
    /**
     * The number of queries before failed is reported: with 3, a network without matching printers
     * gives three toasts and then failed.
     */
    private static int findCount = 3;
    private boolean isStop = false;

    public void findDevice(PrinterInfo.Model model, final OnSearchPrinterListener listener) {
        if (model == null) {
            Log.w(this.getClass().getName(), "findDevice model==null");
            return;
        }

        isStop = false;

        // The SDK is given the model name with dashes, e.g. PT_P750W becomes PT-P750W.
        final String fixModelName = model.name().replaceAll("_", "-");
        mThread = new Thread(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < findCount; i++) {
                    // Each attempt uses a fresh Printer object for its query.
                    Printer printer = new Printer();
                    NetPrinter[] netPrinters = printer.getNetPrinters(fixModelName);
                    if (netPrinters.length <= 0) {
                        Log.d("netPrinters_success", "netPrinters.length=" + netPrinters.length);

                        Handler mHandler = new Handler(Looper.getMainLooper());
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.showShort("正在搜索设备...");
                            }
                        });
                    } else {
                        if (listener != null) {
                            listener.success(netPrinters);
                        }
                        // Returning here skips the remaining attempts and the failed callback.
                        return;
                    }
                }

                if (listener != null) {
                    listener.failed();
                }
            }
        });

        mThread.start();
    }

    /**
     * Interrupts only the most recently started search thread, since mThread holds just that one.
     */
    public void stopSearch() {
        if (mThread != null) {
            mThread.interrupt();
        }
    }
}
