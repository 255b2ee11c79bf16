/*
 * Carries the ordering, type, time-range and paging values of a task-list request as strings, each
 * with a plain getter and setter. Nothing is validated or converted here.
 */
package czmy.erp.main.model.requestdata;

import czmy.erp.main.model.ModelSrlzb;

public class SortHomeTaskListParam extends ModelSrlzb {
    /**
     * Every field starts as the empty string rather than null, so a getter returns "" until it is
     * set. A setter can still store null, since none of them check their argument.
     */
    private String OrderBy = "";
    private String Type = "";
    private String TimeTag = "";
    private String TimeFrom = "";
    private String TimeTo = "";
    /**
     * TakeCount and SkipCount are strings, so no number or range check happens here. The default
     * "" is not turned into zero by this class.
     */
    private String TakeCount = "";
    private String SkipCount = "";
    /**
     * This flag is also plain text, stored as given.
     */
    private String IncludeRowSummary = "";

    public String getOrderBy() {
        return OrderBy;
    }

    public void setOrderBy(String orderBy) {
        OrderBy = orderBy;
    }

    public String getType() {
        return Type;
    }

    public void setType(String type) {
        Type = type;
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
