package com.brarelor.module_mine.adapter

import adloader.AdLoader
import adrequest.AdRequest
import android.app.Activity
import androidx.recyclerview.widget.RecyclerView
import com.brarelor.lib_base.databinding.ItemAdBinding
import com.brarelor.module_mine.data.DreamData
import display.ScreenUtil

class DreamADViewHolder(val binding: ItemAdBinding) : RecyclerView.ViewHolder(binding.root) {

    var adLoader = AdLoader()

    fun bindData(data: DreamData) {
        val adRequest = AdRequest.AdRequestBuilder().setAdKey("ad_dream").setWidth(
            ScreenUtil.px2dp(
                itemView.context, ScreenUtil.getScreenWidth(
                    itemView.context
                )
            ) - 20
        ).setHeight(0).setContainer(binding.adContainer).build()
        adLoader.loadAd(itemView.context as Activity, null, adRequest, "周公解梦")

    }
}
