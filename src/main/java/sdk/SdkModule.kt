package sdk

import android.app.Application

/** One unit of the start-up that SdkInitializer runs in the order it was added. */
interface SdkModule {
    fun init(application: Application, config: SdkConfig)
}
