/*
 * Registers the row's views with a NativeAd so the SDK handles clicks, loads one cover image, then
 * hands the ad to the layout binding.
 */
package com.brarelor.module_calendar.adapter.viewholder

import androidx.recyclerview.widget.RecyclerView
import app.ads2.NativeAd
import app.common.ImageLoader
import com.brarelor.module_calendar.databinding.ItemNewsImageBinding

/**
 * 信息流列表条目-单图
 */
class NewsAdViewHolder(val binding: ItemNewsImageBinding) :
    RecyclerView.ViewHolder(binding.root) {

    //百度广告回调
    val callback = NewsAdStatusCallback()

    fun bind(ad: NativeAd?) {
        if (ad == null)return
        //素材视图通过registerInteractionViews 来进行点击事件绑定
        ad.registerInteractionViews(
            binding.root,//广告容器
            listOf(binding.title, binding.adImage,binding.adImage1,binding.adImage2),//注册交互内容view
            listOf(binding.container),//跳转内容view
            callback
        )
        val imageList = ad.imageUrls
        val smallImageList = ad.smallImageUrls
        // Small images are used only when imageUrls is null or empty: imageUrls [a, b] with
        // smallImageUrls [s] loads a, and if both are empty nothing is loaded.
        if (!smallImageList.isNullOrEmpty() && imageList.isNullOrEmpty()) {
            ImageLoader.loadUrl(itemView.context, binding.adImage, smallImageList[0])
        } else if (!imageList.isNullOrEmpty()) {
            ImageLoader.loadUrl(itemView.context, binding.adImage, imageList[0])
        }
        binding.news = ad
        // Applies the binding now rather than on the next frame, so a recycled row does not flash
        // the previous ad.
        binding.executePendingBindings()
    }
}
