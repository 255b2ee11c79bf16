/*
 * Factory methods for preset PrinterInfo settings: high resolution, landscape and half cut. The
 * two presets differ only in isAutoCut, which is off for commodity labels and on for the default.
 * Each call returns a new object that the caller can adjust.
 */
package czmy.erp.print.brother;

import com.brother.ptouch.sdk.PrinterInfo;

public class PrinterInfoTemplate {
    public static PrinterInfo getCommodityPrinterInfo() {
        PrinterInfo printerInfo = new PrinterInfo();
        printerInfo.printQuality = PrinterInfo.PrintQuality.HIGH_RESOLUTION;
        printerInfo.orientation = PrinterInfo.Orientation.LANDSCAPE;
        printerInfo.isHalfCut = true;
        printerInfo.isAutoCut = false;
        return printerInfo;
    }


    public static PrinterInfo getDefaultPrinterInfo() {
        PrinterInfo printerInfo = new PrinterInfo();

        printerInfo.printQuality = PrinterInfo.PrintQuality.HIGH_RESOLUTION;
        printerInfo.orientation = PrinterInfo.Orientation.LANDSCAPE;
        printerInfo.isHalfCut = true;
        printerInfo.isAutoCut = true;

        return printerInfo;
    }
}
