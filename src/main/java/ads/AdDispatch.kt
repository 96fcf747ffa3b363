package ads

import adcore.AdListener
import android.app.Activity
import android.view.View
import app.ad.AdProvider
import app.ads.NewsManager
import com.brarelor.lib_base.data.ADDataBean

/**
 * Runs the configured networks of one position in their sortNum order: each provider is made by
 * [create] for its network ("csj", "gdt", "baidu") and started by [start]; when one fails the next
 * is tried, and when none is left (or none is configured) the listener gets onError.
 */
internal class AdDispatch(
    private val activity: Activity,
    private val listener: AdListener?,
    private val create: (ADDataBean.ListAd) -> AdProvider?,
    private val start: (AdProvider) -> Unit,
) {
    fun run(position: String?) {
        val list = NewsManager.getInstance()?.adFor(position)?.list?.filterNotNull()?.sorted().orEmpty()
        next(list.iterator())
    }

    private fun next(rest: Iterator<ADDataBean.ListAd>) {
        while (rest.hasNext()) {
            val provider = create(rest.next()) ?: continue
            provider.callback = object : AdProvider.Callback {
                override fun onRendered(view: View?) { listener?.onRenderView(view) }
                override fun onShow(source: String) { listener?.onShow(source) }
                override fun onClick(source: String) { listener?.onClick(source) }
                override fun onDismiss(source: String) { listener?.onDismiss(source) }
                override fun onFailure() {
                    provider.callback = null
                    next(rest)
                }
            }
            start(provider)
            return
        }
        listener?.onError()
    }
}
