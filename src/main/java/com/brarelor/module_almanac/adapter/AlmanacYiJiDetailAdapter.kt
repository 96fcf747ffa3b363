/*
 * Detail list that mixes three row kinds chosen from YiJiData.type. "AD" rows host an ad, "IMAGE"
 * rows show a fixed background, and any other type shows a labelled grid of strings. compact is
 * passed down through AlmanacYiJiDetailViewHolder to AlmanacYiJiItemAdapter. onBindViewHolder
 * dispatches on the holder class, so each view type must map to exactly one holder class in
 * onCreateViewHolder.
 */
package com.brarelor.module_almanac.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.brarelor.lib_base.databinding.ItemAdBinding
import com.brarelor.module_almanac.data.YiJiData
import com.brarelor.module_almanac.databinding.ItemYiJiDetailBinding
import com.brarelor.module_almanac.databinding.ItemYiJiImageBinding

class AlmanacYiJiDetailAdapter(val compact: Boolean) :
    ListAdapter<YiJiData, RecyclerView.ViewHolder>(AlmanacYiJiDetailDiff()) {
    /**
     * Both custom types differ from 0, the value super.getItemViewType returns, so they never
     * collide with the default detail row.
     */
    val adType = 11
    val imageType = 12

    override fun getItemViewType(position: Int): Int {
        // Type strings are matched exactly and case-sensitively, so "ad" would fall through to a
        // detail row.
        return if (getItem(position).type == "AD") {
            adType
        } else if (getItem(position).type == "IMAGE") {
            imageType
        } else {
            super.getItemViewType(position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == adType) {
            return AlmanacYiJiDetailADViewHolder(
                ItemAdBinding.inflate(
                    LayoutInflater.from(
                        parent.context
                    ), parent, false
                )
            )
        } else if(viewType == imageType) {
            return AlmanacYiJiDetailImageViewHolder(
                ItemYiJiImageBinding.inflate(
                    LayoutInflater.from(
                        parent.context
                    ), parent, false
                )
            )
        }
        return AlmanacYiJiDetailViewHolder(
            compact,
            ItemYiJiDetailBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is AlmanacYiJiDetailViewHolder) {
            holder.bind(getItem(position))
        } else if (holder is AlmanacYiJiDetailADViewHolder){
            // The ad request is issued again on every bind, including when an ad row that scrolled
            // off is bound again.
            holder.loadAd()
        } else if (holder is AlmanacYiJiDetailImageViewHolder) {
            holder.bind()
        }
    }
}
