/*
 * Starts a coroutine in the given scope that runs WebViewSetup for the wrapped WebActivity.
 */
package com.brarelor.module_basis.ui.web

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class WebActivityLoadSuspend(private val activity: WebActivity) {
    suspend operator fun invoke(lifeScope: CoroutineScope) {
        lifeScope.launch {
            WebViewSetup(activity)
        }
    }
}
