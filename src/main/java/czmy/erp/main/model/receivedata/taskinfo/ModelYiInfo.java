/*
 * Holds the header of one task as text fields: id, number, state, area and date display strings, a
 * user id, a submit flag and a time. It also holds the task's detail rows as a list of
 * ModelTaskTypeDetails, with getters and setters only.
 */
package czmy.erp.main.model.receivedata.taskinfo;

import czmy.erp.main.model.ModelSrlzb;

import java.util.List;

public class ModelYiInfo extends ModelSrlzb {
    private String Id;

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getNo() {
        return No;
    }

    public void setNo(String no) {
        No = no;
    }

    public String getState() {
        return State;
    }

    public void setState(String state) {
        State = state;
    }

    public String getAreaDisplay() {
        return AreaDisplay;
    }

    public void setAreaDisplay(String areaDisplay) {
        AreaDisplay = areaDisplay;
    }

    public String getMoveUserId() {
        return MoveUserId;
    }

    public void setMoveUserId(String moveUserId) {
        MoveUserId = moveUserId;
    }

    public String getCanSubmit() {
        return CanSubmit;
    }

    public void setCanSubmit(String canSubmit) {
        CanSubmit = canSubmit;
    }

    public String getDanTime() {
        return DanTime;
    }

    public void setDanTime(String danTime) {
        DanTime = danTime;
    }

    public String getDateDisplay() {
        return DateDisplay;
    }

    public void setDateDisplay(String dateDisplay) {
        DateDisplay = dateDisplay;
    }

    public List<ModelTaskTypeDetails> getItems() {
        return Items;
    }

    public void setItems(List<ModelTaskTypeDetails> items) {
        Items = items;
    }

    private String No;
    private String State;
    private String AreaDisplay;
    private String MoveUserId;
    /**
     * The flag is kept as a string, not a boolean, so callers compare its text themselves.
     */
    private String CanSubmit;
    private String DanTime;
    private String DateDisplay;
    /**
     * The list is stored and returned as the same reference. Sorting the list obtained from
     * getItems reorders the rows held by this object.
     */
    private List<ModelTaskTypeDetails> Items;
}
