/*
 * Shows a list of FuncBean rows in one of two layouts, chosen by tipsMode for the whole adapter
 * rather than per item. getItemViewType gives every position the same type. onCreateViewHolder
 * inflates the matching binding and wires the shared page view model and fragment lifecycle into
 * it. onBindViewHolder then picks the path by holder class to set the item. CalendarQueryDiff
 * compares rows when submitList replaces the data.
 */
package com.brarelor.module_fortune.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.brarelor.lib_base.adapter.diff.CalendarQueryDiff
import com.brarelor.lib_base.data.FuncBean
import com.brarelor.module_fortune.databinding.ItemAlmanacNewsBinding
import com.brarelor.module_fortune.databinding.ItemAlmanacTipsBinding
import com.brarelor.module_fortune.ui.page.ConstellationPageViewModel

class AlmanacTipsAdapter(
    private val tipsMode: Boolean,
    val fragment: Fragment,
    val viewModel: ConstellationPageViewModel
) : ListAdapter<FuncBean, RecyclerView.ViewHolder>(CalendarQueryDiff()) {
    // View type 12 selects the tips layout; any other type uses the news layout
    override fun getItemViewType(position: Int): Int {
        return if (tipsMode) {
            12
        } else {
            // The base adapter returns 0 here, so in news mode every position gets type 0 and
            // falls to the news branch below.
            super.getItemViewType(position)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Dispatch is by holder class rather than view type; a holder of any other class is left
        // unbound.
        if (holder is AlmanacTipsViewHolder) {
            val funcBean = getItem(position)
            holder.bind(funcBean)
        } else if (holder is AlmanacNewsViewHolder) {
            val funcBean = getItem(position)
            holder.bind(funcBean)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == 12) {
            val mBinding = ItemAlmanacTipsBinding.inflate(
                LayoutInflater.from(
                    parent.context
                ), parent, false
            )
            mBinding.pageViewModel = viewModel
            mBinding.lifecycleOwner = fragment
            AlmanacTipsViewHolder(mBinding)
        } else {
            val mBinding = ItemAlmanacNewsBinding.inflate(
                LayoutInflater.from(
                    parent.context
                ), parent, false
            )
            mBinding.pageViewModel = viewModel
            mBinding.lifecycleOwner = fragment
            AlmanacNewsViewHolder(mBinding)
        }
    }
}
