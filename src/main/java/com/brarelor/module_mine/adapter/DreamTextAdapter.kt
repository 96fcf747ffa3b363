/*
 * Shows a fixed array of strings, one per cell, each bound through a DreamTextViewHolder. The item
 * count is the array length, and the cell at each position shows the string at the same index.
 */
package com.brarelor.module_mine.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.brarelor.module_mine.databinding.ItemMineDreamTextBinding

class DreamTextAdapter(val texts: Array<String>) : RecyclerView.Adapter<DreamTextViewHolder>() {
    override fun onBindViewHolder(holder: DreamTextViewHolder, position: Int) {
        holder.bindText(texts[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DreamTextViewHolder {
        // Passing false for attachToRoot lets RecyclerView attach the view itself while still
        // taking layout params from parent.
        val viewBinding = ItemMineDreamTextBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return DreamTextViewHolder(viewBinding)
    }

    override fun getItemCount(): Int {
        return texts.size
    }
}
