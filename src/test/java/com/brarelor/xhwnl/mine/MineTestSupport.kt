package com.brarelor.xhwnl.mine

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.brarelor.lib_base.router.RouteTables
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Idles the main looper until the condition holds (network answers come from other threads). */
fun waitFor(what: String = "condition", condition: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    while (System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        if (condition()) return
        Thread.sleep(20)
    }
    assertTrue("timed out waiting for $what", false)
}

/** Navigates a route as the app does and starts the activity it asked for. */
fun <T : Activity> openRoute(path: String, type: Class<T>, extras: Intent.() -> Unit = {}): T {
    val app = RuntimeEnvironment.getApplication()
    RouteTables.init(app)
    ARouter.getInstance().build(path).navigation()
    val intent = shadowOf(app).nextStartedActivity.apply(extras)
    assertTrue("route $path opened ${intent.component}", intent.component!!.className == type.name)
    return Robolectric.buildActivity(type, intent).setup().get()
}

/** The texts of every TextView under the list's laid-out rows. */
fun RecyclerView.texts(): List<String> {
    measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST))
    layout(0, 0, 1080, measuredHeight)
    val out = mutableListOf<String>()
    fun walk(v: View) {
        if (v is TextView) out += v.text.toString()
        if (v is android.view.ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
    }
    for (i in 0 until childCount) walk(getChildAt(i))
    return out
}

/** Presses the positive button of the dialog shown last. */
fun confirmLatestDialog() {
    when (val dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog()) {
        is androidx.appcompat.app.AlertDialog -> dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        is android.app.AlertDialog -> dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        else -> assertTrue("no alert dialog: $dialog", false)
    }
    shadowOf(Looper.getMainLooper()).idle()
}
