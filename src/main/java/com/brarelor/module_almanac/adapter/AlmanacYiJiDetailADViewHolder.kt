/*
 * Ad row: each loadAd call builds an ad request for this holder's container and passes it to the
 * one AdLoader created with the holder.
 */
package com.brarelor.module_almanac.adapter

import android.app.Activity
import androidx.recyclerview.widget.RecyclerView
import com.brarelor.lib_base.databinding.ItemAdBinding
import app.ads3.AdLoader
import adcore.AdRequest

class AlmanacYiJiDetailADViewHolder(val binding: ItemAdBinding) :
    RecyclerView.ViewHolder(binding.root) {

    var adLoader: AdLoader

    init {
        adLoader = AdLoader()
    }

    fun loadAd() {
        val option = AdRequest.AdRequestBuilder()
            .setAdType("ad_jiri_list")
            .setWidth(
                (itemView.resources.displayMetrics.widthPixels / itemView.resources.displayMetrics.density).toInt() - 20
            )
            .setHeight(0)
            .setContainer(binding.frameAdContainer)
        adLoader.trackAdShow(
            itemView.context as Activity, null,
            option.build(),
            position = "\u5B9C\u5FCC\u5217\u8868"
        )
    }
}
