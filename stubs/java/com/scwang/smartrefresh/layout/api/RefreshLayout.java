// Stand-in for SmartRefreshLayout 1.x api.RefreshLayout: the calls its listeners make on the layout.
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public interface RefreshLayout {
    void setOnRefreshListener(OnRefreshListener listener);

    void setOnLoadMoreListener(OnLoadMoreListener listener);

    void finishRefresh();

    void finishRefresh(boolean success);

    void finishRefresh(int delayed);

    void finishLoadMore();

    void finishLoadMore(boolean success);

    void setEnableRefresh(boolean enabled);

    void setEnableLoadMore(boolean enabled);
}
