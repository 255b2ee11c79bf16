/*
 * Groups three boolean sort flags that callers read and flip through getters and setters; it holds
 * no sorting logic itself.
 */
package czmy.erp.main.model;

public class SortBean {

    private boolean sortReason = false;// 排序原因 处理列表页面排序

    private boolean isNameAsc = false;
    private boolean isNoAsc = false;

    public boolean isSortReason() {
        return sortReason;
    }

    public void setSortReason(boolean sortReason) {
        this.sortReason = sortReason;
    }

    /**
     * This is the only constructor and it sets all three flags, so the false initialisers above
     * are always overwritten and every instance starts from explicit values.
     */
    public SortBean(boolean sortReason, boolean isNameAsc, boolean isNoAsc) {
        this.sortReason = sortReason;
        this.isNameAsc = isNameAsc;
        this.isNoAsc = isNoAsc;
    }

    public boolean isNameAsc() {
        return isNameAsc;
    }

    public void setNameAsc(boolean nameAsc) {
        isNameAsc = nameAsc;
    }

    public boolean isNoAsc() {
        return isNoAsc;
    }

    public void setNoAsc(boolean noAsc) {
        isNoAsc = noAsc;
    }
}
