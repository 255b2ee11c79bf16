// Stand-in for SmartRefreshLayout (1.x): a pull-to-refresh container without header animation.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import stubs.PullFrameLayout;

public class SmartRefreshLayout extends PullFrameLayout implements RefreshLayout {
    private OnRefreshListener listener;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Returns nothing here, whereas the library's setter returns the layout for chaining.
     */
    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    @Override
    public RefreshLayout finishRefresh() {
        refreshing = false;
        return this;
    }

    @Override
    protected void onPullRefresh() {
        if (listener != null) {
            listener.onRefresh(this);
        }
    }
}
