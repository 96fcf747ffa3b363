package com.brarelor.xhwnl.shell

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Assert.fail
import org.robolectric.Shadows.shadowOf

// Runs the main looper until the condition holds; the app's flows finish on background threads
internal fun waitFor(what: String, timeoutMs: Long = 10_000, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        if (condition()) return
        Thread.sleep(20)
    }
    fail("timed out waiting for $what")
}

// The texts of the visible text views under a view, in layout order
internal fun View.visibleTexts(): List<String> {
    if (visibility != View.VISIBLE) return emptyList()
    if (this is TextView) return listOfNotNull(text?.toString()?.takeIf { it.isNotBlank() })
    if (this is ViewGroup) return (0 until childCount).flatMap { getChildAt(it).visibleTexts() }
    return emptyList()
}

// A page at the web route the agreement links open
class H5PageActivity : android.app.Activity()

class WebRouteGroup : com.alibaba.android.arouter.facade.template.IRouteGroup {
    override fun loadInto(atlas: MutableMap<String, com.alibaba.android.arouter.facade.model.RouteMeta>) {
        atlas["/base/h5"] = com.alibaba.android.arouter.facade.model.RouteMeta.build(
            com.alibaba.android.arouter.facade.enums.RouteType.ACTIVITY, H5PageActivity::class.java, "/base/h5", "base", null, -1, Int.MIN_VALUE)
    }
}
