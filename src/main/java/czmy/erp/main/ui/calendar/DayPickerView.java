package czmy.erp.main.ui.calendar;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import java.util.Calendar;

/**
 * Vertical list of months; taps pick a date range reported to the DatePickerController.
 */
public class DayPickerView extends RecyclerView {

    private SimpleMonthAdapter mAdapter;

    public DayPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Months scroll from top to bottom, oldest first.
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
    }

    public void setController(DatePickerController controller) {
        // A new adapter starts with no selection, so any earlier range is dropped.
        mAdapter = new SimpleMonthAdapter(getContext(), controller);
        setAdapter(mAdapter);
    }

    /**
     * Position of the current month in the list; setController must come first.
     */
    public int getCurrentIndex() {
        Calendar now = Calendar.getInstance();
        // Calendar.MONTH is 0-based, as getPosition expects. E.g. March of this year is position
        // 12 + 2 = 14.
        return mAdapter.getPosition(now.get(Calendar.YEAR), now.get(Calendar.MONTH));
    }
}
