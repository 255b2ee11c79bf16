/*
 * Prints a one-dimensional barcode label for a commodity on a networked Brother label printer. A
 * call to printCommodityOneCode rejects empty content and asks PrinterSearch for printers of the
 * fixed model. Back on the main thread, it either prints straight to the single printer found or
 * fills a selection dialog and waits for a pick. Both paths build the same PrinterInfo and render
 * the label bitmap through PrintBitmapCreator. They then hand off to print, which runs the job on
 * the thread pool, reports back on the main thread and records the print count on success.
 */
package czmy.erp.print.brother;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.brother.ptouch.sdk.LabelInfo;
import com.brother.ptouch.sdk.NetPrinter;
import com.brother.ptouch.sdk.PrinterInfo;

import czmy.erp.engine.application.Applecation;
import czmy.erp.engine.manager.ThreadPoolManager;
import czmy.erp.main.utils.PrinterSPTools;
import czmy.erp.print.brother.common.AdapterPrinterDeviceSearch;
import czmy.erp.print.brother.printprocess.PrintProcess;

/**
 * Each instance holds its activity and its own device dialog; the print step itself is static and
 * shared by all instances.
 */
public class BrotherPrintTools {

    private PrinterInfo.Model defPrinterModel = PrinterInfo.Model.PT_P750W;
    /**
     * The label size goes to the SDK as an index, the ordinal of LabelInfo.PT.W24, not as the enum
     * value.
     */
    private int defLabelNameIndex = LabelInfo.PT.W24.ordinal();
    private static boolean isPrinting = false;

    public interface OnPrinterStatueListener {
        void printed(boolean isSuccess);
    }

    private DialogPrinterDeviceSearch mDialogPrinterDeviceSearch;

    private Activity activity;

    private BrotherPrintTools(Activity context) {
        this.activity = context;
        initDialog(context);
    }

    private void initDialog(Context context) {
        mDialogPrinterDeviceSearch = new DialogPrinterDeviceSearch(context);
    }

    /**
     * Not a singleton: each call creates a new instance and a new dialog tied to the given
     * activity, which is used both to inflate the barcode layout and to decide whether the dialog
     * may be shown.
     */
    public static BrotherPrintTools getInstance(Activity context) {
        return new BrotherPrintTools(context);
    }

    /**
     * Same as the three-argument form with no listener; the print count is still recorded when the
     * job succeeds.
     */
    public void printCommodityOneCode(int count, String content) {
        printCommodityOneCode(count, content, null);
    }

    /**
     * The listener is called only after a print job has been attempted; for empty content, a
     * failed search or a null label bitmap it is never called. count is both the number of copies
     * and the value handed to the stored print count.
     */
    public void printCommodityOneCode(final int count, final String content, final OnPrinterStatueListener listener) {
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showShort("打印内容不能为空");
            return;
        }

        ToastUtils.showShort("正在搜索设备...");
        //先扫描可用打印机
        PrinterSearch.getInstance().findDevice(defPrinterModel, new PrinterSearch.OnSearchPrinterListener() {
            @Override
            public void success(final NetPrinter[] netPrinters) {
                // The search listener runs on the search thread, so the choice of branch is moved
                // to the main thread, where the dialog can be shown and the barcode layout
                // inflated.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        // PrinterSearch reports success only with at least one printer, so the
                        // else branch means two or more were found; for example, three printers
                        // lead to a dialog with three rows.
                        if (netPrinters.length == 1) {  //直接打印
                            PrinterInfo printerInfo = new PrinterInfo();
                            printerInfo.printQuality = PrinterInfo.PrintQuality.HIGH_RESOLUTION;
                            printerInfo.orientation = PrinterInfo.Orientation.LANDSCAPE;
                            printerInfo.isHalfCut = true;
                            printerInfo.isAutoCut = false;
                            printerInfo.pjSpeed = 0;
                            printerInfo.numberOfCopies = count;

                            // The address from the search result, together with Port.NET, makes
                            // the SDK reach this printer over the network.
                            printerInfo.ipAddress = netPrinters[0].ipAddress;
                            printerInfo.printerModel = defPrinterModel;
                            printerInfo.labelNameIndex = defLabelNameIndex;
                            printerInfo.port = PrinterInfo.Port.NET;

                            // The canvas is 570 wide by 400 high; the barcode image inside it is
                            // 570 by 280, and the content is also set as text in the same layout.
                            PrintBitmapCreator printBitmapCreator = new PrintBitmapCreator(570, 400);
                            Bitmap bitmap = printBitmapCreator.oneCodeBuilder().setCodeHeight(280).setCodeContent(content).createOneCodeBitmap(activity);
                            // A null bitmap means rendering failed; nothing is printed and the
                            // listener is not called.
                            if (bitmap != null) {
                                // Already on the main thread here, so this toast is queued and
                                // appears once this runnable returns.
                                new Handler(Looper.getMainLooper()).post(new Runnable() {
                                    @Override
                                    public void run() {
                                        ToastUtils.showShort("正在打印...");
                                    }
                                });

                                print(printerInfo, bitmap, content, count, listener);
                            }
                        } else {
                            //多台设备时选择打印机
                            mDialogPrinterDeviceSearch.setPrinterList(netPrinters);
                            mDialogPrinterDeviceSearch.setOnPrinterSelectListener(new AdapterPrinterDeviceSearch.OnPrinterDeviceSelectListener() {
                                @Override
                                public void select(NetPrinter netPrinter) {
                                    // Closes the chooser first; the rest mirrors the
                                    // single-printer branch but targets the address of the row
                                    // that was picked.
                                    mDialogPrinterDeviceSearch.close();

                                    PrinterInfo printerInfo2 = new PrinterInfo();
                                    printerInfo2.printQuality = PrinterInfo.PrintQuality.HIGH_RESOLUTION;
                                    printerInfo2.orientation = PrinterInfo.Orientation.LANDSCAPE;
                                    printerInfo2.isHalfCut = true;
                                    printerInfo2.isAutoCut = false;
                                    printerInfo2.pjSpeed = 0;
                                    printerInfo2.numberOfCopies = count;

                                    printerInfo2.ipAddress = netPrinter.ipAddress;
                                    printerInfo2.printerModel = defPrinterModel;
                                    printerInfo2.labelNameIndex = defLabelNameIndex;
                                    printerInfo2.port = PrinterInfo.Port.NET;

                                    PrintBitmapCreator printBitmapCreator = new PrintBitmapCreator(570, 400);
                                    Bitmap bitmap = printBitmapCreator.oneCodeBuilder().setCodeHeight(280).setCodeContent(content).createOneCodeBitmap(activity);
                                    if (bitmap != null) {
                                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                                            @Override
                                            public void run() {
                                                ToastUtils.showShort("正在打印...");
                                            }
                                        });
                                        print(printerInfo2, bitmap, content, count, listener);
                                    }
                                }
                            });

                            // The dialog needs a live activity window, so it is shown only while
                            // the activity is not finishing; otherwise no pick arrives and nothing
                            // prints.
                            if (activity != null && !activity.isFinishing()) {
                                mDialogPrinterDeviceSearch.show();
                            }
                        }
                    }
                });
            }

            @Override
            public void failed() {
                // failed also arrives on the search thread, so the toast is posted to the main
                // thread; the caller's listener is not notified.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showShort("未找到设备");
                    }
                });
            }
        });
    }

    /**
     * The print waits for the printer, so it runs on the pool, one job at a time on the shared
     * PrintProcess, and its answer comes back to the main thread.
     */
    private static void print(final PrinterInfo printerInfo, final Bitmap bitmap, final String content, final int count,
                              final OnPrinterStatueListener listener) {
        ThreadPoolManager.getExService().execute(new Runnable() {
            @Override
            public void run() {
                final boolean isSuccess;
                // Locking on the PrintProcess class serialises jobs from all BrotherPrintTools
                // instances, because setPrinterInfo and printBitmap act on one shared instance and
                // another job's settings must not land between the two calls.
                synchronized (PrintProcess.class) {
                    isSuccess = PrintProcess.getInstance().setPrinterInfo(printerInfo).printBitmap(bitmap);
                }
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        // The stored count is updated on the main thread and only for successful
                        // jobs, with the content and copy count passed to PrinterSPTools.
                        if (isSuccess) {
                            PrinterSPTools.updatePrintCountCommodityCode(Applecation.getInstance(), content, count);
                        }
                        if (listener != null) {
                            listener.printed(isSuccess);
                        }
                    }
                });
            }
        });
    }
}
