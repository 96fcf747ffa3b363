/*
 * Tells DiffUtil how to compare NativeAd entries when a list of them is replaced.
 */
package com.brarelor.module_calendar.adapter

import androidx.recyclerview.widget.DiffUtil
import app.ads2.NativeAd

/** 资讯条目：同一对象为同一条，标题和更新时间相同即内容相同 */
class CalendarNewDiff : DiffUtil.ItemCallback<NativeAd>() {
    /**
     * Identity, not equality: a freshly fetched copy with identical fields counts as a different
     * item, so it is removed and inserted rather than kept.
     */
    override fun areItemsTheSame(oldItem: NativeAd, newItem: NativeAd): Boolean = oldItem === newItem

    override fun areContentsTheSame(oldItem: NativeAd, newItem: NativeAd): Boolean =
        oldItem.title == newItem.title && oldItem.updateTime == newItem.updateTime
}
