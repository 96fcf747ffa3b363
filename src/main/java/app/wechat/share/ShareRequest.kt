/*
 * Collects share content in a mutable Builder and copies it into a ShareRequest when build is
 * called. The init block picks an executor from the share type and passes it the single option.
 * execute then hands the whole request to that executor's onResult. Set the builder fields first,
 * then build, then execute, because reassigning a builder field after build does not reach the
 * request.
 */
package app.wechat.share

import android.graphics.Bitmap
import share.wechat.ImageShareExecutor
import share.wechat2.VideoShareExecutor
import app.wechat.share.webpage.WebpageShareExecutor
import share.target.TextShareExecutor
import share.wechat3.MiniProgramShareExecutor
import app.wechat.share.music.MusicShareExecutor

class ShareRequest(builder: Builder) {
    /**
     * This is a var so it can be replaced later, but init always assigns it, so it is set before
     * any call to execute.
     */
    var executor: ShareExecutor
    val title = builder.title
    val description = builder.description
    val thumbnail = builder.thumbnail

    val image = builder.image
    val url = builder.url
    val appId = builder.appId
    val packageName = builder.packageName
    val tag = builder.tag
    val subtitle = builder.subtitle
    val extra = builder.extra
    val option = builder.option
    val options = builder.options
    val type = builder.type
    val scene = builder.scene
    val remark = builder.remark
    val note = builder.note

    init {
        // The when covers every case of the sealed ShareType, so adding a type without a branch
        // fails to compile. Only option is passed here, not options.
        executor = when (type) {
            ShareType.Image -> ImageShareExecutor().createStrategy(option)
            ShareType.MiniProgram -> MiniProgramShareExecutor().createComponent(option)
            ShareType.Music -> MusicShareExecutor().build(option)
            ShareType.Text -> TextShareExecutor().createTarget(option)
            ShareType.Video -> VideoShareExecutor().createComponent(option)
            ShareType.Webpage -> WebpageShareExecutor().build(option)
        }
    }

    fun execute() {
        executor.onResult(this)
    }

    class Builder {
        var title: String? = null
        var description: String? = null
        var thumbnail: Bitmap? = null


        var image: Bitmap? = null
        var url: String? = null
        var appId: String? = null
        var packageName: String? = null
        var tag: String? = null
        var subtitle: String? = null
        var extra: String? = null
        var option: ShareOption = ShareOption.Default
        var options: Array<ShareOption>? = null
        /**
         * With nothing set, build yields a Text request with ShareOption.Default and scene 0.
         */
        var type: ShareType = ShareType.Text
        var scene: Int = 0
        var remark: String? = null
        var note: String? = null

        fun build(): ShareRequest {
            return ShareRequest(this)
        }
    }
}
