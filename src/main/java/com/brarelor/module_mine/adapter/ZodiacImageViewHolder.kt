/*
 * Shows a zodiac banner image from a drawable resource id.
 */
package com.brarelor.module_mine.adapter

import androidx.recyclerview.widget.RecyclerView
import com.brarelor.module_mine.databinding.ItemZodiacImageBinding

class ZodiacImageViewHolder(val binding: ItemZodiacImageBinding) : RecyclerView.ViewHolder(binding.root) {

    fun setImage(res: Int?) {
        // A null id leaves the recycled view's previous image unchanged.
        if (res == null) {
            return
        }
        binding.ivBanner.setImageResource(res)
    }

}
