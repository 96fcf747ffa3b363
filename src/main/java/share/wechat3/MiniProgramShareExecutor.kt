package share.wechat3

import app.wechat.share.ShareExecutor
import app.wechat.share.ShareOption

internal class MiniProgramShareExecutor {
    fun createComponent(media: ShareOption): ShareExecutor {
        // The when covers every ShareOption; Default builds a fresh WeChatShareComponent on each call.
        return when(media) {
            ShareOption.Default -> {
                share.wechat2.WeChatShareComponent()
            }
        }
    }
}
