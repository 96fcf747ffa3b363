package startup

import android.app.Application
import app.alralin.bridge.SdkContext
import com.umeng.commonsdk.UMConfigure
import sdk.SdkConfig
import sdk.SdkModule

/** Analytics: Umeng's pre-init with the channel; the launcher submits the user's agreement. */
class ThirdModule : SdkModule {
    override fun init(application: Application, config: SdkConfig) {
        UMConfigure.setLogEnabled(SdkContext.getInstance().isDebugEnabled)
        UMConfigure.preInit(application, "YOUR_UMENG_APP_KEY", SdkContext.getInstance().channelName)
    }
}
