/*
 * Decorates a response body so that each read from its source reports three values to a listener:
 * the running byte total, the body's length and whether the end was reached. source() builds the
 * wrapped, buffered source once and returns it on later calls, so the total keeps counting across
 * calls.
 */
package download.progress

import okhttp3.MediaType
import okhttp3.ResponseBody
import okio.Buffer
import okio.BufferedSource
import okio.ForwardingSource
import okio.Source
import okio.buffer

class ProgressResponseBody
/**
 * 回调progressListener
 */(private val responseBody: ResponseBody, private val progressListener: ProgressListener) :
  ResponseBody() {

  private var cachedSource: BufferedSource? = null
  override fun contentType(): MediaType? = responseBody.contentType()

  override fun contentLength(): Long = responseBody.contentLength()

  override fun source(): BufferedSource {
    if (cachedSource == null) {
      cachedSource = wrapSource(responseBody.source()).buffer()
    }
    return cachedSource!!
  }

  fun wrapSource(source: Source): Source {
   return ProgressForwardingSource(source, this)
  }

  class ProgressForwardingSource(delegate: Source, progressBody: ProgressResponseBody) :
    ForwardingSource(delegate) {
    private val progressBody: ProgressResponseBody

    override fun read(sink: Buffer, byteCount: Long): Long {
      val bytesRead = super.read(sink, byteCount)
      // A read of -1 marks the end of the stream: it adds nothing to the total but is reported
      // with done set to true.
      totalBytesRead += if (bytesRead != -1L) bytesRead else 0
      progressBody.progressListener.onProgress(
        totalBytesRead, progressBody.responseBody.contentLength(),
        bytesRead == -1L
      )
      return bytesRead
    }

    private var totalBytesRead = 0L

    init {
      this.progressBody = progressBody
    }
  }
}
