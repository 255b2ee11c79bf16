/*
 * Holds an item id and a ReceivedQuantity for one Shou line, both strings with plain accessors.
 */
package czmy.erp.main.model.requestdata.taskinfo;

import czmy.erp.main.model.ModelSrlzb;

public class ShouMingxiParam extends ModelSrlzb {
    private String ItemId;
    /**
     * No parsing here; the quantity stays whatever text the caller set.
     */
    private String ReceivedQuantity;

    public String getItemId() {
        return ItemId;
    }

    public void setItemId(String itemId) {
        ItemId = itemId;
    }

    public String getReceivedQuantity() {
        return ReceivedQuantity;
    }

    public void setReceivedQuantity(String receivedQuantity) {
        ReceivedQuantity = receivedQuantity;
    }
}
