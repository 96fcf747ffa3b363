/*
 * Maps a share option to the executor that performs it; Default yields a WeChatVideoShare.
 */
package share.wechat2

import app.wechat.share.ShareExecutor
import app.wechat.share.ShareOption

class VideoShareExecutor {

  fun createComponent(media: ShareOption): ShareExecutor {
    return when (media) {
      ShareOption.Default -> share.wechat3.WeChatVideoShare()
    }
  }
}
