/*
 * Ad row holder: bindAd builds an ad request sized to the screen width and hands it, with the
 * row's container, to AdLoader.
 */
package com.brarelor.module_calendar.adapter.viewholder

import android.app.Activity
import androidx.recyclerview.widget.RecyclerView
import com.brarelor.lib_base.databinding.ItemAdBinding
import com.brarelor.module_calendar.data.CalendarUiData
import app.common.Logger2
import app.ads3.AdLoader
import adcore.AdRequest

/**
 * 日历广告
 */
class CalendarAdViewHolder(val binding: ItemAdBinding) : RecyclerView.ViewHolder(binding.root) {
    var adHelper: AdLoader = AdLoader()

    fun bindAd(data: CalendarUiData) {
        Logger2.debug("AD ID = ${data.adId}")
        // With a null or empty ad ID, nothing is requested.
        if (!data.adId.isNullOrEmpty()) {
            val builder = AdRequest.AdRequestBuilder()
                .setAdType(data.adId)
            // Width is in dp minus 20: 1080 px at density 3.0 gives 360 − 20 = 340.
            val request = builder
                .setWidth((itemView.resources.displayMetrics.widthPixels / itemView.resources.displayMetrics.density).toInt() - 20)
                .setContainer(binding.frameAdContainer)
                .build()
            adHelper.trackAdShow(
                itemView.context as Activity,
                null,
                request,
                "日历列表${data.adId}"
            )
        }
    }
}
