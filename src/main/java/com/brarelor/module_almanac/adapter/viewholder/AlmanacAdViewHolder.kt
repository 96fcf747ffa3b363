package com.brarelor.module_almanac.adapter.viewholder

import android.app.Activity

import androidx.recyclerview.widget.RecyclerView

import com.brarelor.lib_base.databinding.ItemAdBinding
import com.brarelor.module_almanac.data.AlmanacUiData

import adload.AdLoader

import display.ScreenUtil

import adconfig.AdRequest

class AlmanacAdViewHolder(val binding: ItemAdBinding) : RecyclerView.ViewHolder(binding.root) {

    var adHelper:AdLoader=AdLoader()

    fun bind(d: AlmanacUiData) {

        val builder = AdRequest.AdRequestBuilder()
            .setAdUnitId("ad_almanac_main")
            .setWidth(
                ScreenUtil.px2dp(
                    itemView.context,
                    ScreenUtil.getScreenWidth(itemView.context)
                ) - 20
            )
            .setHeight(0)
            .setContainer(binding.adContainer)
        val request : AdRequest = builder.build()

        adHelper.load(
            itemView.context as Activity,
            null,
            request,
            "黄历ad_almanac_main"
        )
    }
}
