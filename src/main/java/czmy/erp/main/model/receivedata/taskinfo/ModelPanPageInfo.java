/*
 * Wraps a page of ModelTaskTypeDetails entries with a row summary and a total count, both as text.
 */
package czmy.erp.main.model.receivedata.taskinfo;

import czmy.erp.main.model.ModelSrlzb;

import java.util.List;

/**
 * 获取盘点计划详情
 */
public class ModelPanPageInfo extends ModelSrlzb {

    private String RowSummary;
    /**
     * TotalCount is a String here, unlike the int in UnSendResult, so paging arithmetic needs
     * parsing; it is not checked against Items.size().
     */
    private String TotalCount;
    private List<ModelTaskTypeDetails> Items;

    public String getRowSummary() {
        return RowSummary;
    }

    public void setRowSummary(String rowSummary) {
        this.RowSummary = rowSummary;
    }

    public String getTotalCount() {
        return TotalCount;
    }

    public void setTotalCount(String totalCount) {
        this.TotalCount = totalCount;
    }

    public List<ModelTaskTypeDetails> getItems() {
        return Items;
    }

    public void setItems(List<ModelTaskTypeDetails> items) {
        this.Items = items;
    }

}
