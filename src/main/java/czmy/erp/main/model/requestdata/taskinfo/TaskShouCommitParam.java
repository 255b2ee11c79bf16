/*
 * Set-only commit body for a receipt, holding the order Id and the caller's ShouMingxiParam list
 * by reference rather than as a copy.
 */
package czmy.erp.main.model.requestdata.taskinfo;

import czmy.erp.main.model.ModelSrlzb;

import java.util.List;

/**
 * 收货提交：单据 Id 与各行实收数量
 */
public class TaskShouCommitParam extends ModelSrlzb {
    private String Id;
    private List<ShouMingxiParam> Items;

    public void setId(String id) {
        Id = id;
    }

    public void setItems(List<ShouMingxiParam> items) {
        Items = items;
    }
}
