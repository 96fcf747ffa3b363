package startup

import android.app.Application
import ads.init.AdSdkInitializer
import sdk.SdkConfig
import sdk.SdkModule

/** The Pangle ad network, and after it AppLog and the content SDK. */
class FourthModule : SdkModule {
    override fun init(application: Application, config: SdkConfig) {
        AdSdkInitializer.initTouTiao(application)
    }
}
