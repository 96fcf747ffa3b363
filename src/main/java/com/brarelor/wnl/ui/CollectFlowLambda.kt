/*
 * Suspends while copying each value the flow emits into the activity's tableAdConfig.
 */
package com.brarelor.wnl.ui

suspend fun collectFlowLambda(activity: MainActivity) {
    MainActivity.getAdDataFlow(activity).collect {
        activity.tableAdConfig = it
    }
}
