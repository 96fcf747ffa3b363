/*
 * Lazily creates one shared flow and one state flow of FortuneEvent per key and caches them, so
 * callers using the same key string emit into and collect from the same flow.
 */
package share.state

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import java.util.concurrent.ConcurrentHashMap

object EventBus {
    var eventsShare = ConcurrentHashMap<Any, MutableSharedFlow<FortuneEvent>>()

    var eventsState = ConcurrentHashMap<Any, MutableStateFlow<FortuneEvent>>()

    fun observeState(key: String): StateFlow<FortuneEvent> {
        return mutableState(key).asStateFlow()
    }

    fun eventsFor(key: String): MutableSharedFlow<FortuneEvent> {
        if (!eventsShare.containsKey(key)) {
            // putIfAbsent keeps whichever flow was stored first if two threads race, and the
            // lookup below returns that one.
            eventsShare.putIfAbsent(key, MutableSharedFlow())
        }
        return eventsShare[key]!!
    }

    fun mutableState(key: String): MutableStateFlow<FortuneEvent> {
        if (!eventsState.containsKey(key)) {
            eventsState.putIfAbsent(key, MutableStateFlow<FortuneEvent>(FortuneEvent.Loading(0)))
        }
        return eventsState[key]!!
    }
}
