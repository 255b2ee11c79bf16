/*
 * Wraps a page of UnSendItem entries with a text row summary and an int total; the total is set
 * independently and need not equal Items.size().
 */
package czmy.erp.main.model.receivedata;

import czmy.erp.main.model.ModelSrlzb;

import java.util.List;

public class UnSendResult extends ModelSrlzb {

    private String RowSummary;
    private int TotalCount;
    /**
     * Null until setItems is called.
     */
    private List<UnSendItem> Items;

    public String getRowSummary() {
        return RowSummary;
    }

    public void setRowSummary(String rowSummary) {
        RowSummary = rowSummary;
    }

    public int getTotalCount() {
        return TotalCount;
    }

    public void setTotalCount(int totalCount) {
        TotalCount = totalCount;
    }

    public List<UnSendItem> getItems() {
        return Items;
    }

    public void setItems(List<UnSendItem> items) {
        Items = items;
    }
}
