/*
 * Describes one move in the warehouse: a source CellId and BatchId, a Quantity and a destination
 * InWarehouseCellNo, all strings with plain accessors.
 */
package czmy.erp.main.model.requestdata.warehouse;

import czmy.erp.main.model.ModelSrlzb;

public class ModelWarehouseMovedParams extends ModelSrlzb {
    private String CellId;
    private String BatchId;
    /**
     * Held as text, so this class does not parse the quantity or compare it with any stock.
     */
    private String Quantity;
    private String InWarehouseCellNo;

    public String getCellId() {
        return CellId;
    }

    public void setCellId(String cellId) {
        CellId = cellId;
    }

    public String getBatchId() {
        return BatchId;
    }

    public void setBatchId(String batchId) {
        BatchId = batchId;
    }

    public String getQuantity() {
        return Quantity;
    }

    public void setQuantity(String quantity) {
        Quantity = quantity;
    }

    public String getInWarehouseCellNo() {
        return InWarehouseCellNo;
    }

    public void setInWarehouseCellNo(String inWarehouseCellNo) {
        InWarehouseCellNo = inWarehouseCellNo;
    }
}
