/*
 * Holds one Pan line, an item id and a TellQuantity, as strings with plain accessors.
 */
package czmy.erp.main.model.requestdata.taskinfo;

import czmy.erp.main.model.ModelSrlzb;

public class PanMingxiParam extends ModelSrlzb {
    private String ItemId;
    /**
     * Kept as a string, so this class neither parses it nor checks that it is a number.
     */
    private String TellQuantity;

    public String getItemId() {
        return ItemId;
    }

    public void setItemId(String itemId) {
        ItemId = itemId;
    }

    public String getTellQuantity() {
        return TellQuantity;
    }

    public void setTellQuantity(String tellQuantity) {
        TellQuantity = tellQuantity;
    }
}
