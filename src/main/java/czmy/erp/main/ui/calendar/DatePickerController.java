package czmy.erp.main.ui.calendar;

/**
 * Used to interact with the DatePicker
 */
public interface DatePickerController {

    /**
     * Notify the controller that the selectedDays have been changed
     * @param selectedDays The selected SelectedDays object
     */
    void onDateRangeSelected(SimpleMonthAdapter.SelectedDays<SimpleMonthAdapter.CalendarDay> selectedDays);

    /**
     * Notify the controller that the day-of-month has been selected
     */
    void onDayOfMonthSelected(int year, int month, int day);

    /**
     * Get the maximum year that the DatePicker can scroll up to.
     */
    int getMaxYear();

}
