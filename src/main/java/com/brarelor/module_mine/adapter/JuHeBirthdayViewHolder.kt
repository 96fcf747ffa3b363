/*
 * Shows one query result with a plain title and content parsed from HTML markup.
 */
package com.brarelor.module_mine.adapter

import android.os.Build
import android.text.Html
import androidx.recyclerview.widget.RecyclerView
import com.brarelor.module_mine.data.JuHe
import com.brarelor.module_mine.databinding.LayoutQueryItemBinding

class JuHeBirthdayViewHolder(val binding: LayoutQueryItemBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(bean: JuHe) {
        binding.tvTitle.text = bean.title
        // API 24 and up need the flags argument; older versions only have the one-argument
        // fromHtml.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            binding.tvContent.text = Html.fromHtml(bean.content, Html.FROM_HTML_MODE_COMPACT)
        } else {
            binding.tvContent.text = Html.fromHtml(bean.content)
        }
    }
}
