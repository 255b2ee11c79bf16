/*
 * Wraps a single Id string with a plain getter and setter; it is null until set.
 */
package czmy.erp.main.model.requestdata.taskinfo;

import czmy.erp.main.model.ModelSrlzb;

public class JianMingxiParam extends ModelSrlzb {
    private String Id;

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }
}
