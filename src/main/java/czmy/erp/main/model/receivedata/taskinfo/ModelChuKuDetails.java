/*
 * Holds one row with id, number, state, source name, wanted date and package count, every field a
 * String with a plain getter and setter. No conversion happens, so dates and counts leave exactly
 * as they were set.
 */
package czmy.erp.main.model.receivedata.taskinfo;

import czmy.erp.main.model.ModelSrlzb;

/**
 * 找出库任务列表
 */
public class ModelChuKuDetails extends ModelSrlzb {

    private String Id;
    private String No;
    private String State;
    /**
     * State and StateDisplay are independent fields; changing one leaves the other as it was.
     */
    private String StateDisplay;
    private String SourceName;
    private String WantDate;
    /**
     * PackageCount is text here, whereas UnSendItem keeps its package count as int, so code moving
     * values between them must convert, e.g. Integer.parseInt("3") gives 3.
     */
    private String PackageCount;
    private String WantDateDisplay;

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

    public String getStateDisplay() {
        return StateDisplay;
    }

    public void setStateDisplay(String stateDisplay) {
        this.StateDisplay = stateDisplay;
    }

    public String getSourceName() {
        return SourceName;
    }

    public void setSourceName(String sourceName) {
        this.SourceName = sourceName;
    }

    public String getWantDate() {
        return WantDate;
    }

    public void setWantDate(String wantDate) {
        this.WantDate = wantDate;
    }

    public String getPackageCount() {
        return PackageCount;
    }

    public void setPackageCount(String packageCount) {
        this.PackageCount = packageCount;
    }

    public String getWantDateDisplay() {
        return WantDateDisplay;
    }

    public void setWantDateDisplay(String wantDateDisplay) {
        this.WantDateDisplay = wantDateDisplay;
    }
}
