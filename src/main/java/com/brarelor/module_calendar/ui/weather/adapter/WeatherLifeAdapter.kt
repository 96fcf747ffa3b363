/*
 * RecyclerView adapter for life-index entries, each row showing a logo image and an info text.
 * ListAdapter diffs submitted lists with WeatherLifeDiff: equal info text marks the same item, and
 * full bean equality decides whether a row rebinds.
 */
package com.brarelor.module_calendar.ui.weather.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.brarelor.module_calendar.R
import com.brarelor.module_calendar.ui.weather.bean.WeatherLifeBean

class WeatherLifeAdapter : ListAdapter<WeatherLifeBean, WeatherLifeAdapter.WeatherLifeViewHolder>(WeatherLifeDiff()) {
    class WeatherLifeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val logo: ImageView
        val life: TextView

        init {
            logo = itemView.findViewById(R.id.ivItem_logo)
            life = itemView.findViewById(R.id.tvItem_life)
        }

        fun bind(data: WeatherLifeBean?) {
            // A null item leaves the holder's views untouched.
            if (data == null) return
            // An img of 0 means no icon, so the transparent color resource replaces any icon a
            // recycled holder was still showing.
            logo.setImageResource(if (data.img == 0) R.color.transparent else data.img)
            life.text = data.info

        }
    }

    override fun onBindViewHolder(holder: WeatherLifeViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WeatherLifeViewHolder {
        return WeatherLifeViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.item_weather_life, parent, false
            )
        )
    }

    class WeatherLifeDiff : DiffUtil.ItemCallback<WeatherLifeBean>() {
        override fun areItemsTheSame(oldItem: WeatherLifeBean, newItem: WeatherLifeBean): Boolean {
            // The info text serves as the item's identity.
            return oldItem.info == newItem.info
        }

        override fun areContentsTheSame(oldItem: WeatherLifeBean, newItem: WeatherLifeBean): Boolean {
            // Uses WeatherLifeBean.equals over img, info and dsc, so a change to dsc alone also
            // rebinds the row, although dsc is not displayed.
            return oldItem == newItem
        }
    }

}
