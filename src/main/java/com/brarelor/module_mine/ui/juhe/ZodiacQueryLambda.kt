/*
 * Suspending block that collects the activity's resultFlow into a ResultCollector bound to that
 * activity, ignoring its scope.
 */
package com.brarelor.module_mine.ui.juhe

import kotlinx.coroutines.CoroutineScope

class ZodiacQueryLambda(private val activity: ZodiacQueryActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.resultFlow.collect(ResultCollector(activity))
    }
}
