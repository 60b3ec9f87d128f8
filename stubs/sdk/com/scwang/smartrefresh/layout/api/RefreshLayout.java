// Stand-in for SmartRefreshLayout's RefreshLayout: the refresh layout as handed to its listeners.
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.constant.RefreshState;

public interface RefreshLayout {

    void autoRefresh(int delayed);

    void finishRefresh();

    void finishRefresh(boolean success);

    void finishLoadMore();

    void setNoMoreData(boolean noMoreData);

    RefreshState getState();
}
