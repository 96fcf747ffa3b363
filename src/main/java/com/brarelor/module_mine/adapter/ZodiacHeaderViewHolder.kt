/*
 * Shows the title of a zodiac section header.
 */
package com.brarelor.module_mine.adapter

import androidx.recyclerview.widget.RecyclerView
import com.brarelor.module_mine.databinding.LayoutZodiacHeaderBinding

class ZodiacHeaderViewHolder(val binding:LayoutZodiacHeaderBinding) : RecyclerView.ViewHolder(binding.root){
    fun setTitle(title:String?){
       // Null or empty titles are skipped, so a recycled holder keeps the text it showed before.
       if (title.isNullOrEmpty()){
           return
       }
        binding.tvTitle.text = title
    }
}
