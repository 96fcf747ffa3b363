/*
 * Builds a producer coroutine around a new channel and returns it as the receiving side; the
 * producer can then suspend until the channel closes and run cleanup. buildChannelFlow creates the
 * channel, merges context with the scope, attaches an optional completion handler and starts block
 * with the coroutine as its receiver. awaitClose2 must be called from inside that block, because
 * it checks that the current Job is the sender itself.
 */
package app.channel

import kotlin.BuilderInference
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.coroutineContext
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineStart
import app.coroutines.suspendCancellableCoroutine
import app.coroutines.CoroutineScope
import app.coroutines.Job
import app.coroutines.newCoroutineContext

/**
 * Suspends until the sender's close handler resumes the continuation; the finally clause runs
 * block both on a normal close and when the wait is cancelled.
 */
public suspend fun awaitClose2(sender:ChannelSender<*>, block: () -> Unit) {
    check(coroutineContext[Job] === sender) { "awaitClose() can only be invoked from the producer context" }
    try {
        suspendCancellableCoroutine<Unit> { cont ->
            sender.invokeOnClose { cont.resume(Unit) }
        }
    } finally {
        block()
    }
}


public fun <E> buildChannelFlow(
    scope: CoroutineScope,
    context: CoroutineContext = EmptyCoroutineContext,
    capacity: Int = 0,
    onBufferOverflow: BufferOverflow = BufferOverflow.SUSPEND,
    start: CoroutineStart = CoroutineStart.DEFAULT,
    onCompletion: ((Throwable?) -> Unit)? = null,
    @BuilderInference block: suspend ChannelSender<E>.() -> Unit
): ChannelReceiver<E> {
    val channel = ChannelFactory.create(capacity, onBufferOverflow)
    val newContext = scope.newCoroutineContext(context)
    val coroutine = ProducerCoroutine<E>(newContext,channel)
    // Registered before start, so the handler is attached before block can run.
    onCompletion?.also {
        coroutine.invokeOnCompletion(it)
    }
    // The same coroutine is the receiver of block and the returned ChannelReceiver, so callers
    // read from the object the block sends to.
    coroutine.start(start, coroutine, block)
    return coroutine
}
