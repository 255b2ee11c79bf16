/*
 * Read-only date values. The month is 1-based, because CalendarDay.toString writes month + 1, so
 * subtract one before passing it to Calendar.
 */
package czmy.erp.main.model;

/**
 * 日历选中的日期，由 CalendarDay.toString() 的 JSON 解析而来
 */
public class DateBean extends ModelSrlzb {
    private int year;
    private int month;
    private int day;

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }
}
