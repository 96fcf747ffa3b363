/*
 * Posts download progress from whichever thread reports it to a handler on the main looper, where
 * message code 1 is unpacked into a call to onProgress.
 */
package download.progress

import android.os.Looper
import android.os.Message
import com.brarelor.module_basis.download.RetrofitBean

/**
 * 描述:下载
 */
abstract class DownloadProgressHandler : ProgressHandler() {
  private val handler = ProgressMessageHandler(this, Looper.getMainLooper())
  override fun publishProgress(progressBean: RetrofitBean) {
    handler.obtainMessage(1, progressBean).sendToTarget()
  }

  /**
   * Code 1 must match the code that publishProgress sends; other codes are ignored.
   */
  override fun handleMessage2(message: Message) {
    when (message.what) {
      1 -> {
        val bean = message.obj as RetrofitBean
        onProgress(bean.totalCount!!, bean.contentLength!!, bean.incompleteResults!!)
      }
      else -> {
      }
    }
  }
}
