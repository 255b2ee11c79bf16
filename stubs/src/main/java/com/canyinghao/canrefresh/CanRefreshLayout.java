// Stand-in for CanRefreshLayout: a pull-to-refresh and load-more container hosting the layout's children as they are.
package com.canyinghao.canrefresh;

import android.content.Context;
import android.util.AttributeSet;

import stubs.PullFrameLayout;

public class CanRefreshLayout extends PullFrameLayout {
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;

    public CanRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadMoreEnabled = true;
    }

    /** Header and footer animation styles do not exist in this stand-in. */
    public void setStyle(int headerStyle, int footerStyle) {
    }

    /** There is no drawn load-more footer to colour here. */
    public void setLoadMoreBackgroundResource(int resId) {
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    public void setRefreshEnabled(boolean enabled) {
        refreshEnabled = enabled;
    }

    public void setLoadMoreEnabled(boolean enabled) {
        loadMoreEnabled = enabled;
    }

    public void refreshComplete() {
        refreshing = false;
    }

    public void loadMoreComplete() {
        loadingMore = false;
    }

    @Override
    protected void onPullRefresh() {
        if (refreshListener != null) {
            refreshListener.onRefresh();
        }
    }

    @Override
    protected void onPullLoadMore() {
        if (loadMoreListener != null) {
            loadMoreListener.onLoadMore();
        }
    }

    public interface OnRefreshListener {
        void onRefresh();
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }
}
