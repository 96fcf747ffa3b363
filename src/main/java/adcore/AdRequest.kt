package adcore

import android.view.ViewGroup

/**
 * What a dispatcher loads: the ad position ("splash", "table" or a template position such as
 * "ad_main_hot"), the container the ad goes into and its size.
 */
class AdRequest private constructor(builder: AdRequestBuilder) {
    val container: ViewGroup? = builder.container
    val width: Int = builder.width
    val height: Int = builder.height
    val adType: String? = builder.adType

    class AdRequestBuilder {
        internal var container: ViewGroup? = null
        internal var width: Int = 0
        internal var height: Int = 0
        internal var adType: String? = null

        fun setContainer(container: ViewGroup?) = apply { this.container = container }
        fun setWidth(width: Int) = apply { this.width = width }
        fun setHeight(height: Int) = apply { this.height = height }
        fun setAdType(adType: String?) = apply { this.adType = adType }
        fun build() = AdRequest(this)
    }
}
