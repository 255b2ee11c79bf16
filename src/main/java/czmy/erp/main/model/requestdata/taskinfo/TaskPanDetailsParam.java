/*
 * Carries the filter, time-range, ordering and paging values of a Pan detail query as twelve
 * strings with plain getters and setters. Unlike SortHomeTaskListParam, whose fields start as "",
 * none of these has a default, so each getter returns null until its setter runs. Nothing here
 * validates values or relates one field to another.
 */
package czmy.erp.main.model.requestdata.taskinfo;

import czmy.erp.main.model.ModelSrlzb;

public class TaskPanDetailsParam extends ModelSrlzb {
    private String PanDianId;
    /**
     * IsComplete is text rather than a boolean, so any string, including an empty one, is stored
     * unchanged.
     */
    private String IsComplete;
    private String ProductBarcode;
    private String BatchNo;
    private String WarehouseCellNo;
    /**
     * TimeTag, TimeFrom and TimeTo are separate strings; no check here that TimeFrom comes before
     * TimeTo or that the text is a date.
     */
    private String TimeTag;
    private String TimeFrom;
    private String TimeTo;
    private String OrderBy;
    /**
     * Both paging counts are strings, so this class does not reject negative or non-numeric
     * values.
     */
    private String TakeCount;
    private String SkipCount;
    /**
     * Also a text flag, kept exactly as set.
     */
    private String IncludeRowSummary;

    public String getPanDianId() {
        return PanDianId;
    }

    public void setPanDianId(String panDianId) {
        PanDianId = panDianId;
    }

    public String getIsComplete() {
        return IsComplete;
    }

    public void setIsComplete(String isComplete) {
        IsComplete = isComplete;
    }

    public String getProductBarcode() {
        return ProductBarcode;
    }

    public void setProductBarcode(String productBarcode) {
        ProductBarcode = productBarcode;
    }

    public String getBatchNo() {
        return BatchNo;
    }

    public void setBatchNo(String batchNo) {
        BatchNo = batchNo;
    }

    public String getWarehouseCellNo() {
        return WarehouseCellNo;
    }

    public void setWarehouseCellNo(String warehouseCellNo) {
        WarehouseCellNo = warehouseCellNo;
    }

    public String getTimeTag() {
        return TimeTag;
    }

    public void setTimeTag(String timeTag) {
        TimeTag = timeTag;
    }

    public String getTimeFrom() {
        return TimeFrom;
    }

    public void setTimeFrom(String timeFrom) {
        TimeFrom = timeFrom;
    }

    public String getTimeTo() {
        return TimeTo;
    }

    public void setTimeTo(String timeTo) {
        TimeTo = timeTo;
    }

    public String getOrderBy() {
        return OrderBy;
    }

    public void setOrderBy(String orderBy) {
        OrderBy = orderBy;
    }

    public String getTakeCount() {
        return TakeCount;
    }

    public void setTakeCount(String takeCount) {
        TakeCount = takeCount;
    }

    public String getSkipCount() {
        return SkipCount;
    }

    public void setSkipCount(String skipCount) {
        SkipCount = skipCount;
    }

    public String getIncludeRowSummary() {
        return IncludeRowSummary;
    }

    public void setIncludeRowSummary(String includeRowSummary) {
        IncludeRowSummary = includeRowSummary;
    }
}
