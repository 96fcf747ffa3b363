/*
 * Shows a zodiac name as a text row whose tap opens the zodiac route with that name and logs an
 * analytics event.
 */
package com.brarelor.module_mine.adapter

import androidx.recyclerview.widget.RecyclerView
import com.brarelor.module_mine.databinding.ItemMineDreamTextBinding
import com.alibaba.android.arouter.launcher.ARouter
import analytics.AnalyticsManager

class ZodiacTextViewHolder(val binding:ItemMineDreamTextBinding) : RecyclerView.ViewHolder(binding.root){
    fun bind(name:String?){
        // Null or empty names return before the text or click listener is set, so a recycled
        // holder keeps its old text and listener.
        if (name.isNullOrEmpty()) return
        binding.tvDreamLayoutText.text = name
        binding.tvDreamLayoutText.setOnClickListener {
            if (!name.isNullOrEmpty()){
                var value = name
                // two-character names are routed without their first character
                if (name.length == 2) {
                    // For example, "ab" is sent as "b".
                    value = name.substring(1)
                }

                ARouter
                    .getInstance()
                    .build("/mine/zodiac")
                    .withString("data", value)
                    .navigation()
                // The event logs the full name, not the trimmed value.
                AnalyticsManager.getInstance().onEvent(itemView.context, "id_mine", "key_action_zodiac", name)

            }
        }
    }
}
