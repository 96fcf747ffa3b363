package app.channel

import app.support.UndeliveredElementException
import app.support.UndeliveredHandler

/**
 * Channel that buffers every element it cannot hand over to a waiting receiver,
 * so offering an element only fails once the channel is closed.
 */
open class ConflatedBufferChannel<E>(onUndeliveredElement: ((E) -> Unit)?) : AbstractSendChannel<E>(onUndeliveredElement) {
    /**
     * Senders that queued an element get the undelivered-element handler. Any other send operation
     * is resumed with the close cause.
     */
    @Suppress("UNCHECKED_CAST")
    override fun resumeSendersOnClosed(elements: Any?, closed: Closed<*>) {
        // Handler failures are chained into this one exception so that every remaining sender is
        // still processed.
        var undeliveredElementException: UndeliveredElementException? = null
        fun resumeSenderOnClosed(send: SendOperation) {
            if (send is SendElements.SendElement) {
                undeliveredElementException = onUndeliveredElement?.let { handler ->
                    UndeliveredHandler.callCatchingException(handler, send.element, undeliveredElementException)
                }
            } else {
                send.resumeSendClosed(closed)
            }
        }
        when {
            elements == null -> {} // nothing to do
            // elements holds either a single send operation or an ArrayList of them.
            elements !is ArrayList<*> -> resumeSenderOnClosed(elements as SendOperation)
            else -> for (i in elements.indices.reversed()) // reverse here ~ resume in LIFO
                resumeSenderOnClosed(elements[i] as SendOperation)
        }
        // failures of the undelivered element handler are rethrown once all senders are resumed
        undeliveredElementException?.let { throw it }
    }

    /**
     * These flags are fixed, so the channel never reports a full buffer and senders never suspend
     * for space.
     */
    final override val isBufferAlwaysEmpty: Boolean
        get() = true
    final override val isBufferFull: Boolean
        get() = false
    final override val isBufferEmpty: Boolean
        get() = true
    final override val isBufferAlwaysFull: Boolean
        get() = false

    @Suppress("UNCHECKED_CAST")
    override fun offerInternal(element: E): Any {
        var result: Any = Unit
        // The loop runs until either hand-over or buffering succeeds, or the channel turns out
        // closed.
        while (true) {
            // result is `OFFER_SUCCESS | OFFER_FAILED | Closed`
            result = super.offerInternal(element)
            when {
                result === OFFER_SUCCESS -> return OFFER_SUCCESS
                result === OFFER_FAILED -> {} // no waiting receiver, buffer the element
                result is Closed<*> -> return result
                else -> error("Invalid offerInternal result $result")
            }
            // try to buffer
            result = offerConflated(element) ?: return OFFER_SUCCESS
            // Any other result from offerConflated repeats the direct hand-over attempt.
            if (result is Closed<*>) return result
        }
    }
}
