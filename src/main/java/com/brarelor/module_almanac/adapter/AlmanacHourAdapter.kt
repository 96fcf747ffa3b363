/*
 * Lists HourAlmanac entries in a RecyclerView with one row layout. Each bind passes both the item
 * and its adapter position, so the holder can highlight the row whose hourIndex equals that
 * position.
 */
package com.brarelor.module_almanac.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import almanac2.HourAlmanac
import com.brarelor.module_almanac.databinding.ItemAlmanacHourBinding

class AlmanacHourAdapter : ListAdapter<HourAlmanac, AlmanacHourItemViewHolder>(AlmanacHourDiff()) {

    override fun onBindViewHolder(holder: AlmanacHourItemViewHolder, position: Int) {
        holder.bind(getItem(position), position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AlmanacHourItemViewHolder {
        return ItemAlmanacHourBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        ).let { AlmanacHourItemViewHolder(it) }
    }


}
