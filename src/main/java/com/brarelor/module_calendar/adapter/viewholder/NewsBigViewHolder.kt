/*
 * Binds a NativeAd to the large-image row. It registers title and image1 for SDK clicks with no
 * jump views, loads one picture into image1, then sets the ad on the layout binding.
 */
package com.brarelor.module_calendar.adapter.viewholder

import androidx.recyclerview.widget.RecyclerView
import app.ads2.NativeAd
import app.common.ImageLoader
import com.brarelor.module_calendar.databinding.ItemNewsBigBinding

/**
 * 信息流列表条目-大图
 */
class NewsBigViewHolder(val binding: ItemNewsBigBinding) :
    RecyclerView.ViewHolder(binding.root) {
    //百度广告回调
    val callback = NewsBigStatusCallback()

    fun bind(ad: NativeAd?) {
        if (ad == null)return
        //素材视图通过registerInteractionViews 来进行点击事件绑定
        ad.registerInteractionViews(
            binding.root,//广告容器
            listOf(binding.titleText, binding.image1),//注册交互内容view
            emptyList(),//跳转内容view
            callback
        )
        val imageUrls = ad.imageUrls
        val smallImageUrls = ad.smallImageUrls
        // Falls back to smallImageUrls only when imageUrls is null or empty. If both are empty,
        // image1 keeps the picture of the row it was recycled from.
        if (!smallImageUrls.isNullOrEmpty() && imageUrls.isNullOrEmpty()) {
            ImageLoader.loadUrl(itemView.context, binding.image1, smallImageUrls[0])
        } else if (!imageUrls.isNullOrEmpty()) {
            ImageLoader.loadUrl(itemView.context, binding.image1, imageUrls[0])
        }
        binding.data = ad
        binding.executePendingBindings()
    }
}
