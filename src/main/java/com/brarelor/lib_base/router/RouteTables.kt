package com.brarelor.lib_base.router

import android.app.Application
import app.base.BaseApplication
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.launcher.ARouter

/**
 * Registers the route tables (classes in the form the ARouter compiler writes) before ARouter starts,
 * the way ARouter's register plugin does, so routes resolve without scanning the APK's dex files.
 * Each module adds its `ARouter$$Root$$<module>` (and `ARouter$$Providers$$…`) on one line here.
 */
object RouteTables {
    private const val ROUTES = "com.alibaba.android.arouter.routes."

    val tables = mutableListOf(
        ROUTES + "ARouter\$\$Root\$\$arouterapi",
        ROUTES + "ARouter\$\$Providers\$\$arouterapi",
        ROUTES + "ARouter\$\$Root\$\$module_mine",
        ROUTES + "ARouter\$\$Root\$\$modulealmanac",
        ROUTES + "ARouter\$\$Root\$\$module_basis",
        ROUTES + "ARouter\$\$Root\$\$module_fortune",
    )

    private val register by lazy {
        LogisticsCenter::class.java.getDeclaredMethod("register", String::class.java).apply { isAccessible = true }
    }

    private val registered = HashSet<String>()
    private var started: Application? = null

    /** Registers the tables not yet registered, then starts ARouter for this application. */
    @Synchronized
    fun init(app: Application) {
        if (started != null && started !== app) {
            // a new Application in the same process (tests): ARouter starts over with it
            ARouter.openDebug()
            ARouter.getInstance().destroy()
            registered.clear()
        }
        started = app
        if (app is BaseApplication && app.isDebug()) {
            ARouter.openLog()
            ARouter.openDebug()
        }
        for (name in tables) {
            if (registered.add(name)) register.invoke(null, name)
        }
        ARouter.init(app)
    }
}
