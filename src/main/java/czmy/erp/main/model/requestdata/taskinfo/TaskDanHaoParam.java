/*
 * Wraps a single No string with a plain getter and setter; null until set.
 */
package czmy.erp.main.model.requestdata.taskinfo;

import czmy.erp.main.model.ModelSrlzb;

public class TaskDanHaoParam extends ModelSrlzb {
    private String No;

    public String getNo() {
        return No;
    }

    public void setNo(String no) {
        No = no;
    }
}
