/*
 * Wraps each OkHttp response body so that reads report progress, logs each report and, once a
 * receiver is set, copies the numbers into one shared bean and publishes it. The interceptor must
 * be added to the builder before the client is built. setProgressHandler can be called at any
 * time, because the listener reads the field on each report.
 */
package download.progress

import android.util.Log
import com.brarelor.module_basis.download.RetrofitBean
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response

object ProgressManager {


  private var progressHandler: ProgressHandler? = null
  /**
   * One bean instance is reused for every report rather than created per read.
   */
  private val progressBean: RetrofitBean = RetrofitBean()
  /**
   * 给构建器添加下载进度拦截器
   *
   * @param builder  为空时新建一个
   */
  fun addProgressInterceptor(builder: OkHttpClient.Builder?): OkHttpClient.Builder? {
    var builder1 = builder
    if (builder1 == null) {
      builder1 = OkHttpClient.Builder()
    }
    val loggingProgressListener = LoggingProgressListener()
    builder1.interceptors().add(Interceptor { chain: Interceptor.Chain ->
      intercept(loggingProgressListener, chain)
    })
    return builder1
  }

  /**
   * 设置接收下载进度的处理器
   */
  fun setProgressHandler(progressHandler: ProgressHandler?) {
    this.progressHandler = progressHandler
  }


  class LoggingProgressListener : ProgressListener {

    override fun onProgress(bytesRead: Long, contentLength: Long, done: Boolean) {
      // With a contentLength of 200 and 50 bytes read, this logs 25% done; an unknown length of -1
      // falls back to a byte count.
      val progress = if (contentLength > 0) String.format("%d%% done\n", 100 * bytesRead / contentLength)
      else String.format("%d bytes read\n", bytesRead)

      Log.d("progress:", progress)
      if (null == progressHandler) {
        return
      }
      progressBean.totalCount = bytesRead
      progressBean.contentLength = contentLength
      progressBean.incompleteResults = done
      progressHandler!!.publishProgress(progressBean)
    }
  }

  fun intercept(progressListener: ProgressListener, chain: Interceptor.Chain): Response {
    val request = chain.request()
    return chain.proceed(request).run {
      newBuilder().body(
        ProgressResponseBody(body!!, progressListener)
      ).build()
    }
  }
}
