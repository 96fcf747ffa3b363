// Stands in for SmartRefreshLayout's RefreshLayout (com.scwang.smart.refresh.layout.api); the registry's
// build of it is compiled against the pre-AndroidX support library, which this build doesn't have.
package com.scwang.smart.refresh.layout.api;

public interface RefreshLayout {
    RefreshLayout finishRefresh(boolean success);

    RefreshLayout finishLoadMore(boolean success);
}
