/*
 * Checks during background work that CalendarDatabase.getDatabase yields an instance for this
 * context, and reports success when it does so WorkManager can finish the job.
 */
package com.brarelor.lib_base.work

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.brarelor.lib_base.core.db.CalendarDatabase

class AlmanacDatabaseWorker(
    val context: Context,
    workerParameters: WorkerParameters
) : CoroutineWorker(context, workerParameters) {

    override suspend fun doWork(): Result {
        return if (CalendarDatabase.getDatabase(context) != null) {
            Result.success()
        } else {
            // 返回 null 时通知 WorkManager 稍后重试
            Result.retry()
        }
    }
}
