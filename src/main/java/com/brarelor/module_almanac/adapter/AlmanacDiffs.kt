/*
 * Each callback pairs an identity key, used by areItemsTheSame, with a content check that DiffUtil
 * consults only for items already judged the same. Most callbacks use data class equality for
 * content. The hour callback instead compares chosen fields and formatted strings.
 */
package com.brarelor.module_almanac.adapter

import almanac2.HourAlmanac
import almanac2.ModernModel
import almanac2.YiJiQuery
import androidx.recyclerview.widget.DiffUtil
import com.brarelor.module_almanac.data.AlmanacModernData
import com.brarelor.module_almanac.data.AlmanacUiData
import com.brarelor.module_almanac.data.YiJiData

// List diffs of the almanac screens: the same card, row or section, then the same content

class AlmanacDiff : DiffUtil.ItemCallback<AlmanacUiData>() {
    /**
     * With the card type as identity, a card that keeps its type but carries new data is reported
     * as changed rather than as removed and inserted.
     */
    override fun areItemsTheSame(oldItem: AlmanacUiData, newItem: AlmanacUiData) = oldItem.type == newItem.type
    override fun areContentsTheSame(oldItem: AlmanacUiData, newItem: AlmanacUiData) = oldItem == newItem
}

class AlmanacHourDiff : DiffUtil.ItemCallback<HourAlmanac>() {
    override fun areItemsTheSame(oldItem: HourAlmanac, newItem: HourAlmanac) = oldItem.hourIndex == newItem.hourIndex
    /**
     * Content is compared on name, title and zodiac plus the formatted time and gods strings, so
     * two hours that format the same count as unchanged.
     */
    override fun areContentsTheSame(oldItem: HourAlmanac, newItem: HourAlmanac) =
        oldItem.name == newItem.name && oldItem.title == newItem.title && oldItem.formatTime() == newItem.formatTime() &&
            oldItem.formatGods() == newItem.formatGods() && oldItem.zodiac == newItem.zodiac
}

class AlmanacModernDiff : DiffUtil.ItemCallback<AlmanacModernData>() {
    override fun areItemsTheSame(oldItem: AlmanacModernData, newItem: AlmanacModernData) = oldItem.type == newItem.type
    override fun areContentsTheSame(oldItem: AlmanacModernData, newItem: AlmanacModernData) = oldItem == newItem
}

class AlmanacModernOtherDiff : DiffUtil.ItemCallback<ModernModel.ModernItem>() {
    /**
     * The title is the identity, so a renamed entry is treated as a different item.
     */
    override fun areItemsTheSame(oldItem: ModernModel.ModernItem, newItem: ModernModel.ModernItem) = oldItem.title == newItem.title
    override fun areContentsTheSame(oldItem: ModernModel.ModernItem, newItem: ModernModel.ModernItem) = oldItem == newItem
}

class AlmanacYiJiDetailDiff : DiffUtil.ItemCallback<YiJiData>() {
    /**
     * Identity needs both id and type, so the same id under another type is treated as a different
     * row.
     */
    override fun areItemsTheSame(oldItem: YiJiData, newItem: YiJiData) = oldItem.id == newItem.id && oldItem.type == newItem.type
    override fun areContentsTheSame(oldItem: YiJiData, newItem: YiJiData) = oldItem == newItem
}

class AlmanacYiJiQueryDiff : DiffUtil.ItemCallback<YiJiQuery>() {
    /**
     * Rows are identified by their date alone.
     */
    override fun areItemsTheSame(oldItem: YiJiQuery, newItem: YiJiQuery) = oldItem.date == newItem.date
    override fun areContentsTheSame(oldItem: YiJiQuery, newItem: YiJiQuery) = oldItem == newItem
}
