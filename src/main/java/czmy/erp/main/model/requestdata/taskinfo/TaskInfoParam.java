/*
 * Set-only query body. A caller can set Id, No or both, and a field left unset stays null.
 */
package czmy.erp.main.model.requestdata.taskinfo;

import czmy.erp.main.model.ModelSrlzb;

/**
 * 按 Id 或单号查询任务
 */
public class TaskInfoParam extends ModelSrlzb {
    private String Id;
    private String No;

    public void setId(String id) {
        Id = id;
    }

    public void setNo(String no) {
        No = no;
    }
}
