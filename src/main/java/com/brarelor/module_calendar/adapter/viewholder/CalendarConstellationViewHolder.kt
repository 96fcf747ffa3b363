/*
 * Renders a calendar list row showing one zodiac sign and an optional function entry. A fixed
 * twelve-sign table built in init supplies each sign's name, date range and image. bindData
 * matches the row data's constellation name against that table and takes the summary and rating
 * from the data. bindData stores the data in binding.uiData last. The two click listeners set in
 * init read uiData at click time, so they act on whatever was bound most recently.
 */
package com.brarelor.module_calendar.adapter.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.brarelor.lib_base.data.ConstellationData
import com.brarelor.module_calendar.R
import com.brarelor.module_calendar.data.CalendarUiData
import com.brarelor.module_calendar.databinding.ItemCalendarConstellationBinding
import app.common.ImageLoader
import com.alibaba.android.arouter.launcher.ARouter
import app.ad.AdClickHandler

class CalendarConstellationViewHolder(val binding: ItemCalendarConstellationBinding) :
    RecyclerView.ViewHolder(binding.root) {

    /**
     * Lookup table for bindData, filled once per holder with twelve entries.
     */
    val constellations: MutableList<ConstellationData> = mutableListOf()

    init {
        // Listeners are attached once and read binding.uiData when clicked, so a click before any
        // bindData does nothing.
        binding.lyConstellationAd.setOnClickListener {
            onFuncClick(this, it)
        }

        binding.cardView.setOnClickListener {
            onConstellationClick(this, it)
        }

        // These names must equal the data's constellation name exactly, or bindData finds no
        // match.
        constellations.add(
            ConstellationData(
                "摩羯座",
                R.mipmap.ic_x_1_capricorn,
                "12.22 - 1.19",
                false
            )
        )
        constellations.add(
            ConstellationData(
                "水瓶座",
                R.mipmap.ic_x_2_aquarius,
                "1.20 - 2.18",
                false
            )
        )
        constellations.add(
            ConstellationData(
                "双鱼座",
                R.mipmap.ic_x_3_pisces,
                "2.19 - 3.20",
                false
            )
        )
        constellations.add(
            ConstellationData(
                "白羊座",
                R.mipmap.ic_x_4_aries,
                "3.21 - 4.19",
                false
            )
        )
        constellations.add(
            ConstellationData(
                "金牛座",
                R.mipmap.ic_x_5_taurus,
                "4.20 - 5.20",
                false
            )
        )
        constellations.add(
            ConstellationData(
                "双子座",
                R.mipmap.ic_x_6_gemini,
                "5.21 - 6.21",
                false
            )
        )
        constellations.add(
            ConstellationData(
                "巨蟹座",
                R.mipmap.ic_x_7_cancer,
                "6.22 - 7.22",
                false
            )
        )
        constellations.add(
            ConstellationData(
                "狮子座",
                R.mipmap.ic_x_8_leo,
                "7.23 - 8.22",
                false
            )
        )
        constellations.add(
            ConstellationData(
                "处女座",
                R.mipmap.ic_x_9_virgo,
                "8.23 - 9.22",
                false
            )
        )
        constellations.add(
            ConstellationData(
                "天秤座",
                R.mipmap.ic_x_10_libra,
                "9.23 - 10.23",
                false
            )
        )
        constellations.add(
            ConstellationData(
                "天蝎座",
                R.mipmap.ic_x_11_scorpio,
                "10.24 - 11.21",
                false
            )
        )
        constellations.add(
            ConstellationData(
                "射手座",
                R.mipmap.ic_x_12_sagittarius,
                "11.22 - 12.21",
                false
            )
        )
    }

    companion object {

        /**
         * 功能按钮点击
         */
        private fun onFuncClick(holder: CalendarConstellationViewHolder, view: View) {
            // Only the first func entry is handled; a null uiData or an empty list skips the call.
            if (!holder.binding.uiData?.func.isNullOrEmpty()) {
                AdClickHandler.getInstance()
                    ?.handleFunc(holder.binding.uiData?.func?.get(0))
            }
        }

        private fun onConstellationClick(holder: CalendarConstellationViewHolder, view: View) {
            if (holder.binding.uiData?.constellation != null) {
                // Opens the constellation route, passing the bound sign's name as the tag extra.
                ARouter.getInstance()
                    .build("/fortune/constellation")
                    .withString("tag", holder.binding.uiData?.constellation?.name)
                    .navigation()
            }
        }
    }

    fun bindData(data: CalendarUiData) {
        if (!data.func.isNullOrEmpty()) {
            binding.lyConstellationAd.visibility = View.VISIBLE
            // If the first entry is null, the row stays visible but its logo and text are not
            // reloaded.
            if (data.func?.get(0) != null) {
                ImageLoader.loadUrl(
                    binding.root.context, binding.ivAdLogo,
                    data.func?.get(0)?.imgUrl
                )

                binding.tvAdText.text = data.func?.get(0)?.shareDesc
            }
        } else {
            binding.lyConstellationAd.visibility = View.GONE
        }
        if (data.constellation != null) {
            var constellationData: ConstellationData? = null
            // This is a linear scan with no break; names in the table are unique, so at most one
            // entry matches.
            for (item in constellations) {
                if (item.name == data.constellation?.name) {
                    constellationData = item
                }
            }
            // With no match, the name, date, image, summary and rating views keep their previous
            // contents.
            if (constellationData != null) {
                binding.tvName.text = constellationData.name
                binding.tvDate.text = constellationData.time
                binding.imgConstellation.setImageResource(constellationData.img)
                binding.tvDesc.text = data.constellation?.summary
                // The rating is half the number: 7 gives 3.5.
                binding.starView.rating = data.constellation!!.number.toFloat().div(2)
            }
        }
        // Assigned after the views are set, so click handlers and layout expressions see this row;
        // executePendingBindings applies them now rather than on the next frame.
        binding.uiData = data
        binding.executePendingBindings()
    }
}
