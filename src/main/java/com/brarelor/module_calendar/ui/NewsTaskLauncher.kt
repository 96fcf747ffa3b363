package com.brarelor.module_calendar.ui

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Starts the fragment's two loading jobs side by side in the given scope.
class NewsTaskLauncher(
    private val fragment: CalendarNewsFragment,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        scope.launch { loadNews(fragment) }
        scope.launch { loadBanner(fragment) }
    }
}
