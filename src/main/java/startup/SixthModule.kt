/*
 * Start-up step that hands the application to AdSdkInitializer for Baidu set-up, in its module
 * order.
 */
package startup

import android.app.Application
import ads.init.AdSdkInitializer
import sdk.SdkConfig
import sdk.SdkModule

/** The Baidu ad network. */
class SixthModule : SdkModule {
    override fun init(application: Application, config: SdkConfig) {
        AdSdkInitializer.initBaidu(application)
    }
}
