/*
 * Defines the contract for progress receivers: publishProgress hands a bean over, and
 * ProgressMessageHandler forwards each message on its looper back to its owner's handleMessage2.
 */
package download.progress

import android.os.Handler
import android.os.Looper
import android.os.Message
import com.brarelor.module_basis.download.RetrofitBean

abstract class ProgressHandler {
  abstract fun publishProgress(progressBean: RetrofitBean)

  abstract fun onProgress(totalBytes: Long, contentLength: Long, done: Boolean)

  abstract fun handleMessage2(message: Message)



  class ProgressMessageHandler(private val mProgressHandler: ProgressHandler, looper: Looper) :
    Handler(looper) {
    override fun handleMessage(msg: Message) {
      mProgressHandler.handleMessage2(msg)
    }

  }
}
