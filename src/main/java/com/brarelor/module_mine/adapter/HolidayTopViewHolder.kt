/*
 * Fills the header card from one holiday detail: a styled countdown title and a text block with
 * date, weekday, days off and make-up workdays. bind formats the block itself and builds the title
 * through buildDistanceText, which joins fixed text and the two variable parts into one
 * SpannableStringBuilder with spans.
 */
package com.brarelor.module_mine.adapter

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import androidx.recyclerview.widget.RecyclerView
import com.brarelor.lib_base.data.HolidayDetailBean
import com.brarelor.module_mine.databinding.LayoutHolidayTopItemBinding

class HolidayTopViewHolder(val binding: LayoutHolidayTopItemBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(bean: HolidayDetailBean?) {
        // A null bean writes nothing, so the views keep whatever text they held before.
        if (bean != null) {
            // The !! operators throw if holiday or distanceDay is null.
            binding.tvTitle.text = buildDistanceText(bean.holiday!!, bean.distanceDay!!)
            // Null or empty bu prints 无, so the make-up line always has a value.
            binding.tvBody.text =
                String.format(
                    "%s: %s月%s日(%s)\n休假: %s 共%s天\n补班: %s",
                    bean.holiday,
                    bean.month,
                    bean.day,
                    bean.getWeekStr(),
                    bean.xiu,
                    bean.num,
                    if (TextUtils.isEmpty(bean.bu)) "无" else bean.bu
                )
        }
    }

    /**
     * Example: holiday "春节" and distanceDay "12" give "距离春节放假还有12天", with 春节 at 28dp (the true
     * flag means dp) and 12 in the fixed color; EXCLUSIVE_EXCLUSIVE keeps later appended text from
     * taking on either span.
     */
    fun buildDistanceText(holiday: String, distanceDay: String): SpannableStringBuilder {
        return SpannableStringBuilder("距离")
            .apply {
                append(
                    holiday,
                    AbsoluteSizeSpan(28, true),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                append("放假还有")
                append(
                    distanceDay,
                    ForegroundColorSpan(0xFFA71713.toInt()),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                append("天")
            }
    }
}
