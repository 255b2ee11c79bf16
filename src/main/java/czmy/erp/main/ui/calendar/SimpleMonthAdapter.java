/*
 * Builds a scrolling calendar in which each adapter position is one month, drawn on a Canvas by
 * SimpleMonthView, and turns taps on days into a date range. Position p maps to year mFirstYear +
 * p / 12 and month p % 12, and getPosition reverses this mapping. A tap inside a month view is
 * converted to a day and passed to onDayClick. onDayClick reports the day to the controller,
 * updates the single shared selectedDays, and rebinds every row, so all months draw their
 * highlights from that same state.
 */
package czmy.erp.main.ui.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.util.Calendar;

/**
 * One month per row, from January of last year to December of the controller's max year.
 * The first tap starts a range, the second ends it; a further tap starts a new one.
 */
public class SimpleMonthAdapter extends RecyclerView.Adapter<SimpleMonthAdapter.ViewHolder> {

    private final Context mContext;
    private final DatePickerController mController;
    private final int mFirstYear;
    /**
     * first set and last null means a range is open; both set means a range is complete; first
     * null means nothing is selected.
     */
    private final SelectedDays<CalendarDay> selectedDays = new SelectedDays<>();

    public SimpleMonthAdapter(Context context, DatePickerController controller) {
        mContext = context;
        mController = controller;
        // Fixed at construction, so an adapter kept past New Year still starts one year further
        // back.
        mFirstYear = Calendar.getInstance().get(Calendar.YEAR) - 1;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        SimpleMonthView view = new SimpleMonthView(mContext);
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // For example, with mFirstYear 2023, position 14 binds year 2024 and month 2, which is
        // March because months are 0-based.
        holder.monthView.setMonth(mFirstYear + position / 12, position % 12);
    }

    @Override
    public int getItemCount() {
        // For example, with mFirstYear 2023 and a max year of 2025, this gives 3 × 12 = 36 rows.
        return (mController.getMaxYear() - mFirstYear + 1) * 12;
    }

    public int getPosition(int year, int month) {
        // month is 0-based. For example, March 2024 is month 2, which gives (2024 − 2023) × 12 + 2
        // = 14 when mFirstYear is 2023.
        return (year - mFirstYear) * 12 + month;
    }

    private void onDayClick(CalendarDay day) {
        mController.onDayOfMonthSelected(day.year, day.month, day.day);
        // Starts a new range when nothing is selected yet or a range is already complete, and
        // drops the old range.
        if (selectedDays.getFirst() == null || selectedDays.getLast() != null) {
            selectedDays.setFirst(day);
            selectedDays.setLast(null);
        } else {
            // Tapping a day earlier than the start swaps the two days, so first always holds the
            // earlier key. Tapping the start day again makes first and last equal.
            if (day.key() < selectedDays.getFirst().key()) {
                selectedDays.setLast(selectedDays.getFirst());
                selectedDays.setFirst(day);
            } else {
                selectedDays.setLast(day);
            }
            // Fires only when a range is completed. It passes the live selectedDays object, which
            // later taps keep changing.
            mController.onDateRangeSelected(selectedDays);
        }
        // Rebinds all rows because a range can span several months.
        notifyDataSetChanged();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final SimpleMonthView monthView;

        ViewHolder(SimpleMonthView itemView) {
            super(itemView);
            monthView = itemView;
        }
    }

    /**
     * month is 0-based as in Calendar; toString gives the JSON DateBean reads, with a 1-based month,
     * e.g. {"year":2024,"month":3,"day":7} for 7 March 2024.
     */
    public static class CalendarDay {
        int year;
        int month;
        int day;

        public CalendarDay(int year, int month, int day) {
            this.year = year;
            this.month = month;
            this.day = day;
        }

        int key() {
            // For example, 7 March 2024 gives 2024 × 10000 + 2 × 100 + 7 = 20240207. Because month
            // is at most 11 and day at most 31, these keys sort in date order.
            return year * 10000 + month * 100 + day;
        }

        @Override
        public String toString() {
            return "{\"year\":" + year + ",\"month\":" + (month + 1) + ",\"day\":" + day + "}";
        }
    }

    public static class SelectedDays<K> {
        private K first;
        private K last;

        public K getFirst() {
            return first;
        }

        public void setFirst(K first) {
            this.first = first;
        }

        public K getLast() {
            return last;
        }

        public void setLast(K last) {
            this.last = last;
        }
    }

    private static final String[] WEEK = {"日", "一", "二", "三", "四", "五", "六"};
    private static final int SELECTED_COLOR = Color.parseColor("#ffb91b");
    private static final int RANGE_COLOR = Color.parseColor("#fff1d1");

    /** A month drawn on a Canvas: title, week-day header, then up to six weeks. */
    private class SimpleMonthView extends View {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final float density;
        private int year, month, offset, days;

        SimpleMonthView(Context context) {
            super(context);
            density = context.getResources().getDisplayMetrics().density;
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setTextSize(14 * density);
        }

        void setMonth(int year, int month) {
            this.year = year;
            this.month = month;
            Calendar c = Calendar.getInstance();
            c.clear();
            c.set(year, month, 1);
            // Ranges from 0 for a month starting on Sunday to 6 for one starting on Saturday.
            // clear() drops the current time fields, so the date set is exactly the 1st.
            offset = c.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
            days = c.getActualMaximum(Calendar.DAY_OF_MONTH);
            requestLayout();
            invalidate();
        }

        private float rowHeight() {
            return 40 * density;
        }

        private int weeks() {
            // Rounds (offset + days) / 7 up. For example, offset 5 with 31 days gives (5 + 31 + 6)
            // / 7 = 6 weeks.
            return (offset + days + 6) / 7;
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // The height is a title row plus a week-day row plus one row per week, so a 6-week
            // month is 8 rows (320 dp) tall. The width is the spec's size whatever its mode.
            setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), (int) (rowHeight() * (2 + weeks())));
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float cell = getWidth() / 7f, row = rowHeight();
            // drawText places text by its baseline, so this offset centres the glyphs on the given
            // y.
            float textDy = -(paint.ascent() + paint.descent()) / 2;
            paint.setColor(Color.BLACK);
            paint.setFakeBoldText(true);
            canvas.drawText(year + "年" + (month + 1) + "月", getWidth() / 2f, row / 2 + textDy, paint);
            paint.setFakeBoldText(false);
            paint.setColor(Color.GRAY);
            for (int i = 0; i < 7; i++) {
                canvas.drawText(WEEK[i], cell * (i + 0.5f), row * 1.5f + textDy, paint);
            }
            CalendarDay first = selectedDays.getFirst(), last = selectedDays.getLast();
            for (int d = 1; d <= days; d++) {
                int pos = offset + d - 1;
                // Day cells start below the two header rows. For example, with offset 3, day 1
                // gets pos 3, is drawn in column 3, and is centred 2.5 rows down.
                float cx = cell * (pos % 7 + 0.5f), cy = row * (2.5f + pos / 7);
                int key = new CalendarDay(year, month, d).key();
                // Range ends get a filled circle with white text, and days strictly between them
                // get a pale band. While only first is set, just that one day is marked.
                boolean isEnd = (first != null && key == first.key()) || (last != null && key == last.key());
                if (isEnd) {
                    paint.setColor(SELECTED_COLOR);
                    canvas.drawCircle(cx, cy, Math.min(cell, row) * 0.45f, paint);
                } else if (first != null && last != null && key > first.key() && key < last.key()) {
                    paint.setColor(RANGE_COLOR);
                    canvas.drawRect(cx - cell / 2, cy - row * 0.45f, cx + cell / 2, cy + row * 0.45f, paint);
                }
                paint.setColor(isEnd ? Color.WHITE : Color.BLACK);
                canvas.drawText(String.valueOf(d), cx, cy + textDy, paint);
            }
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                // Reverses the layout used in onDraw. The column comes from x, and the week from y
                // after skipping the two header rows, so a tap in the third row gives week 0.
                int col = (int) (event.getX() * 7 / getWidth());
                int week = (int) (event.getY() / rowHeight()) - 2;
                int d = week * 7 + col - offset + 1;
                // Taps on the headers, or on empty cells before day 1 or after the last day,
                // select nothing.
                if (week >= 0 && col >= 0 && col < 7 && d >= 1 && d <= days) {
                    onDayClick(new CalendarDay(year, month, d));
                }
                // Lets click listeners and accessibility see the tap even when no day was hit.
                performClick();
            }
            // Returns true for every action, so the view keeps receiving the gesture until the
            // ACTION_UP it handles.
            return true;
        }
    }
}
