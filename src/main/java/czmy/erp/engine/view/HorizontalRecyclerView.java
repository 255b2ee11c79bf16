package czmy.erp.engine.view;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import czmy.erp.R;

/**
 * Vertical list whose rows slide left on a horizontal swipe to reveal their delete button
 * (R.id.tvCacheDeleteItem, laid out to the right of the row's visible width). A row opens when
 * dragged past half the button's width. Taps: the button calls onDeleteClick, a closed row calls
 * onItemClick, an open row just closes.
 */
public class HorizontalRecyclerView extends RecyclerView {

    private OnItemClickListener onItemClickListener;
    private final int touchSlop;
    private final Scroller scroller;
    private View touchRow;
    private View deleteView;
    private View openRow;
    private View scrollingRow;
    /**
     * downX and downY anchor the slop test. lastX gives the step between move events.
     */
    private float downX, downY, lastX;
    private boolean moved, dragging;

    public HorizontalRecyclerView(Context context) {
        this(context, null);
    }

    public HorizontalRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HorizontalRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        scroller = new Scroller(context);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        // Rows take no touches themselves; taps and swipes are told apart in onTouchEvent.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        float x = e.getX(), y = e.getY();
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = x;
                downY = y;
                moved = dragging = false;
                View row = null;
                // A touch that stops a fling selects no row.
                if (getScrollState() == SCROLL_STATE_SETTLING)
                    stopScroll();
                else
                    row = findChildViewUnder(x, y);
                // A touch outside the open row only closes it.
                if (openRow != null && openRow != row) {
                    settle(openRow, 0);
                    row = null;
                }
                // A touched row stops sliding, so the finger takes it from where it is.
                if (row != null && row == scrollingRow)
                    scroller.forceFinished(true);
                touchRow = row;
                deleteView = row == null ? null : row.findViewById(R.id.tvCacheDeleteItem);
                break;
            case MotionEvent.ACTION_MOVE:
                if (!moved && (Math.abs(x - downX) > touchSlop || Math.abs(y - downY) > touchSlop)) {
                    moved = true;
                    // A drag needs a delete button and a mostly horizontal move. Otherwise the
                    // list scrolls as usual.
                    dragging = deleteView != null && Math.abs(x - downX) > Math.abs(y - downY);
                    if (dragging) {
                        // The list's own scroll gesture ends here.
                        MotionEvent cancel = MotionEvent.obtain(e);
                        cancel.setAction(MotionEvent.ACTION_CANCEL);
                        // RecyclerView began tracking on DOWN. The cancel ends that before the row
                        // takes the events.
                        super.onTouchEvent(cancel);
                        cancel.recycle();
                    }
                }
                if (dragging) {
                    // For example, the row is at scrollX 40 and the finger moves left from 200 to
                    // 190, giving 50. The result is clamped to between 0 and the button width.
                    int scrollX = (int) (touchRow.getScrollX() + lastX - x);
                    touchRow.scrollTo(Math.max(0, Math.min(deleteView.getWidth(), scrollX)), 0);
                    lastX = x;
                    // Not passed to super, so the list does not scroll while a row is dragged.
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    int width = deleteView.getWidth();
                    // With a 120 px button, a release at 61 opens the row to 120, and a release at
                    // 60 closes it to 0.
                    settle(touchRow, touchRow.getScrollX() > width / 2 ? width : 0);
                    return true;
                }
                // A CANCEL, or a touch that moved past the slop, never counts as a tap.
                if (!moved && touchRow != null && e.getActionMasked() == MotionEvent.ACTION_UP)
                    tap(e);
                break;
        }
        return super.onTouchEvent(e);
    }

    private void tap(MotionEvent e) {
        // The row may have left the list since the touch began, when its data was reloaded.
        if (touchRow.getParent() != this)
            return;
        // NO_POSITION while an adapter change is pending. That case gives no callback.
        int position = getChildAdapterPosition(touchRow);
        boolean onDelete = false;
        if (deleteView != null) {
            Rect rect = new Rect();
            deleteView.getDrawingRect(rect);
            // Converts the button's rectangle into this list's coordinates, including the row's
            // current scroll, so it can be compared with the event's x and y.
            offsetDescendantRectToMyCoords(deleteView, rect);
            onDelete = rect.contains((int) e.getX(), (int) e.getY());
        }
        if (onDelete) {
            // Closed at once: the row view is reused for other items when the list changes.
            scroller.forceFinished(true);
            touchRow.scrollTo(0, 0);
            openRow = null;
        } else if (touchRow.getScrollX() > 0) {
            settle(touchRow, 0);
            return;
        }
        if (position == NO_POSITION || onItemClickListener == null)
            return;
        if (onDelete)
            onItemClickListener.onDeleteClick(position);
        else
            onItemClickListener.onItemClick(position);
    }

    /**
     * One Scroller is shared by all rows, so only one row animates at a time.
     */
    private void settle(View row, int toX) {
        // A row still sliding from an earlier gesture jumps to where it was going.
        if (scrollingRow != null && scrollingRow != row && !scroller.isFinished())
            scrollingRow.scrollTo(scroller.getFinalX(), 0);
        scrollingRow = row;
        scroller.startScroll(row.getScrollX(), 0, toX - row.getScrollX(), 0);
        // openRow changes when the slide starts, not when it ends.
        openRow = toX > 0 ? row : null;
        invalidate();
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        // computeScrollOffset returns false once the slide has finished.
        if (scrollingRow != null && scroller.computeScrollOffset()) {
            scrollingRow.scrollTo(scroller.getCurrX(), 0);
            invalidate();
        }
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        // An open row must not scroll away open, as its view is reused for other items.
        if (state != SCROLL_STATE_IDLE && openRow != null)
            settle(openRow, 0);
    }

    public interface OnItemClickListener {
        void onDeleteClick(int position);

        void onItemClick(int position);
    }
}
