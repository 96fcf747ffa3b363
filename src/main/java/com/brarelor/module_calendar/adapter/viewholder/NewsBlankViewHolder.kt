/*
 * Binds a NativeAd to the text row whose picture is optional. It registers views for SDK clicks,
 * either shows and loads the first image or hides the image view, then sets the ad on the layout
 * binding.
 */
package com.brarelor.module_calendar.adapter.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ads2.NativeAd
import app.common.ImageLoader
import com.brarelor.module_calendar.databinding.ItemNewsBlankBinding

/**
 * 信息流列表条目-文字，图片可选
 */
class NewsBlankViewHolder(val binding: ItemNewsBlankBinding) :
    RecyclerView.ViewHolder(binding.root) {
    //百度广告回调
    val callback = NewsBlankStatusCallback()

    fun bind(ad: NativeAd?) {
        if (ad == null)return
        //素材视图通过registerInteractionViews 来进行点击事件绑定
        ad.registerInteractionViews(
            binding.root,//广告容器
            listOf(binding.titleText, binding.descText,binding.image),//注册交互内容view
            listOf(binding.adLayout),//跳转内容view
            callback
        )
        val imageUrls = ad.imageUrls
        val smallImageUrls = ad.smallImageUrls
        // smallImageUrls is used only when imageUrls is null or empty. Each branch sets visibility
        // because a recycled row may carry the previous ad's state; if both lists are empty, the
        // image is set to GONE.
        if (!smallImageUrls.isNullOrEmpty() && imageUrls.isNullOrEmpty()) {
            binding.image.visibility = View.VISIBLE
            ImageLoader.loadUrl(itemView.context, binding.image, smallImageUrls[0])
        } else if (!imageUrls.isNullOrEmpty()) {
            binding.image.visibility = View.VISIBLE
            ImageLoader.loadUrl(itemView.context, binding.image, imageUrls[0])
        }else{
            binding.image.visibility = View.GONE
        }
        binding.data = ad
        binding.executePendingBindings()
    }
}
