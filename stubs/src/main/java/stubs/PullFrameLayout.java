// Shared pull gesture of the pull-to-refresh stand-ins (MaterialRefreshLayout, CanRefreshLayout, SmartRefreshLayout).
package stubs;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A drag down of more than 100px while the content cannot scroll up starts a refresh; a drag up
 * of more than 100px while it cannot scroll down starts a load more, if enabled.
 */
public abstract class PullFrameLayout extends FrameLayout {
    /**
     * A fixed 100px trigger, unlike SmartRefreshLayout, whose trigger distance follows the header
     * height.
     */
    private static final int PULL_DISTANCE = 100;
    private final int touchSlop;
    private float downY;
    protected boolean refreshEnabled = true;
    protected boolean loadMoreEnabled;
    protected boolean refreshing;
    protected boolean loadingMore;

    public PullFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    protected abstract void onPullRefresh();

    protected void onPullLoadMore() {
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float dy = ev.getY() - downY;
            return dy > touchSlop && canPullDown() || dy < -touchSlop && canPullUp();
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
            // Only the release position counts and nothing moves during the drag, unlike
            // SmartRefreshLayout, where the content follows the finger.
            float dy = ev.getY() - downY;
            if (dy > PULL_DISTANCE && canPullDown()) {
                refreshing = true;
                onPullRefresh();
            } else if (dy < -PULL_DISTANCE && canPullUp()) {
                loadingMore = true;
                onPullLoadMore();
            }
        }
        return true;
    }

    private boolean canPullDown() {
        return refreshEnabled && !refreshing && !canScroll(this, -1);
    }

    private boolean canPullUp() {
        return loadMoreEnabled && !loadingMore && !canScroll(this, 1);
    }

    private static boolean canScroll(View view, int direction) {
        if (view.canScrollVertically(direction)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                if (child.getVisibility() == VISIBLE && canScroll(child, direction)) {
                    return true;
                }
            }
        }
        return false;
    }
}
