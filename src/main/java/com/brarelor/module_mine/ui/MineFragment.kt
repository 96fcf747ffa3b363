/*
 * Fragment for the "mine" screen. It inflates a data-bound layout tied to MineViewModel and fills
 * a four-column grid from the "mine_query" entry of the function map. It forwards action emissions
 * as refresh events to the activity-scoped MainViewModel, and it shows or hides a floating image
 * ad. Three collectors run as child coroutines under repeatOnLifecycle(CREATED) on the view
 * lifecycle, so they restart with each new view and stop when that view is destroyed. isAdClosed
 * is shared by the ad collector and the close button.
 */
package com.brarelor.module_mine.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.GridLayoutManager
import app.ad.AdClickHandler
import app.common.ImageLoader
import app.constants.EventNames
import com.brarelor.lib_base.MainViewModel
import com.brarelor.lib_base.adapter.CalendarQueryAdapter
import com.brarelor.lib_base.base.BaseFragment
import com.brarelor.lib_base.data.ADDataBean
import com.brarelor.module_mine.databinding.MineFragmentBinding
import com.umeng.analytics.MobclickAgent
import java.util.Collections
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.conflate

class MineFragment : BaseFragment() {

    internal lateinit var binding: MineFragmentBinding
    internal var adapter: CalendarQueryAdapter? = null
    /**
     * Set only by the close button and never reset, so it outlives view recreation for as long as
     * the fragment instance exists.
     */
    internal var isAdClosed = false
    internal val mainViewModel by activityViewModels<MainViewModel>()
    internal val mineViewModel by viewModels<MineViewModel>()
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // binding is assigned here and read by onViewCreated and showFloatAd, so both depend on
        // this running first.
        return MineFragmentBinding.inflate(inflater, container, false).let {
            it.lifecycleOwner = this
            it.setViewModel(mineViewModel)
            binding = it
            binding.root
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (context == null) return
        adapter = CalendarQueryAdapter(mineViewModel)
        binding.statusBarView.layoutParams.height = getStatusBarHeight().toInt()
        binding.rvList.apply {
            layoutManager = GridLayoutManager(context!!, 4)
            adapter = this@MineFragment.adapter
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {
                launch {
                    mineViewModel.funcFlow.collect { funcList ->
                        val queryFunc = funcList?.get("mine_query")
                        if (!queryFunc.isNullOrEmpty()) {
                            // Sorts in place, changing the list held inside the emitted map, so
                            // the grid follows the elements' natural order.
                            Collections.sort(queryFunc)
                            binding.cvQuery.visibility = View.VISIBLE
                            adapter?.submitList(queryFunc)
                        } else {
                            // A missing key, a null map or an empty list all hide the whole query
                            // card.
                            binding.cvQuery.visibility = View.GONE
                        }
                    }
                }
                launch {
                    // conflate drops intermediate actions while a refresh is being sent, so a
                    // burst of actions can yield fewer events; the action value is ignored.
                    mineViewModel.actionFlowOut.conflate()
                        .collect { action ->
                            mainViewModel.sendEvent(EventNames.RefreshEvent)
                        }
                }
                launch {
                    // The emitted value is unused, and the ads are reread from innerAds on each
                    // emission.
                    mineViewModel.adFlow.collect {
                        var adBean: ADDataBean.InnerAd? = null
                        val ads = mineViewModel.innerAds
                        if (!ads.isNullOrEmpty()) {
                            // The last entry with position "mine_small" wins; if none matches,
                            // adBean stays null and showFloatAd hides the float.
                            ads.forEach {
                                if (it.position == "mine_small") {
                                    adBean = it
                                }
                            }
                            // Once the ad is closed, later emissions leave the float in its hidden
                            // state.
                            if (!isAdClosed){
                                showFloatAd(adBean)
                            }
                        } else {
                            binding.relRightFloat.visibility = View.GONE
                        }
                    }
                }
            }
        }
    }

    internal fun showFloatAd(bean: ADDataBean.InnerAd?) {
        val imageAds = bean?.list
        // Only the first image is shown, and a null bean or an empty list hides the float.
        val ad = imageAds?.firstOrNull()
        if (ad == null) {
            binding.relRightFloat.visibility = View.GONE
            return
        }
        binding.relRightFloat.visibility = View.VISIBLE
        ImageLoader.loadImage(context!!, binding.imgFloat, ad.img)
        // Listeners are replaced on each call, so a click acts on the ad from the latest emission.
        binding.imgFloat.setOnClickListener {
            MobclickAgent.onEvent(context, "ad_small_img", hashMapOf("key_mine_action" to "非标广告点击"))
            AdClickHandler.getInstance()?.handleAd(ad)
        }
        binding.imgFloatClose.setOnClickListener {
            MobclickAgent.onEvent(context, "ad_small_img", hashMapOf("key_mine_action" to "非标广告关闭"))
            binding.relRightFloat.visibility = View.GONE
            isAdClosed = true
        }
    }

    companion object {
        fun newInstance(): MineFragment {
            return MineFragment()
        }
    }

}
