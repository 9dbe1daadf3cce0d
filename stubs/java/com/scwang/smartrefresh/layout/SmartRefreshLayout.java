// Stand-in for SmartRefreshLayout 1.x: pull to refresh through androidx SwipeRefreshLayout, and
// load-more once the content inside is scrolled down to its end.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public class SmartRefreshLayout extends SwipeRefreshLayout implements RefreshLayout {
    private OnLoadMoreListener loadMoreListener;
    private boolean enableLoadMore = true;
    private boolean loading;

    public SmartRefreshLayout(Context context) {
        super(context);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        // Only a scroll down counts; a list's own layout also reports a scroll change.
        if (child instanceof RecyclerView) {
            ((RecyclerView) child).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView view, int dx, int dy) {
                    if (dy > 0) {
                        loadMoreAtEnd(view);
                    }
                }
            });
        } else {
            child.setOnScrollChangeListener((v, x, y, oldX, oldY) -> {
                if (y > oldY) {
                    loadMoreAtEnd(v);
                }
            });
        }
    }

    private void loadMoreAtEnd(View v) {
        if (enableLoadMore && !loading && loadMoreListener != null && !v.canScrollVertically(1)) {
            loading = true;
            loadMoreListener.onLoadMore(this);
        }
    }

    // Qualified: SwipeRefreshLayout's own OnRefreshListener shadows the import here.
    @Override
    public void setOnRefreshListener(com.scwang.smartrefresh.layout.listener.OnRefreshListener listener) {
        super.setOnRefreshListener(() -> listener.onRefresh(this));
    }

    @Override
    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    public void setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        setOnRefreshListener((com.scwang.smartrefresh.layout.listener.OnRefreshListener) listener);
        setOnLoadMoreListener(listener);
    }

    /**
     * The header is ignored and SwipeRefreshLayout's own spinner is always shown, whereas the
     * library puts the given header in place of its current one.
     */
    public void setRefreshHeader(MaterialHeader header) {
    }

    public void setPrimaryColors(int... colors) {
        setColorSchemeColors(colors);
    }

    public RefreshState getState() {
        return isRefreshing() ? RefreshState.Refreshing : loading ? RefreshState.Loading : RefreshState.None;
    }

    @Override
    public void finishRefresh() {
        setRefreshing(false);
    }

    @Override
    public void finishRefresh(boolean success) {
        setRefreshing(false);
    }

    @Override
    public void finishRefresh(int delayed) {
        postDelayed(() -> setRefreshing(false), delayed);
    }

    @Override
    public void finishLoadMore() {
        loading = false;
    }

    @Override
    public void finishLoadMore(boolean success) {
        loading = false;
    }

    @Override
    public void setEnableRefresh(boolean enabled) {
        setEnabled(enabled);
    }

    @Override
    public void setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
    }
}
