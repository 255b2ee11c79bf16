/*
 * Holds one record's header, with id, number, source name, state, warehouse name, receiving user
 * id, submit flag and two date strings, plus a list of ModelTaskTypeDetails lines. Every header
 * field is text, returned unchanged.
 */
package czmy.erp.main.model.receivedata.taskinfo;

import czmy.erp.main.model.ModelSrlzb;

import java.util.List;

public class ModelShouInfo extends ModelSrlzb {

    private String Id;
    private String No;
    private String SourceName;
    /**
     * State is text here while ModelRuInfo keeps an int, so comparing states across the two needs
     * a conversion such as Integer.parseInt.
     */
    private String State;
    private String WarehouseName;
    private String ReceiveUserId;
    /**
     * CanSubmit is text; "true".equals(getCanSubmit()) is true only for that exact lowercase value
     * and false when unset.
     */
    private String CanSubmit;
    private String DanTime;
    private String DateDisplay;

    public String getWarehouseName() {
        return WarehouseName;
    }

    public void setWarehouseName(String warehouseName) {
        WarehouseName = warehouseName;
    }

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

    public String getSourceName() {
        return SourceName;
    }

    public void setSourceName(String sourceName) {
        SourceName = sourceName;
    }

    public String getReceiveUserId() {
        return ReceiveUserId;
    }

    public void setReceiveUserId(String receiveUserId) {
        ReceiveUserId = receiveUserId;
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

    /**
     * Null until setItems is called; getItems returns this same list, so edits through it change
     * this object.
     */
    private List<ModelTaskTypeDetails> Items;

    public List<ModelTaskTypeDetails> getItems() {
        return Items;
    }

    public void setItems(List<ModelTaskTypeDetails> items) {
        this.Items = items;
    }
}
