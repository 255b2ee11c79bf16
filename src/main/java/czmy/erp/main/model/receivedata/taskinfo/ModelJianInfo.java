/*
 * Holds one record's header, with numbers, state, warehouse and customer names, receiver contact
 * fields, source user details and assignment time, together with a list of ModelTaskTypeDetails
 * lines. Every header field is a String returned exactly as set, and no field is derived from
 * another. Through ModelSrlzb the whole object is Serializable, which at run time also requires
 * the list and its elements to be serializable.
 */
package czmy.erp.main.model.receivedata.taskinfo;

import czmy.erp.main.model.ModelSrlzb;

import java.util.List;

public class ModelJianInfo extends ModelSrlzb {

    private String AreaDisplay;
    private String DateDisplay;
    private String DanTime;
    private String Id;
    private String No;
    private String State;
    private String WarehouseName;
    private String CustomerName;
    /**
     * Receiver name, phone and address are stored and returned unchanged; nothing checks their
     * format.
     */
    private String ReceiverPhone;
    private String ReceiverAddress;
    private String ReceiverName;
    /**
     * IsBackPicking and CanSubmit are text rather than booleans, so callers test them as text,
     * e.g. Boolean.parseBoolean(getCanSubmit()) gives true only for "true" in any letter case and
     * false for null or any other value.
     */
    private String IsBackPicking;
    private String CanSubmit;
    /**
     * AssignTime, DanTime and DateDisplay are all plain text; no date parsing or formatting is
     * done, so each is shown or compared exactly as received.
     */
    private String AssignTime;
    private String SourceUserName;
    private String SourceUserDepartment;
    /**
     * PickUserId is kept apart from SourceUserName and SourceUserDepartment; none is filled from
     * another.
     */
    private String PickUserId;
    private String SourceRemark;

    public String getSourceUserName() {
        return SourceUserName;
    }

    public void setSourceUserName(String sourceUserName) {
        SourceUserName = sourceUserName;
    }

    public String getSourceUserDepartment() {
        return SourceUserDepartment;
    }

    public void setSourceUserDepartment(String sourceUserDepartment) {
        SourceUserDepartment = sourceUserDepartment;
    }

    public String getSourceRemark() {
        return SourceRemark;
    }

    public void setSourceRemark(String sourceRemark) {
        SourceRemark = sourceRemark;
    }


    public String getAssignTime() {
        return AssignTime;
    }

    public void setAssignTime(String assignTime) {
        AssignTime = assignTime;
    }


    public String getAreaDisplay() {
        return AreaDisplay;
    }

    public void setAreaDisplay(String areaDisplay) {
        this.AreaDisplay = areaDisplay;
    }

    public String getPickUserId() {
        return PickUserId;
    }

    public void setPickUserId(String pickUserId) {
        PickUserId = pickUserId;
    }

    public String getCanSubmit() {
        return CanSubmit;
    }

    public void setCanSubmit(String canSubmit) {
        CanSubmit = canSubmit;
    }


    public String getId() {
        return Id;
    }

    public void setId(String id) {
        this.Id = id;
    }

    public String getNo() {
        return No;
    }

    public void setNo(String no) {
        this.No = no;
    }

    public String getState() {
        return State;
    }

    public void setState(String state) {
        this.State = state;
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

    /**
     * Declared after several methods, which Java allows; the list is null until setItems is
     * called, and getItems returns this same list object, so changes made through it alter this
     * instance's contents.
     */
    private List<ModelTaskTypeDetails> Items;

    public String getIsBackPicking() {
        return IsBackPicking;
    }

    public void setIsBackPicking(String isBackPicking) {
        this.IsBackPicking = isBackPicking;
    }

    public List<ModelTaskTypeDetails> getItems() {
        return Items;
    }

    public void setItems(List<ModelTaskTypeDetails> items) {
        this.Items = items;
    }

    public String getWarehouseName() {
        return WarehouseName;
    }

    public void setWarehouseName(String warehouseName) {
        WarehouseName = warehouseName;
    }

    public String getCustomerName() {
        return CustomerName;
    }

    public void setCustomerName(String customerName) {
        CustomerName = customerName;
    }

    public String getReceiverName() {
        return ReceiverName;
    }

    public void setReceiverName(String receiverName) {
        ReceiverName = receiverName;
    }

    public String getReceiverPhone() {
        return ReceiverPhone;
    }

    public void setReceiverPhone(String receiverPhone) {
        ReceiverPhone = receiverPhone;
    }

    public String getReceiverAddress() {
        return ReceiverAddress;
    }

    public void setReceiverAddress(String receiverAddress) {
        ReceiverAddress = receiverAddress;
    }
}
