/*
 * Holds one cell-level record: item id, batch number, cell id, cell number and a pushed quantity,
 * all as text with plain accessors.
 */
package czmy.erp.main.model.receivedata.taskinfo;

import czmy.erp.main.model.ModelSrlzb;

/**
 * 上下架移仓任务列表
 */
public class ModelCells extends ModelSrlzb {
    private String ItemId;
    private String BatchNo;
    /**
     * Both the id and the number of the cell are kept; they are set separately, so nothing keeps
     * them consistent.
     */
    private String WarehouseCellId;
    private String WarehouseCellNo;
    /**
     * Text, so numeric use needs parsing, and Integer.parseInt throws NumberFormatException on
     * null.
     */
    private String PushedQuantity;

    public String getItemId() {
        return ItemId;
    }

    public void setItemId(String itemId) {
        this.ItemId = itemId;
    }

    public String getBatchNo() {
        return BatchNo;
    }

    public void setBatchNo(String batchNo) {
        this.BatchNo = batchNo;
    }

    public String getWarehouseCellId() {
        return WarehouseCellId;
    }

    public void setWarehouseCellId(String warehouseCellId) {
        this.WarehouseCellId = warehouseCellId;
    }

    public String getWarehouseCellNo() {
        return WarehouseCellNo;
    }

    public void setWarehouseCellNo(String warehouseCellNo) {
        this.WarehouseCellNo = warehouseCellNo;
    }

    public String getPushedQuantity() {
        return PushedQuantity;
    }

    public void setPushedQuantity(String pushedQuantity) {
        this.PushedQuantity = pushedQuantity;
    }
}
