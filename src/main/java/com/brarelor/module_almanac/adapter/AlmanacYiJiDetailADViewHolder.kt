package com.brarelor.module_almanac.adapter

import android.app.Activity
import androidx.recyclerview.widget.RecyclerView
import com.brarelor.lib_base.databinding.ItemAdBinding
import adload.AdLoader
import adrequest.AdRequest
import screen.ScreenUtil

class AlmanacYiJiDetailADViewHolder(val binding: ItemAdBinding) :
    RecyclerView.ViewHolder(binding.root) {

    var adLoader: AdLoader

    init {
        adLoader = AdLoader()
    }

    fun loadAd() {
        val option = AdRequest.AdRequestBuilder()
            .setPosId("ad_jiri_list")
            .setWidth(
                ScreenUtil.pxToDp(itemView.context, ScreenUtil.screenWidth(itemView.context)) - 20
            )
            .setHeight(0)
            .setContainer(binding.adContainer)
        adLoader.load(
            itemView.context as Activity, null,
            option.build(),
            adFrom = "\u5B9C\u5FCC\u5217\u8868"
        )
    }
}
