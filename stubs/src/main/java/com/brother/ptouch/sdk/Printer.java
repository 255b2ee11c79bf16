// Stand-in for the Brother SDK's Printer: a device stand-in whose network printers are registered by tests and which keeps the images it printed.
package com.brother.ptouch.sdk;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class Printer {
    /** Printers the network search finds; empty unless a test adds some. */
    public static final List<NetPrinter> NET_PRINTERS = new CopyOnWriteArrayList<>();
    /** Every image sent to a printer, in order. */
    public static final List<Bitmap> PRINTED_IMAGES = new CopyOnWriteArrayList<>();

    public static void addNetPrinter(NetPrinter printer) {
        NET_PRINTERS.add(printer);
    }

    /** The registered printers whose model name contains the given model, e.g. "PT-P750W". */
    public NetPrinter[] getNetPrinters(String modelName) {
        List<NetPrinter> found = new ArrayList<>();
        for (NetPrinter printer : NET_PRINTERS) {
            if (printer.modelName != null && printer.modelName.contains(modelName)) {
                found.add(printer);
            }
        }
        return found.toArray(new NetPrinter[0]);
    }

    public boolean setPrinterInfo(PrinterInfo printerInfo) {
        return true;
    }

    public boolean startCommunication() {
        return true;
    }

    public PrinterStatus printImage(Bitmap bitmap) {
        PRINTED_IMAGES.add(bitmap);
        PrinterStatus status = new PrinterStatus();
        // This stub always reports success without contacting a device; the Brother SDK returns
        // the printer's actual error code.
        status.errorCode = PrinterInfo.ErrorCode.ERROR_NONE;
        return status;
    }

    public boolean endCommunication() {
        return true;
    }
}
