package startup

import android.app.Application
import sdk.SdkConfig
import sdk.SdkModule

/** The Baidu ad network. */
class SixthModule : SdkModule {
    override fun init(application: Application, config: SdkConfig) {
    }
}
