/*
 * Hosts the SDK's draw video feed inside this fragment's layout. Once the view exists, it builds a
 * draw widget with the two logging listeners and places the widget's own fragment into
 * R.id.container as a child. Pause, resume, hidden and visibility calls that this fragment
 * receives are then passed on to that child. The widget is destroyed before a new one is built and
 * again in onDestroy.
 */
package com.brarelor.lib_ad.video

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.common.Logger2
import com.bytedance.sdk.dp.DPSdk
import com.bytedance.sdk.dp.DPWidgetDrawParams
import com.bytedance.sdk.dp.IDPAdListener
import com.bytedance.sdk.dp.IDPDrawListener
import com.bytedance.sdk.dp.IDPWidget
import com.brarelor.lib_ad.R

internal class VideoFullAdFragment : Fragment() {
    private var widget: IDPWidget? = null

    /**
     * Holds the widget's fragment so that lifecycle and visibility calls can be forwarded to it.
     * It stays null if the widget provides none, and then forwarding does nothing.
     */
    private var fragment : Fragment? = null

    private val drawListener: IDPDrawListener = DrawListener()

    private val adListener: IDPAdListener = AdListener()



    private fun loadAd() {
        // Destroying any earlier widget first keeps a widget from a previous view creation from
        // living on after it is replaced.
        widget?.destroy()
        widget = DPSdk.factory().createDraw(
            DPWidgetDrawParams.obtain()
                .adOffset(0)
                .hideClose(true, null)
                .scene("新闻信息流")
                .listener(drawListener)
                .adListener(adListener)
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {

        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_video_full_ad, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        widget?.destroy()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        fragment?.onHiddenChanged(hidden)
    }

    override fun onPause() {
        super.onPause()
        fragment?.onPause()
    }

    override fun onResume() {
        super.onResume()
        fragment?.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadAd()
        fragment = widget?.fragment
        // Without a widget fragment there is nothing to show. commitNow attaches the child at
        // once, so it is in place before onResume forwards to it.
        if (fragment == null) return
        childFragmentManager.beginTransaction()
            .replace(R.id.container, fragment!!).commitNow()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        fragment?.setUserVisibleHint(isVisibleToUser)
    }

    companion object {
        private val TAG: String = VideoFullAdFragment::class.java.simpleName

        internal fun log(text: String) {
            Logger2.debugWithTag(TAG, text)
        }

        internal fun newInstance() =
            VideoFullAdFragment().apply {
                arguments = Bundle()
            }
    }
}
