/*
 * Drives the reminder DAO through insert, update and delete, and checks each change through the
 * LiveData list the DAO exposes. Room computes that list off the test thread, so a local helper
 * keeps idling the main looper until the latest list meets a condition. Each assertion then reads
 * the list the helper returned.
 */
package com.brarelor.xhwnl

import org.robolectric.RuntimeEnvironment
import com.brarelor.lib_base.core.db.CalendarDatabase
import com.brarelor.lib_base.core.db.mdoel.DBRemindModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class)
class RemindDaoTest {
    @Test
    fun remindersSavedChangedListedAndDeleted() {
        // getDatabase may return null; the !! makes that fail here.
        val dao = CalendarDatabase.getDatabase(RuntimeEnvironment.getApplication())!!.lunarDao
        val live = dao.all
        var latest: List<DBRemindModel> = emptyList()
        // observeForever keeps the LiveData active without a lifecycle, so it keeps delivering
        // after each write and latest holds the newest list.
        live.observeForever { latest = it }
        // Room computes the list on its own thread and posts it to the main looper
        fun listed(until: (List<DBRemindModel>) -> Boolean): List<DBRemindModel> {
            // Up to 200 tries 10 ms apart, about two seconds; if the condition never holds, the
            // last list is returned and the assertion after it fails.
            repeat(200) {
                ShadowLooper.idleMainLooper()
                if (until(latest)) return latest
                Thread.sleep(10)
            }
            return latest
        }
        dao.insert(DBRemindModel().apply { name = "生日"; year = 2024; month = 5; day = 1; time = 1714521600000L })
        // single fails unless exactly one row has this name.
        val saved = listed { it.any { r -> r.name == "生日" } }.single { it.name == "生日" }
        assertEquals(1714521600000L, saved.time)
        assertEquals(5, saved.month)
        // saved carries the id Room generated, so update and delete find the stored row by that
        // key.
        saved.note = "买蛋糕"
        dao.update(saved)
        assertEquals("买蛋糕", listed { it.any { r -> r.note == "买蛋糕" } }.single { it.id == saved.id }.note)
        dao.delete(saved)
        // After the wait the count is 0, or above 0 if the two seconds ran out.
        assertEquals(0, listed { it.none { r -> r.id == saved.id } }.count { it.id == saved.id })
    }
}
