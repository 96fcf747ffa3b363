/*
 * Launches a coroutine in scope that copies each value the flow emits into tableAdConfig.
 */
package com.brarelor.wnl.ui

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

fun launchCollectLambda(scope: CoroutineScope, activity: MainActivity) {
    scope.launch {
        MainActivity.getAdDataFlow(activity).collect {
            activity.tableAdConfig = it
        }
    }
}
