/*
 * Set-only commit body for a put-away, holding the order Id and the caller's RuMingxiParam list by
 * reference rather than as a copy.
 */
package czmy.erp.main.model.requestdata.taskinfo;

import czmy.erp.main.model.ModelSrlzb;

import java.util.List;

/**
 * 入库（上架）提交：单据 Id 与明细
 */
public class TaskRuCommitParam extends ModelSrlzb {
    private String Id;
    private List<RuMingxiParam> Items;

    public void setId(String id) {
        Id = id;
    }

    public void setItems(List<RuMingxiParam> items) {
        Items = items;
    }
}
