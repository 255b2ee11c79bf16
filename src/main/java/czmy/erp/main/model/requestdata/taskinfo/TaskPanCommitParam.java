/*
 * Combines an Id with a list of PanMingxiParam lines, each holding an item id and a TellQuantity.
 */
package czmy.erp.main.model.requestdata.taskinfo;

import czmy.erp.main.model.ModelSrlzb;

import java.util.List;

public class TaskPanCommitParam extends ModelSrlzb {
    private String Id;
    /**
     * The list is kept by reference as given, not copied; an empty or null list is accepted
     * without a check.
     */
    private List<PanMingxiParam> Items;

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public List<PanMingxiParam> getItems() {
        return Items;
    }

    public void setItems(List<PanMingxiParam> items) {
        Items = items;
    }
}
