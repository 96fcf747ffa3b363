/*
 * Shows the almanac screen as a RecyclerView of cards, and the type of each AlmanacUiData item
 * picks its card. getItemViewType turns the type into a numeric code, onCreateViewHolder inflates
 * the binding and holder for that code, and onBindViewHolder passes the item to the holder
 * according to its class. The fragment, AlmanacViewModel and MainViewModel given to the
 * constructor are shared by the holders that need them, and AlmanacDiff compares list updates.
 */
package com.brarelor.module_almanac.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.brarelor.lib_base.MainViewModel
import com.brarelor.lib_base.adapter.viewholder.EmptyViewHolder
import com.brarelor.lib_base.databinding.ItemAdBinding
import com.brarelor.lib_base.databinding.ItemEmptyBinding
import com.brarelor.module_almanac.adapter.viewholder.AlmanacAdViewHolder
import com.brarelor.module_almanac.adapter.viewholder.AlmanacInfoViewHolder
import com.brarelor.module_almanac.adapter.viewholder.AlmanacQueryViewHolder
import com.brarelor.module_almanac.adapter.viewholder.AlmanacRecommendViewHolder
import com.brarelor.module_almanac.data.AlmanacCardType
import com.brarelor.module_almanac.data.AlmanacUiData
import com.brarelor.module_almanac.databinding.ItemAlmanacInfoBinding
import com.brarelor.module_almanac.databinding.ItemAlmanacQueryBinding
import com.brarelor.module_almanac.databinding.ItemAlmanacRecommendBinding
import com.brarelor.module_almanac.ui.AlmanacViewModel

class AlmanacAdapter(
    private val fragment: Fragment,
    private val viewModel: AlmanacViewModel,
    private val mainViewModel: MainViewModel,
) : ListAdapter<AlmanacUiData, RecyclerView.ViewHolder>(AlmanacDiff()) {

    /**
     * Dispatches on the holder's class rather than the view type; EmptyViewHolder matches no
     * branch and is left unbound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is AlmanacInfoViewHolder -> holder.bindAd(getItem(position))
            is AlmanacQueryViewHolder -> holder.bind(getItem(position))
            is AlmanacRecommendViewHolder -> holder.bind(getItem(position))
            is AlmanacAdViewHolder -> holder.bind(getItem(position))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            // The codes 11 to 14 must match the ones returned by getItemViewType, or a card gets
            // the wrong layout.
            11 -> {
                ItemAlmanacInfoBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                    .apply {
                        // With the fragment as lifecycle owner, observable data read by the
                        // layout's expressions on viewModel can refresh the view.
                        setLifecycleOwner(fragment)
                        model = viewModel
                    }.let { AlmanacInfoViewHolder(fragment, it) }
            }

            12 -> {
                ItemAdBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                    .let { AlmanacAdViewHolder(it) }
            }

            13 -> {
                ItemAlmanacQueryBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                ).apply {
                    setLifecycleOwner(fragment)
                    model = viewModel
                }.let { AlmanacQueryViewHolder(it, mainViewModel) }
            }

            14 -> {
                ItemAlmanacRecommendBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                ).let { AlmanacRecommendViewHolder(it) }
            }

            else -> {
                // Any other code falls back to an empty placeholder row.
                ItemEmptyBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                    .let { EmptyViewHolder(it) }
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Example: an item of type QUERY at any position gives 13, and onCreateViewHolder turns 13
        // into an AlmanacQueryViewHolder.
        return when (getItem(position).type) {
            AlmanacCardType.INFO -> 11
            AlmanacCardType.AD -> 12
            AlmanacCardType.QUERY -> 13
            AlmanacCardType.RECOMMEND -> 14
        }
    }
}
