/*
 * Registers the video row's title and thumbnail with a NativeAd for SDK clicks, logs thumbUrl,
 * then sets the ad on the layout binding.
 */
package com.brarelor.module_calendar.adapter.viewholder

import androidx.recyclerview.widget.RecyclerView
import app.ads2.NativeAd
import app.common.Logger2
import com.brarelor.module_calendar.databinding.ItemNewsVideoBinding

/**
 * 信息流列表条目-视频
 */
class NewsVideoViewHolder(val binding: ItemNewsVideoBinding) :
    RecyclerView.ViewHolder(binding.root) {

    //百度广告回调
    val callback = NewsVideoStatusCallback()

    fun bind(ad: NativeAd?) {
        if (ad == null)return
        //素材视图通过registerInteractionViews 来进行点击事件绑定
        ad.registerInteractionViews(
            binding.root,//广告容器
            listOf(binding.title,binding.thumbnail),//注册交互内容view
            emptyList(),//跳转内容view
            callback
        )
        // Unlike the other rows, no image is loaded in code here; thumbUrl is only logged.
        Logger2.debug("adapter video url + ${ad.thumbUrl}")
        binding.news = ad
        binding.executePendingBindings()
    }
}
