/*
 * Combines an Id with a list of JianMingxiParam entries, each of which carries its own Id.
 */
package czmy.erp.main.model.requestdata.taskinfo;

import czmy.erp.main.model.ModelSrlzb;

import java.util.List;

public class TaskJianMarkParam extends ModelSrlzb {
    private String Id;
    /**
     * The setter keeps the caller's list reference, so later changes to that list show here; null
     * stays null.
     */
    private List<JianMingxiParam> IdList;

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public List<JianMingxiParam> getIdList() {
        return IdList;
    }

    public void setIdList(List<JianMingxiParam> idList) {
        IdList = idList;
    }
}
