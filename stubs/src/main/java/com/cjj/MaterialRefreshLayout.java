// Stand-in for com.cjj MaterialRefreshLayout: a pull-to-refresh container without the animated header.
package com.cjj;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import stubs.PullFrameLayout;

public class MaterialRefreshLayout extends PullFrameLayout {
    private MaterialRefreshListener listener;

    public MaterialRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The layout attribute isLoadMore turns load more on; off by default.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{context.getResources().getIdentifier("isLoadMore", "attr", context.getPackageName())});
        loadMoreEnabled = a.getBoolean(0, false);
        a.recycle();
    }

    public void setMaterialRefreshListener(MaterialRefreshListener listener) {
        this.listener = listener;
    }

    public void setLoadMore(boolean loadMore) {
        loadMoreEnabled = loadMore;
    }

    public void setCanRefresh(boolean canRefresh) {
        refreshEnabled = canRefresh;
    }

    public void finishRefresh() {
        refreshing = false;
    }

    public void finishRefreshLoadMore() {
        loadingMore = false;
    }

    @Override
    protected void onPullRefresh() {
        if (listener != null) {
            listener.onRefresh(this);
        }
    }

    @Override
    protected void onPullLoadMore() {
        if (listener != null) {
            listener.onRefreshLoadMore(this);
        }
    }
}
