// Stand-in for SmartRefreshLayout's RefreshState: what the refresh layout is doing.
package com.scwang.smartrefresh.layout.constant;

public enum RefreshState {
    None,
    Refreshing,
    Loading
}
