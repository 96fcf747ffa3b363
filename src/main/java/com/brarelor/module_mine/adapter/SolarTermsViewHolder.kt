/*
 * Binds one SolarTermsData row and, when tapped, opens the solar-terms detail route with the
 * item's name and logs an analytics event.
 */
package com.brarelor.module_mine.adapter

import androidx.recyclerview.widget.RecyclerView
import com.brarelor.module_mine.data.SolarTermsData
import com.brarelor.module_mine.databinding.ItemSolarTermsBinding
import com.alibaba.android.arouter.launcher.ARouter
import analytics.AnalyticsManager

class SolarTermsViewHolder(val binding: ItemSolarTermsBinding) : RecyclerView.ViewHolder(binding.root) {
    init {
        itemView.setOnClickListener{
            // The listener is set once but reads the binding's current item, so a recycled holder
            // routes to whatever bind stored last, and an unbound row ignores taps.
            if (binding.solarTerms != null) {
                ARouter
                        .getInstance()
                        .build("/mine/solar_terms_detail")
                        .withString("name",binding.solarTerms?.name)
                        .navigation()
                AnalyticsManager.getInstance().onEvent(itemView.context, "id_mine", "key_action_solar_terms", binding.solarTerms?.name)

            }
        }
    }

    fun bind(d:SolarTermsData){
        binding.solarTerms = d
        binding.executePendingBindings()
    }
}
