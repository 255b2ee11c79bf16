/*
 * Holds one item line for a RuMingxi request: an item id, a pushed quantity and a warehouse cell
 * number, each a string with plain accessors and null by default.
 */
package czmy.erp.main.model.requestdata.taskinfo;

import czmy.erp.main.model.ModelSrlzb;

public class RuMingxiParam extends ModelSrlzb {
    private String ItemId;
    /**
     * Stored as text, so a negative or non-numeric value passes through this class unchanged.
     */
    private String PushedQuantity;
    private String WarehouseCellNo;

    public String getItemId() {
        return ItemId;
    }

    public void setItemId(String itemId) {
        ItemId = itemId;
    }

    public String getPushedQuantity() {
        return PushedQuantity;
    }

    public void setPushedQuantity(String pushedQuantity) {
        PushedQuantity = pushedQuantity;
    }

    public String getWarehouseCellNo() {
        return WarehouseCellNo;
    }

    public void setWarehouseCellNo(String warehouseCellNo) {
        WarehouseCellNo = warehouseCellNo;
    }
}
