/*
 * Declares two empty activities and registers each one under a route path, so route lookups made
 * in tests resolve to a real Activity class.
 */
package com.brarelor.xhwnl.ui

import android.app.Activity
import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.facade.template.IRouteGroup

// Pages standing at the routes the click handler opens, added to ARouter for the tests
class H5PageActivity : Activity()

class AppPageActivity : Activity()

class H5RouteGroup : IRouteGroup {
    override fun loadInto(atlas: MutableMap<String, RouteMeta>) {
        // The group name matches the path's first segment, the priority is -1 and no parameter
        // types are declared.
        atlas["/base/h5"] = RouteMeta.build(RouteType.ACTIVITY, H5PageActivity::class.java, "/base/h5", "base", null, -1, Int.MIN_VALUE)
    }
}

class PageRouteGroup : IRouteGroup {
    override fun loadInto(atlas: MutableMap<String, RouteMeta>) {
        atlas["/uitest/page"] = RouteMeta.build(RouteType.ACTIVITY, AppPageActivity::class.java, "/uitest/page", "uitest", null, -1, Int.MIN_VALUE)
    }
}
