package com.brarelor.xhwnl.basis

import android.content.Intent
import android.os.Looper
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.launcher.ARouter
import com.brarelor.lib_base.router.RouteTables
import org.junit.Assert.assertTrue
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Navigates a route the way the app does and gives back the intent it started. */
fun navigate(path: String, extras: Postcard.() -> Unit = {}): Intent {
    val app = RuntimeEnvironment.getApplication()
    RouteTables.init(app)
    ARouter.getInstance().build(path).apply(extras).navigation()
    return shadowOf(app).nextStartedActivity
}

/** Runs the main looper until the condition holds, while the network and IO threads answer. */
fun waitFor(what: String, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        if (condition()) return
        assertTrue("timed out waiting for $what", System.currentTimeMillis() < end)
        Thread.sleep(10)
    }
}
