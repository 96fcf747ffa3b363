/*
 * Makes sure an identifier is stored under "sp_key_uuid". doWork reads one value of that setting,
 * and UuidCollector writes a new 16-character value only when the stored one is the sentinel "0",
 * which is also the default passed in.
 */
package com.brarelor.lib_base.work

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.common.SettingsStore
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.take
import java.util.UUID

class UUIDWorker(
    val context: Context,
    workerParameters: WorkerParameters
) : CoroutineWorker(context, workerParameters) {

    override suspend fun doWork(): Result {
        val uuid = SettingsStore.observeString("sp_key_uuid", "0")
        // take(1) stops collecting after the first value, so doWork returns instead of waiting for
        // later changes.
        uuid.take(1).collect(UuidCollector())
        return Result.success()
    }

    private class UuidCollector : FlowCollector<String> {
        override suspend fun emit(value: String) {
            if (value == "0") {
                // 1. 生成 "xxxxxxxx-xxxx-4xxx-yxxx-xxxxxxxxxxxx" 格式的 UUID
                val fixedUUID = UUID.randomUUID().toString()
                    // 2. 擦除所有连字符 (-)
                    .replace("-", "")
                    // 3. 截取前 16 位
                    .substring(0, 16)
                SettingsStore.putString("sp_key_uuid", fixedUUID)
            }
        }
    }
}
