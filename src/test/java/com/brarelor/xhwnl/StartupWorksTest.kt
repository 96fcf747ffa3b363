/*
 * Checks the background work the application enqueues at start: a worker that copies a prebuilt
 * almanac database and one that stores a generated id in settings. TestApplication makes
 * WorkManager's executors synchronous. A helper still polls each worker's state, found by the tag
 * WorkManager adds from the worker's class name, until it has finished. The test also deletes the
 * databases folder and copies the prebuilt file again, which covers a first install.
 */
package com.brarelor.xhwnl

import org.robolectric.RuntimeEnvironment
import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.common.SettingsStore
import com.brarelor.lib_base.core.db.CalendarDatabase
import com.brarelor.lib_base.work.AlmanacDatabaseWorker
import com.brarelor.lib_base.work.UUIDWorker
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class)
class StartupWorksTest {
    private val context = RuntimeEnvironment.getApplication() as TestApplication

    /**
     * Polls up to 500 times 10 ms apart, about five seconds, then returns the state as it is;
     * single fails if the tag matches no work or more than one.
     */
    private fun finished(worker: Class<*>): WorkInfo {
        val workManager = WorkManager.getInstance(context)
        repeat(500) {
            val info = workManager.getWorkInfosByTag(worker.name).get().single()
            if (info.state.isFinished) return info
            Thread.sleep(10)
        }
        return workManager.getWorkInfosByTag(worker.name).get().single()
    }

    @Test
    fun worksEnqueuedAtStartCopyTheDatabaseAndStoreAnId() {
        assertEquals(WorkInfo.State.SUCCEEDED, finished(AlmanacDatabaseWorker::class.java).state)
        // Finding a row in the copied database shows the copy worked.
        assertNotNull(CalendarDatabase.getDatabase(context)!!.remindDao.findByJxGz(2, 0))
        // on a fresh install the databases folder doesn't exist yet
        context.getDatabasePath("almanac_v2.db").parentFile!!.deleteRecursively()
        // The copy has to create the missing parent folder itself for the file to appear.
        CalendarDatabase.copyPrebuiltDatabase(context, "almanac_v2.db")
        // More than 100000 bytes shows the file holds the copied data and is not empty.
        assertTrue(context.getDatabasePath("almanac_v2.db").length() > 100_000)
        assertEquals(WorkInfo.State.SUCCEEDED, finished(UUIDWorker::class.java).state)
        // The default 0 comes back if nothing was stored, and it fails the pattern check below.
        val id = runBlocking { SettingsStore.observeString("sp_key_uuid", "0").first() }
        // The id must be exactly 16 lowercase hex characters; the id itself is the failure
        // message.
        assertTrue(id, Regex("[0-9a-f]{16}").matches(id))
    }
}
