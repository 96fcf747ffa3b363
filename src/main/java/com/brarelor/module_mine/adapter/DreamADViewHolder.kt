/*
 * Binds an ad row in a RecyclerView. On each bind it builds an "ad_dream" request sized from the
 * screen width, places it in the row's frame container and asks the holder's AdLoader to show it.
 */
package com.brarelor.module_mine.adapter

import app.ads3.AdLoader
import adcore.AdRequest
import android.app.Activity
import androidx.recyclerview.widget.RecyclerView
import com.brarelor.lib_base.databinding.ItemAdBinding
import com.brarelor.module_mine.data.DreamData
import screen.ScreenUtil

class DreamADViewHolder(val binding: ItemAdBinding) : RecyclerView.ViewHolder(binding.root) {

    /**
     * One loader per holder, reused every time the recycled holder is bound again.
     */
    var adLoader = AdLoader()

    fun bindData(data: DreamData) {
        // Width is the screen width passed through px2dp, less 20. The ad is drawn into
        // binding.frameAdContainer.
        val adRequest = AdRequest.AdRequestBuilder().setAdType("ad_dream").setWidth(
            ScreenUtil.px2dp(
                itemView.context, ScreenUtil.getScreenWidth(
                    itemView.context
                )
            ) - 20
        ).setHeight(0).setContainer(binding.frameAdContainer).build()
        // The cast requires the item view's context to be an Activity. Any other context makes the
        // cast throw.
        adLoader.trackAdShow(itemView.context as Activity, null, adRequest, "周公解梦")

    }
}
