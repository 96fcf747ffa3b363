package startup

import android.app.Application
import sdk.SdkConfig
import sdk.SdkModule

/** Routing. */
class SecondModule : SdkModule {
    override fun init(application: Application, config: SdkConfig) {
    }
}
