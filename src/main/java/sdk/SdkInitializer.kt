/*
 * Start-up goes through the Builder: each setter returns the builder for chaining, and init builds
 * an SdkInitializer and runs it in one step. Modules therefore find SdkContext already filled. The
 * context is marked initialized only at the end.
 */
package sdk

import android.app.Application
import app.alralin.bridge.SdkContext
import app.common.ChannelProvider
import app.common.Logger2

/**
 * Runs the start-up modules in the order they were added, after filling SdkContext with the
 * application, channel, log switch and options.
 */
class SdkInitializer private constructor(private val builder: Builder) {

    private fun run() {
        // Without an application nothing runs, and the context is neither filled nor marked
        // initialized.
        val application = builder.application ?: return
        val context = SdkContext.getInstance()
        context.setApplication(application)
        context.setChannelName(ChannelProvider.getChannel(application))
        // With no log config, debug stays off and every module log line carries a null tag.
        context.setDebugEnabled(builder.logConfig?.enabled ?: false)
        context.options = builder.options
        for (module in builder.modules) {
            Logger2.debugWithTag(builder.logConfig?.tag, "init " + module.javaClass.simpleName)
            module.init(application, builder.config)
        }
        // Reached only after every module's init has returned; an exception from a module leaves
        // the flag unset.
        context.setInitialized(true)
    }

    class Builder {
        internal val modules = mutableListOf<SdkModule>()
        internal var config = SdkConfig()
        internal var logConfig: LogConfig? = null
        internal var options: Any? = null
        internal var application: Application? = null

        fun addModule(module: SdkModule) = apply { modules.add(module) }
        fun setConfig(config: SdkConfig) = apply { this.config = config }
        fun setLogConfig(logConfig: LogConfig) = apply { this.logConfig = logConfig }
        fun setOptions(options: Any?) = apply { this.options = options }
        fun setApplication(application: Application) = apply { this.application = application }
        fun init() = SdkInitializer(this).run()
    }
}
