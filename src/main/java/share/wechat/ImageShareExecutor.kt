/*
 * Maps a ShareOption to its executor; Default gets a new WeChatImageShare on each call.
 */
package share.wechat

import app.wechat.share.ShareExecutor
import app.wechat.share.ShareOption

class ImageShareExecutor {
    fun createStrategy(media: ShareOption): ShareExecutor {
        return when (media) {
            ShareOption.Default -> WeChatImageShare()
        }
    }
}
