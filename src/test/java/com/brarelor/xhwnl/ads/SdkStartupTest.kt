package com.brarelor.xhwnl.ads

import android.app.Application
import app.alralin.bridge.SdkContext
import com.brarelor.xhwnl.TestApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import sdk.LogConfig
import sdk.SdkConfig
import sdk.SdkInitializer
import sdk.SdkModule
import startup.FifthModule
import startup.FirstModule
import startup.FourthModule
import startup.SecondModule
import startup.SixthModule
import startup.ThirdModule

@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class, instrumentedPackages = ["com.umeng"])
class SdkStartupTest {
    @Test
    fun startUpRunsTheSixModulesInOrder() {
        val app = RuntimeEnvironment.getApplication()
        val ran = mutableListOf<String>()
        class Recorded(val module: SdkModule) : SdkModule {
            override fun init(application: Application, config: SdkConfig) {
                module.init(application, config)
                ran += module.javaClass.simpleName
            }
        }
        // as the application builds it
        SdkInitializer.Builder()
            .addModule(Recorded(FirstModule())).addModule(Recorded(SecondModule())).addModule(Recorded(ThirdModule()))
            .addModule(Recorded(FourthModule())).addModule(Recorded(FifthModule())).addModule(Recorded(SixthModule()))
            .setConfig(SdkConfig().apply { dcSdk = false })
            .setLogConfig(LogConfig("Logger-base", false))
            .setOptions(SdkContext.getInstance().options)
            .setApplication(app)
            .init()
        assertEquals(listOf("FirstModule", "SecondModule", "ThirdModule", "FourthModule", "FifthModule", "SixthModule"), ran)
        assertTrue(SdkContext.getInstance().isInitialized)
        assertSame(app, SdkContext.getInstance().application)
    }
}
