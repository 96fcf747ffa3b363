/*
 * Starts the Application class named in the manifest, with the com.umeng package instrumented by
 * Robolectric. It checks that the app is not in debug mode and waits until WorkManager reports the
 * almanac database and UUID workers as succeeded. The works are looked up by tag under each
 * worker's class name. Every info under a tag must have succeeded, because runs from earlier app
 * starts in the same test run stay listed.
 */
package com.brarelor.xhwnl.shell

import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.alibaba.android.arouter.launcher.ARouter
import com.brarelor.lib_base.work.AlmanacDatabaseWorker
import com.brarelor.lib_base.work.UUIDWorker
import com.brarelor.wnl.MyApplication
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.umeng"])
class AppStartTest {
    @Test
    fun theManifestsApplicationStartsWorkManagerRoutingAndItsTwoWorks() {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(app is MyApplication)
        assertFalse((app as MyApplication).isDebug())
        // The WorkManager the app's start-up enqueued into.
        val works = WorkManager.getInstance(app)
        // WorkManager lives on across the app starts of one test run: every start's works must succeed
        fun succeeded(worker: Class<*>) = works.getWorkInfosByTag(worker.name).get().let { infos -> infos.isNotEmpty() && infos.all { it.state == WorkInfo.State.SUCCEEDED } }
        // waitFor runs the main looper until both tags report only succeeded runs, failing after
        // its default ten seconds.
        waitFor("the start-up works") {
            succeeded(AlmanacDatabaseWorker::class.java) && succeeded(UUIDWorker::class.java)
        }
        // routing is started by the second start-up module
        ARouter.getInstance()
    }
}
