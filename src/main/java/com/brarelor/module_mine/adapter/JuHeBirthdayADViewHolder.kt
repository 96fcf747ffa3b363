/*
 * Shows an ad row in the birthday query list. bind builds an AdRequest for this holder's adId,
 * sized to the screen width in dp less 20, with the binding's container as the target, and passes
 * it to AdLoader.trackAdShow.
 */
package com.brarelor.module_mine.adapter

import app.ads3.AdLoader
import adcore.AdRequest
import android.app.Activity
import androidx.recyclerview.widget.RecyclerView
import com.brarelor.lib_base.databinding.ItemAdBinding
import com.brarelor.module_mine.data.JuHe
import screen.ScreenUtil

class JuHeBirthdayADViewHolder(val adId: String, val binding: ItemAdBinding) : RecyclerView.ViewHolder(binding.root){
    /**
     * Each holder keeps its own AdLoader, reused across binds.
     */
    var adLoader = AdLoader()
    fun bind(he: JuHe?) {
        // Ad width: screen width converted, less 20
        val adRequest =
            AdRequest.AdRequestBuilder()
                .setAdType(adId)
                .setWidth(
                    ScreenUtil.px2dp(
                        itemView.context, ScreenUtil.getScreenWidth(itemView.context)
                    ) - 20
                )
                .setHeight(0)
                .setContainer(binding.frameAdContainer)
                .build()
        // The context cast needs the holder to be inflated from an Activity; a null item passes
        // null content.
        adLoader.trackAdShow(itemView.context as Activity, null,adRequest, he?.content)
    }
}
