/*
 * Start-up step that builds the route tables from the application, in its module order.
 */
package startup

import android.app.Application
import com.brarelor.lib_base.router.RouteTables
import sdk.SdkConfig
import sdk.SdkModule

/** Routing. */
class SecondModule : SdkModule {
    override fun init(application: Application, config: SdkConfig) {
        RouteTables.init(application)
    }
}
