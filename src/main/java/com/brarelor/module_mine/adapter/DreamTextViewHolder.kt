/*
 * Binds one dream keyword cell. A tap on its text opens the dream detail route with that text and
 * logs an analytics event, using one click handler shared by all holders.
 */
package com.brarelor.module_mine.adapter

import analytics.AnalyticsManager
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.brarelor.module_mine.databinding.ItemMineDreamTextBinding

class DreamTextViewHolder(val binding: ItemMineDreamTextBinding) : RecyclerView.ViewHolder(binding.root) {

    companion object{
        /**
         * Held in the companion, so a single function instance serves every holder. The holder is
         * passed in only to reach a context for analytics.
         */
        private val onItemClick = fun (bean: String, holder: DreamTextViewHolder, view: View){
            // An empty string does nothing: no navigation and no event.
            if (!TextUtils.isEmpty(bean)){
                ARouter.getInstance().build("/wnl/dream_detail")
                    .withString("text",bean)
                    .navigation()

                // The tapped text is sent as the event value under "key_action_dream".
                AnalyticsManager.getInstance().onEvent(holder.itemView.context,"id_mine","key_action_dream",bean)
            }
        }
    }

    fun bindText(bean: String) {
        binding.tvDreamLayoutText.setText(bean)
        val holder = this
        // The listener is replaced on each bind, so a recycled holder always acts on its current
        // text.
        binding.tvDreamLayoutText.setOnClickListener {
             onItemClick(bean,holder, it)
        }
    }
}
