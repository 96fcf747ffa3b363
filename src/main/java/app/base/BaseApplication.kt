/*
 * Base Application that subclasses extend to supply SDK setup, channel, version code and debug
 * flag. On creation it stores itself as the shared instance and runs initSdk. It then hands two
 * one-time workers to WorkManager in a single enqueue and switches logging by isDebug.
 */
package app.base

import android.app.Application
import android.content.Context
import androidx.multidex.MultiDex
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkRequest
import app.common.Logger2
import com.brarelor.lib_base.work.AlmanacDatabaseWorker
import com.brarelor.lib_base.work.UUIDWorker

abstract class BaseApplication : Application() {

    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
        MultiDex.install(this)
    }

    abstract fun initSdk()

    override fun onCreate() {
        super.onCreate()
        // Assigned before initSdk so setup code can already call getInstance; reading it before
        // onCreate throws because it is lateinit.
        sApplication = this
        initSdk()

        val dbWorker = OneTimeWorkRequest.Builder(AlmanacDatabaseWorker::class.java).build()
        val uuidWorker = OneTimeWorkRequest.Builder(UUIDWorker::class.java).build()

        WorkManager.getInstance(this).enqueue(listOf<WorkRequest>(dbWorker, uuidWorker))

        Logger2.setEnabled(isDebug())
    }

    companion object {

        lateinit var sApplication: BaseApplication
            private set

        @JvmStatic
        fun getInstance(): BaseApplication = sApplication
    }

    abstract val channel: String?

    abstract val versionCodeStr: Int

    abstract fun isDebug(): Boolean
}
