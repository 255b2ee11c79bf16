/*
 * Set-only request that pairs one order Id with the ids of the items to mark. setIdList stores the
 * caller's list reference, not a copy.
 */
package czmy.erp.main.model.requestdata.taskinfo;

import czmy.erp.main.model.ModelSrlzb;

import java.util.List;

/**
 * 入库单标记：单据 Id 与要标记的明细 Id 列表
 */
public class MarkStockPushParam extends ModelSrlzb {
    private String Id;
    private List<String> IdList;

    public void setId(String id) {
        Id = id;
    }

    public void setIdList(List<String> idList) {
        IdList = idList;
    }
}
