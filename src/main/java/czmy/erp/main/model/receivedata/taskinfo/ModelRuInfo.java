/*
 * Holds one record's header, with ids, number, state, receiving and pushing user ids, batch,
 * dates, warehouse and supplier, plus a list of ModelTaskTypeDetails lines. Most fields are text,
 * but State is an int and CanSubmit a primitive boolean, so those two never read as null.
 */
package czmy.erp.main.model.receivedata.taskinfo;

import czmy.erp.main.model.ModelSrlzb;

import java.util.List;

/**
 * 找上架任务详情
 */
public class ModelRuInfo extends ModelSrlzb {

    private String Id;
    private String No;
    /**
     * Primitive int, so it reads 0 before setState is called; a caller cannot tell an unset state
     * from a state of 0.
     */
    private int State;
    /**
     * PushUserId, ReceiveUserId and ReceiveUserDisplay are set separately; the display text is not
     * derived from the id.
     */
    private String PushUserId;
    private String ReceiveUserId;
    private String ReceiveUserDisplay;//收货人
    private String BatchNo;
    private String DanTime;
    private String DateDisplay;
    /**
     * Primitive boolean defaulting to false, whereas ModelShouInfo and ModelJianInfo keep
     * CanSubmit as text; code handling several of these types must test each the way its type
     * requires.
     */
    private boolean CanSubmit;
    private String WarehouseId;
    private String SupplierName;
    private String WarehouseName;

    public String getWarehouseName() {
        return WarehouseName;
    }

    public void setWarehouseName(String warehouseName) {
        WarehouseName = warehouseName;
    }

    public String getSupplierName() {
        return SupplierName;
    }

    public void setSupplierName(String supplierName) {
        SupplierName = supplierName;
    }

    public String getWarehouseId() {
        return WarehouseId;
    }

    public void setWarehouseId(String warehouseId) {
        WarehouseId = warehouseId;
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

    public int getState() {
        return State;
    }

    public void setState(int state) {
        State = state;
    }

    public String getPushUserId() {
        return PushUserId;
    }

    public void setPushUserId(String pushUserId) {
        PushUserId = pushUserId;
    }

    public String getReceiveUserId() {
        return ReceiveUserId;
    }

    public void setReceiveUserId(String receiveUserId) {
        ReceiveUserId = receiveUserId;
    }

    public String getReceiveUserDisplay() {
        return ReceiveUserDisplay;
    }

    public void setReceiveUserDisplay(String receiveUserDisplay) {
        ReceiveUserDisplay = receiveUserDisplay;
    }

    public String getBatchNo() {
        return BatchNo;
    }

    public void setBatchNo(String batchNo) {
        this.BatchNo = batchNo;
    }

    public String getDanTime() {
        return DanTime;
    }

    public void setDanTime(String danTime) {
        this.DanTime = danTime;
    }

    public String getDateDisplay() {
        return DateDisplay;
    }

    public void setDateDisplay(String dateDisplay) {
        this.DateDisplay = dateDisplay;
    }

    public boolean isCanSubmit() {
        return CanSubmit;
    }

    public void setCanSubmit(boolean canSubmit) {
        this.CanSubmit = canSubmit;
    }

    /**
     * Declared after the methods, which Java allows; null until setItems, and getItems hands back
     * this same list, so changes made through it change this object.
     */
    private List<ModelTaskTypeDetails> Items;

    public List<ModelTaskTypeDetails> getItems() {
        return Items;
    }

    public void setItems(List<ModelTaskTypeDetails> items) {
        this.Items = items;
    }
}
