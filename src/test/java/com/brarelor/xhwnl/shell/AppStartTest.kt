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
        val works = WorkManager.getInstance(app)
        fun state(worker: Class<*>) = works.getWorkInfosByTag(worker.name).get().single().state
        waitFor("the start-up works") {
            state(AlmanacDatabaseWorker::class.java) == WorkInfo.State.SUCCEEDED && state(UUIDWorker::class.java) == WorkInfo.State.SUCCEEDED
        }
        // routing is started by the second start-up module
        ARouter.getInstance()
    }
}
