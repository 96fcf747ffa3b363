/*
 * Shows a news feed of NativeAd items in a ListAdapter. The list is replaced through submitList,
 * and CalendarNewDiff decides which rows changed. Each item's type string chooses one of four view
 * types, and any other value falls back to a blank row. onCreateViewHolder inflates the layout for
 * that view type, and onBindViewHolder passes the item at the position to the holder that matches
 * the holder's class.
 */
package com.brarelor.module_calendar.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.brarelor.module_calendar.adapter.viewholder.NewsAdViewHolder
import com.brarelor.module_calendar.adapter.viewholder.NewsBigViewHolder
import com.brarelor.module_calendar.adapter.viewholder.NewsBlankViewHolder
import com.brarelor.module_calendar.adapter.viewholder.NewsThreeViewHolder
import com.brarelor.module_calendar.adapter.viewholder.NewsVideoViewHolder
import com.brarelor.module_calendar.databinding.ItemNewsBigBinding
import com.brarelor.module_calendar.databinding.ItemNewsBlankBinding
import com.brarelor.module_calendar.databinding.ItemNewsImageBinding
import com.brarelor.module_calendar.databinding.ItemNewsThreeBinding
import com.brarelor.module_calendar.databinding.ItemNewsVideoBinding
import app.ads2.NativeAd

class CalendarNewsAdapter(private val lifecycleOwner: LifecycleOwner) :
    ListAdapter<NativeAd, RecyclerView.ViewHolder>(CalendarNewDiff()) {

    /**
     * These private ids are separate from CalendarAdapter's ids and must stay distinct from each
     * other and from 0, the default view type used for unknown items.
     */
    private val bigViewType = 11
    private val threeViewType = 12
    private val videoViewType = 13
    private val adViewType = 14
    /**
     * The string type is matched exactly. A null item or an unknown type such as "text" falls to
     * super.getItemViewType, which returns 0 by default; 0 matches no id in onCreateViewHolder, so
     * the row becomes a NewsBlankViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)?.type) {
            "big" -> {
                bigViewType
            }

            "video" -> {
                videoViewType
            }

            "three" -> {
                threeViewType
            }

            "ad" -> {
                adViewType
            }

            else -> {
                super.getItemViewType(position)
            }
        }
    }

    /**
     * Binding dispatches on the holder's class. The blank holder is also given the item, so it
     * receives items whose type was not recognized.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is NewsBlankViewHolder -> {
                holder.bind(getItem(position))
            }

            is NewsAdViewHolder -> {
                holder.bind(getItem(position))
            }

            is NewsVideoViewHolder -> {
                holder.bind(getItem(position))
            }

            is NewsThreeViewHolder -> {
                holder.bind(getItem(position))
            }

            is NewsBigViewHolder -> {
                holder.bind(getItem(position))
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (viewType) {
            bigViewType -> {
                val binding = ItemNewsBigBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                // Setting the owner lets LiveData expressions in the row layout update while the
                // owner is active.
                binding.lifecycleOwner = lifecycleOwner
                return NewsBigViewHolder(
                    binding
                )
            }

            threeViewType -> {
                val binding = ItemNewsThreeBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                binding.lifecycleOwner = lifecycleOwner
                return NewsThreeViewHolder(
                    binding
                )
            }

            videoViewType -> {
                val binding = ItemNewsVideoBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                binding.lifecycleOwner = lifecycleOwner
                return NewsVideoViewHolder(
                    binding
                )
            }

            // The ad row uses the image layout, and its binding gets no lifecycle owner here.
            adViewType -> {
                val binding = ItemNewsImageBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                return NewsAdViewHolder(
                    binding
                )
            }

            else -> {
                val binding = ItemNewsBlankBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                binding.lifecycleOwner = lifecycleOwner
                return NewsBlankViewHolder(
                    binding
                )
            }
        }
    }
}
