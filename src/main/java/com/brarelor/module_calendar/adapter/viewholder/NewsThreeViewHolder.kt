/*
 * Binds a NativeAd to the three-thumbnail row. It registers the title and the three images for SDK
 * clicks, fills the images from a single URL list, then sets the ad on the layout binding.
 */
package com.brarelor.module_calendar.adapter.viewholder

import androidx.recyclerview.widget.RecyclerView
import app.ads2.NativeAd
import app.common.ImageLoader
import com.brarelor.module_calendar.databinding.ItemNewsThreeBinding

/**
 * 信息流列表条目-三小图
 */
class NewsThreeViewHolder(val binding: ItemNewsThreeBinding) :
    RecyclerView.ViewHolder(binding.root) {

    //百度广告回调
    val callback = NewsThreeStatusCallback()

    fun bind(ad: NativeAd?) {
        if (ad == null)return
        //素材视图通过registerInteractionViews 来进行点击事件绑定
        ad.registerInteractionViews(
            binding.root,//广告容器
            listOf(binding.title, binding.adImage1,binding.adImage2,binding.adImage3),//注册交互内容view
            emptyList(),//跳转内容view
            callback
        )
        val imageList = ad.imageUrls
        val smallImageList = ad.smallImageUrls
        // Needs at least three URLs and, unlike the other rows, prefers smallImageUrls. For
        // example, small [s1, s2] with large [a, b, c] loads a, b and c. Extra URLs are ignored,
        // and if neither list has three, no image is loaded.
        if (!smallImageList.isNullOrEmpty() && smallImageList.size > 2) {
            ImageLoader.loadUrl(itemView.context, binding.adImage1, smallImageList[0])
            ImageLoader.loadUrl(itemView.context, binding.adImage2, smallImageList[1])
            ImageLoader.loadUrl(itemView.context, binding.adImage3, smallImageList[2])
        } else if (!imageList.isNullOrEmpty() && imageList.size > 2) {
            ImageLoader.loadUrl(itemView.context, binding.adImage1, imageList[0])
            ImageLoader.loadUrl(itemView.context, binding.adImage2, imageList[1])
            ImageLoader.loadUrl(itemView.context, binding.adImage3, imageList[2])
        }
        binding.news = ad
        binding.executePendingBindings()
    }
}
