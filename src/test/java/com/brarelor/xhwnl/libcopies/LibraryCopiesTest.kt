/*
 * Plain JUnit tests, each on its own, for an Okio sink that hides write failures, a decoder
 * registry ordered by buckets, a call adapter that returns CompletableFutures, a JSON data store
 * and a nanosecond formatter. Each test builds its own objects, feeds fixed inputs and checks
 * either the recorded calls or the returned values. FakeCall and Returns exist only to feed the
 * adapter test.
 */
package com.brarelor.xhwnl.libcopies

import app.data.DataListener
import app.data.DataStore2
import app.registry.DecoderRegistry
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.ResourceDecoder
import net.eltaria.Call
import net.eltaria.Callback
import net.eltaria.CompletableFutureCallAdapterFactory
import net.eltaria.HttpException
import okhttp3.Request
import okhttp3.ResponseBody.Companion.toResponseBody
import okio.Buffer
import okio.Sink
import okio.Timeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.json.JSONObject
import retrofit2.Response
import sink.fault.FaultHidingSink
import taskqueue.formatNanos
import java.io.IOException
import java.util.concurrent.CompletableFuture
import java.util.concurrent.ExecutionException

class LibraryCopiesTest {
    /** A failing write is reported once; later writes drain their bytes and flush and close do nothing. */
    @Test
    fun faultHidingSinkReportsOnce() {
        // Counts every call that reaches the wrapped sink, so a final value of 1 means only the
        // first write got through.
        var calls = 0
        val failing = object : Sink {
            override fun write(source: Buffer, byteCount: Long) { calls++; throw IOException("down") }
            override fun flush() { calls++ }
            override fun close() { calls++ }
            override fun timeout() = Timeout.NONE
        }
        val errors = mutableListOf<String?>()
        val sink = FaultHidingSink(failing) { errors += it.message }
        sink.write(Buffer().writeUtf8("ab"), 2)
        val more = Buffer().writeUtf8("cd")
        // This write never reaches the failing sink but still consumes its buffer, as more.size
        // ends at 0.
        sink.write(more, 2)
        sink.flush()
        sink.close()
        assertEquals(listOf("down"), errors)
        assertEquals(1, calls)
        assertEquals(0, more.size)
    }

    /**
     * Decoder that accepts every source and decodes to null; it carries a name only so the tests
     * can read back the order.
     */
    private class Named<T : Any>(val name: String) : ResourceDecoder<T, Any> {
        override fun handles(source: T, options: Options) = true
        override fun decode(source: T, width: Int, height: Int, options: Options) = null
    }

    /** Decoders come in bucket order, then registration order; a set priority moves buckets ahead; unmatched types are skipped. */
    @Test
    fun decodersFollowBucketPriority() {
        val registry = DecoderRegistry()
        registry.register("a", Named<CharSequence>("a1"), CharSequence::class.java, Any::class.java)
        registry.register("b", Named<CharSequence>("b1"), CharSequence::class.java, Any::class.java)
        // a2 is registered after b1 but belongs to bucket a, so it still comes before b1.
        registry.register("a", Named<CharSequence>("a2"), CharSequence::class.java, Any::class.java)
        // This decoder takes Integer sources, so it never appears when String sources are asked
        // for.
        registry.register("c", Named<Int>("c1"), Int::class.javaObjectType, Any::class.java)
        fun names() = registry.getDecoders(String::class.java, Any::class.java).map { (it as Named<*>).name }
        assertEquals(listOf("a1", "a2", "b1"), names())
        // b moves to the front, z has no decoders and causes no error, and a follows the listed
        // buckets.
        registry.setBucketPriority(listOf("b", "z"))
        assertEquals(listOf("b1", "a1", "a2"), names())
        // Every decoder was registered to produce Any, so asking for String results returns none.
        assertTrue(registry.getDecoders(String::class.java, String::class.java).isEmpty())
    }

    /** Answers at once with [answer]; with none it stays pending. */
    private class FakeCall(val answer: Response<String>?) : Call<String> {
        /**
         * Set by cancel, so the test can see that cancelling the future reached the call.
         */
        var cancelled = false
        override fun request() = Request.Builder().url("http://127.0.0.1/").build()
        /**
         * Answers synchronously inside enqueue, so the future is already complete when adapt
         * returns; a null answer leaves it pending.
         */
        override fun enqueue(callback: Callback<String>) { answer?.let { callback.onResponse(this, it) } }
        override fun isExecuted() = true
        override fun cancel() { cancelled = true }
        override fun clone() = this
    }

    /**
     * Only the return types matter here: genericReturnType gives the parameterized
     * CompletableFuture types that the factory inspects.
     */
    private abstract class Returns {
        abstract fun body(): CompletableFuture<String>
        abstract fun whole(): CompletableFuture<Response<String>>
    }

    /** A body future gets the body or an HttpException; a response future gets every response; cancel(true) cancels the call. */
    @Suppress("UNCHECKED_CAST")
    @Test
    fun completableFutureAdaptsCalls() {
        val factory = CompletableFutureCallAdapterFactory.factory
        val bodyAdapter = factory.get(Returns::class.java.getDeclaredMethod("body").genericReturnType, emptyArray(), null)
            as net.eltaria.CallAdapter<String, CompletableFuture<String>>
        val wholeAdapter = factory.get(Returns::class.java.getDeclaredMethod("whole").genericReturnType, emptyArray(), null)
            as net.eltaria.CallAdapter<String, CompletableFuture<Response<String>>>
        // A return type that is not a CompletableFuture gets no adapter.
        assertNull(factory.get(String::class.java, emptyArray(), null))
        val failed = Response.error<String>(404, "gone".toResponseBody())
        assertEquals("ok", bodyAdapter.adapt(FakeCall(Response.success("ok"))).get())
        val error = runCatching { bodyAdapter.adapt(FakeCall(failed)).get() }.exceptionOrNull()
        // get() wraps the failure in an ExecutionException whose cause is the HttpException.
        assertTrue(error is ExecutionException && error.cause is HttpException)
        assertEquals(404, wholeAdapter.adapt(FakeCall(failed)).get().code())
        val pending = FakeCall(null)
        // The pending call never answers, so cancel(true) is the only thing that ends its future.
        bodyAdapter.adapt(pending).cancel(true)
        assertTrue(pending.cancelled)
    }

    /** The store keeps a copy of the first data it gets and tells its listeners; later data is ignored. */
    @Test
    fun dataStoreKeepsFirstCopy() {
        val store = DataStore2()
        var told = 0
        store.listeners += DataListener { told++ }
        val first = JSONObject().put("k", 1)
        assertTrue(store.initData(first))
        // Changing the first object after it was stored does not reach the store, which shows the
        // store keeps its own copy.
        first.put("k", 2)
        // initData still returns true for the second object, even though its value 3 is not kept.
        assertTrue(store.initData(JSONObject().put("k", 3)))
        assertEquals(1, store.data.getInt("k"))
        assertEquals(1, told)
    }

    /** Durations round half away from zero to the nearest unit in a six-column field. */
    @Test
    fun nanosFormatByUnit() {
        // 999_500 ns is 999.5 µs, which is expected as 1 ms rather than 1000 µs.
        assertEquals("  1 ms", 999_500L.formatNanos())
        assertEquals(" -2 ms", (-1_500_000L).formatNanos())
        // 500 ns is 0.5 µs and rounds up to 1.
        assertEquals("  1 \u00b5s", 500L.formatNanos())
        // 1.5 s rounds to 2, and the one-letter unit gets a trailing space to fill six columns.
        assertEquals("  2 s ", 1_500_000_000L.formatNanos())
    }
}
