/*
 * Binds the almanac query card. The func list fills a four-column grid, and when its length is not
 * a multiple of four the last entry is split off and shown as a separate ad with an image and a
 * title. Three fixed entries either route to other screens or post a view-model event. Every
 * click, including the ad, is logged as an analytics event keyed by its label.
 */
package com.brarelor.module_almanac.adapter.viewholder

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ad.AdClickHandler
import app.common.ImageLoader
import app.constants.EventNames
import com.brarelor.lib_base.MainViewModel
import com.brarelor.lib_base.adapter.CalendarQueryAdapter
import com.brarelor.lib_base.data.FuncBean
import com.brarelor.module_almanac.data.AlmanacUiData
import com.brarelor.module_almanac.databinding.ItemAlmanacQueryBinding
import com.umeng.analytics.MobclickAgent
import com.alibaba.android.arouter.launcher.ARouter

class AlmanacQueryViewHolder(
    val binding: ItemAlmanacQueryBinding,
    private val mainViewModel: MainViewModel
) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Stays null unless the binding already holds a model when the holder is built. While it is
     * null, bind still toggles the layouts but submits nothing to the grid.
     */
    private var calendarAdapter: CalendarQueryAdapter? = null

    init {
        binding.model?.let {
            calendarAdapter = CalendarQueryAdapter(it)
            binding.listRecycler.apply {
                layoutManager = GridLayoutManager(binding.root.context, 4)
                adapter = calendarAdapter
            }
        }

        binding.layoutJiri.setOnClickListener {
            onYiJiClick(it)
        }

        binding.layoutMore.setOnClickListener {
            onMoreClick(it)
        }

        binding.layoutJiemeng.setOnClickListener {
            onDreamClick(it)
        }
    }

    fun bind(data: AlmanacUiData) {
        data.func.let {
            if (it.isNullOrEmpty()) {
                binding.layoutMain.visibility = View.GONE
                return@let
            }
            binding.layoutMain.visibility = View.VISIBLE
            // 申请一个集合备用
            val size = it.size
            val adList = mutableListOf<FuncBean>()
            // Example: 9 entries give 8 grid items (two full rows) and the 9th becomes the ad.
            // With 8 entries, all go to the grid and the ad layout is hidden.
            if (size % 4 != 0) {
                // 遍历 去除掉 广告模块
                for (index in 0 until size - 1) {
                    adList.add(it[index])
                }
                binding.layoutLingqian.visibility = View.VISIBLE
                val adBean = it[size - 1]
                ImageLoader.loadUrl(
                    binding.root.context,
                    binding.imageAd,
                    adBean.imgUrl
                )
                binding.textAd.text = adBean.title
                // Clicking the ad hands the bean to the ad handler and logs its title, which
                // trackEvent records as "ad" when the title is null.
                binding.imageAd.setOnClickListener {
                    AdClickHandler.getInstance()?.handleFunc(adBean)
                    trackEvent(adBean.title)
                }
            } else {
                binding.layoutLingqian.visibility = View.GONE
                adList.addAll(it)
            }
            // Sorting uses FuncBean's natural order, so the grid order comes from that comparison
            // rather than from the incoming list. The ad entry was already removed by position
            // before this step.
            adList.sort()
            calendarAdapter?.submitList(adList)
        }
    }

    private fun onYiJiClick(v : View) {
        ARouter.getInstance().build("/almanac/yiJiDetail").navigation()
        trackEvent("吉日查询")
    }

    private fun onMoreClick(v : View) {
        mainViewModel.sendEvent(EventNames.MoreEvent)
        trackEvent("查看更多")
    }

    private fun onDreamClick(v : View) {
        ARouter.getInstance().build("/wnl/dream").navigation()
        trackEvent("周公解梦")
    }

    private fun trackEvent(eventName : String?) {
        val map = HashMap<String, String>()
        map["key_almanac_query"] = eventName ?: "ad"
        MobclickAgent.onEvent(itemView.context,"id_almanac", map)
    }

}
