/*
 * Set-only commit body for an outbound order. setItems keeps the caller's list reference, so
 * changes made to that list after the call still appear in this object.
 */
package czmy.erp.main.model.requestdata.taskinfo;

import czmy.erp.main.model.ModelSrlzb;

import java.util.List;

/**
 * 出库提交：出库单 Id、备注与明细
 */
public class TaskChuKuCommitParam extends ModelSrlzb {
    private String Id;
    private String Remark;
    private List<ChuKuMingxiParam> Items;

    public void setId(String id) {
        Id = id;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    public void setItems(List<ChuKuMingxiParam> items) {
        Items = items;
    }
}
