/*
 * Holds an empty-state row view with no binding logic of its own.
 */
package com.brarelor.lib_base.adapter.viewholder

import androidx.recyclerview.widget.RecyclerView
import com.brarelor.lib_base.databinding.ItemEmptyBinding

class EmptyViewHolder(binding: ItemEmptyBinding) : RecyclerView.ViewHolder(binding.root)
