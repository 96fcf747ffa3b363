/*
 * Start-up step that hands the application to AdSdkInitializer for GDT set-up, in its module
 * order.
 */
package startup

import android.app.Application
import ads.init.AdSdkInitializer
import sdk.SdkConfig
import sdk.SdkModule

/** The GDT ad network. */
class FifthModule : SdkModule {
    override fun init(application: Application, config: SdkConfig) {
        AdSdkInitializer.initGdt(application)
    }
}
