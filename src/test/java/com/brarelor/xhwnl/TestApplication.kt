package com.brarelor.xhwnl

import androidx.work.Configuration
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import app.base.BaseApplication

// BaseApplication as the app runs it, with WorkManager's executors made synchronous for the tests
class TestApplication : BaseApplication() {
    override fun onCreate() {
        val config = Configuration.Builder().setExecutor(SynchronousExecutor()).setTaskExecutor(SynchronousExecutor()).build()
        WorkManagerTestInitHelper.initializeTestWorkManager(this, config)
        super.onCreate()
    }

    override fun initSdk() {}

    override val channel: String? = "test"

    override val versionCodeStr: Int = 1

    override fun isDebug(): Boolean = true
}
