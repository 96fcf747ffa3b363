package startup

import android.app.Application
import app.alralin.bridge.SdkContext
import app.common.Logger2
import sdk.SdkConfig
import sdk.SdkModule

/** Logging: on when the start-up's log switch is. */
class FirstModule : SdkModule {
    override fun init(application: Application, config: SdkConfig) {
        Logger2.setEnabled(SdkContext.getInstance().isDebugEnabled)
    }
}
