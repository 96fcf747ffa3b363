/*
 * Maps each ShareOption to a share executor; Default yields a fresh WeChatShareTarget per call.
 */
package share.target

import app.wechat.share.ShareExecutor
import app.wechat.share.ShareOption

open class TextShareExecutor {
    fun createTarget(media: ShareOption): ShareExecutor = when (media) {
        ShareOption.Default -> {
            WeChatShareTarget()
        }
    }
}
