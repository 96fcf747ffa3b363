package sink.fault

import okio.Buffer
import okio.Sink
import okio.ForwardingSink
import java.io.IOException

/**
 * 发送故障的过滤
 */
open class FaultHidingSink(delegate: Sink, val onException: (IOException) -> Unit) : ForwardingSink(delegate) {
    /**
     * Once set, later flush, write and close calls do nothing, so onException runs at most once
     * per failed call rather than on every retry.
     */
    var failed: Boolean = false

    override fun flush() {
        if (failed) return  // Swallow further requests to avoid repeatedly attempt to flush.
        try {
            super.flush()
        } catch (e: IOException) {
            failed = true
            onException(e)
        }
    }

    override fun write(source: Buffer, byteCount: Long) {
        // Skipping consumes the bytes, so the caller's buffer drains as though they were written.
        if (failed) { source.skip(byteCount); return }  // Swallow further requests to avoid repeatedly attempt to write.
        try {
            super.write(source, byteCount)
        } catch (e: IOException) {
            failed = true
            onException(e)
        }
    }

    override fun close() {
        if (failed) return  // Swallow further requests to avoid repeatedly attempt to close.
        try {
            super.close()
        } catch (e: IOException) {
            failed = true
            onException(e)
        }
    }
}
