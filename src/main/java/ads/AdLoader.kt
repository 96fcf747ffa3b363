/*
 * Wraps the content SDK's NativeCPUManager for one place id. The manager is made once per loader,
 * and its listener forwards every SDK callback unchanged to the app's AdListener. Loaded items are
 * first wrapped one by one in CpuNativeAd, so pages read them through the NativeAd interface.
 * loadPage asks the manager for one page of a channel.
 */
package ads

import android.app.Activity
import android.view.View
import app.ads2.AdListener
import app.ads2.NativeAd
import com.baidu.mobads.sdk.api.IBasicCPUData
import com.baidu.mobads.sdk.api.NativeCPUManager

/** Loads the pages of one news channel from the Baidu content feed and hands them to [listener] as [NativeAd]s. */
class AdLoader(activity: Activity?, placeId: String, uuid: String, private val listener: AdListener) {
    private val manager = NativeCPUManager(activity, placeId, object : NativeCPUManager.CPUAdListener {
        override fun onAdLoaded(list: List<IBasicCPUData>?) {
            // A null list stays null instead of becoming empty, so the listener must handle null.
            listener.onAdLoaded(list?.map { CpuNativeAd(it) })
        }

        override fun onAdError(message: String?, code: Int) = listener.onAdError(message, code)

        override fun onDisLikeAdClick(position: Int, reason: String?) = listener.onDisLikeAdClick(position, reason)

        override fun onExitLp() = listener.onExitLp()

        override fun onLpCustomEventCallBack(map: HashMap<String, Any>?) = listener.onLpCustomEventCallBack(map)

        override fun onVideoDownloadSuccess() = listener.onVideoDownloadSuccess()

        override fun onVideoDownloadFailed() = listener.onVideoDownloadFailed()
    })

    fun loadPage(channel: String, page: Int) {
        // A channel that is not a whole number, such as "news", falls back to channel 0, while
        // "1022" passes through as 1022; the third argument is true on every page.
        manager.loadAd(page, channel.toIntOrNull() ?: 0, true)
    }

    /**
     * Each getter reads straight from the SDK item at call time; nothing is copied at load.
     */
    private class CpuNativeAd(private val data: IBasicCPUData) : NativeAd {
        override fun getType(): String? = data.type
        override fun getBrandName(): String? = data.brandName
        override fun getAuthor(): String? = data.author
        override fun getDesc(): String? = data.desc
        override fun getTitle(): String? = data.title
        override fun getUpdateTime(): String? = data.updateTime
        override fun getIconUrl(): String? = data.iconUrl
        override fun getImageUrls(): List<String>? = data.imageUrls
        override fun getSmallImageUrls(): List<String>? = data.smallImageUrls
        override fun getThumbUrl(): String? = data.thumbUrl
        override fun isTop(): Boolean = data.isTop

        override fun <T> registerInteractionViews(
            clickContainer: View?,
            clickViews: List<View>?,
            creativeViews: List<View>?,
            adEventListener: T,
        ) {
            // The as? cast sends any listener that is not the SDK's status callback through as
            // null, instead of throwing a cast error.
            data.registerViewForInteraction(
                clickContainer, clickViews, creativeViews,
                adEventListener as? IBasicCPUData.CpuNativeStatusCB,
            )
        }
    }
}
