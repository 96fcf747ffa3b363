package com.brarelor.wnl.ui

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart

class LauncherActivity {

    // Waits briefly before the flow starts and swallows any error it throws
    private fun <T> Flow<T>.withLaunchDelay(): Flow<T> =
        onStart { delay(500L) }.catch { }
}
