/*
 * Pairs a PickId with a PrinterName, both plain strings with accessors and null until set.
 */
package czmy.erp.main.model.requestdata.taskinfo;

import czmy.erp.main.model.ModelSrlzb;

public class PrintTaskSendStockPickParam extends ModelSrlzb {
    /**
     * The id and the printer name are independent; nothing here checks that either is present.
     */
    private String PickId;
    private String PrinterName;

    public String getPrinterName() {
        return PrinterName;
    }

    public void setPrinterName(String printerName) {
        PrinterName = printerName;
    }

    public String getPickId() {
        return PickId;
    }

    public void setPickId(String pickId) {
        PickId = pickId;
    }
}
