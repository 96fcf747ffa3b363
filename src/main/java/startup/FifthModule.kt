package startup

import android.app.Application
import sdk.SdkConfig
import sdk.SdkModule

/** The GDT ad network. */
class FifthModule : SdkModule {
    override fun init(application: Application, config: SdkConfig) {
    }
}
