/*
 * Builds an AdRequest of type ad_almanac_main sized to the screen and hands it, with the row's
 * frame container, to AdLoader.trackAdShow on every bind.
 */
package com.brarelor.module_almanac.adapter.viewholder

import android.app.Activity

import androidx.recyclerview.widget.RecyclerView

import com.brarelor.lib_base.databinding.ItemAdBinding
import com.brarelor.module_almanac.data.AlmanacUiData

import app.ads3.AdLoader


import adcore.AdRequest

class AlmanacAdViewHolder(val binding: ItemAdBinding) : RecyclerView.ViewHolder(binding.root) {

    var adHelper:AdLoader=AdLoader()

    fun bind(d: AlmanacUiData) {

        val builder = AdRequest.AdRequestBuilder()
            .setAdType("ad_almanac_main")
            .setWidth(
                (itemView.resources.displayMetrics.widthPixels / itemView.resources.displayMetrics.density).toInt() - 20
            )
            .setHeight(0)
            .setContainer(binding.frameAdContainer)
        val request : AdRequest = builder.build()

        // itemView.context is cast to Activity, so the row must be inflated with an Activity
        // context or the cast throws.
        adHelper.trackAdShow(
            itemView.context as Activity,
            null,
            request,
            "黄历ad_almanac_main"
        )
    }
}
