/*
 * Sends a Bitmap to a printer through the SDK Printer class and reports whether it printed without
 * an error code. One shared instance holds the PrinterInfo given to setPrinterInfo, and that call
 * must come before printBitmap. printBitmap runs the start-communication, print-image,
 * end-communication sequence on a pool thread from ThreadPoolManager and waits for the result.
 * Every failure path, from a null bitmap to an SDK exception, ends as false.
 */
package czmy.erp.print.brother.printprocess;

import android.graphics.Bitmap;
import android.util.Log;

import com.brother.ptouch.sdk.Printer;
import com.brother.ptouch.sdk.PrinterInfo;
import com.brother.ptouch.sdk.PrinterStatus;

import czmy.erp.engine.manager.ThreadPoolManager;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

public class PrintProcess {


    private static PrintProcess mPrintProcess;

    /**
     * Creates the shared instance on first use; the second null check, made under the class lock,
     * keeps two racing threads from both constructing one.
     */
    public static PrintProcess getInstance() {
        if (mPrintProcess == null) {
            synchronized (PrintProcess.class) {
                if (mPrintProcess == null) {
                    mPrintProcess = new PrintProcess();
                }
            }
        }
        return mPrintProcess;
    }

    /**
     * Shared by all callers of the singleton, so the last PrinterInfo set applies to every later
     * print.
     */
    private PrinterInfo printerInfo;

    public PrintProcess setPrinterInfo(PrinterInfo printerInfo) {
        this.printerInfo = printerInfo;
        return this;
    }

    public boolean printBitmap(final Bitmap bitmap) {
        boolean isSuccess = false;
        if (bitmap == null) {
            Log.w("WifiBroPrinter", "bitmap\u5bf9\u8c61 \u4e3a\u7a7a");
            return false;
        }

        if (!checkPrinterInfo()) {
            Log.w("WifiBroPrinter", "PrinterInfo \u4e3a\u7a7a");
            return false;
        }
        // submit returns at once, but future.get below blocks the calling thread until the task
        // ends, so printBitmap gives its answer synchronously.
        Future<Boolean> future = ThreadPoolManager.getExService().submit(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                Boolean success = false;
                try {
                    // A new SDK Printer is built for each call, so no connection state carries
                    // over from one print to the next.
                    Printer mPrinter = new Printer();
                    mPrinter.setPrinterInfo(printerInfo);
                    PrinterStatus mPrintResult = null;
                    //开始通信
                    mPrinter.startCommunication();
                    // Once started, communication is ended whatever the print gives.
                    try {
                        //打印Image
                        mPrintResult = mPrinter.printImage(bitmap);
                        if (mPrintResult.errorCode != PrinterInfo.ErrorCode.ERROR_NONE) {
                            Log.w("WifiBroPrinter", "\u6253\u5370ERROR---" + mPrintResult.errorCode);
                            success = false;
                        } else {
                            success = true;
                            Log.w("WifiBroPrinter", "\u6b63\u5728\u6253\u5370");
                        }
                    } finally {
                        // Runs in finally so communication is closed even when printImage throws;
                        // the outer catch then turns that exception into false.
                        mPrinter.endCommunication();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    success = false;
                }
                return success;
            }
        });
        try {
            isSuccess = future.get();
        } catch (InterruptedException e) {
            e.printStackTrace();
            isSuccess = false;
        } catch (ExecutionException e) {
            e.printStackTrace();
            isSuccess = false;
        }
        return isSuccess;
    }

    private boolean checkPrinterInfo() {
        return printerInfo != null;
    }

}
