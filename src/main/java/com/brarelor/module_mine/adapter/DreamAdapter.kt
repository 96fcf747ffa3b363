/*
 * Adapter for a mixed list of dream sections and ad rows. Each item's type field becomes its view
 * type, onCreateViewHolder turns that type into a section holder or an ad holder, and
 * onBindViewHolder dispatches on the holder's class to bind the item at that position.
 */
package com.brarelor.module_mine.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.brarelor.lib_base.databinding.ItemAdBinding
import com.brarelor.module_mine.data.DreamData
import com.brarelor.module_mine.databinding.ItemMineDreamBinding

class DreamAdapter(val items: List<DreamData>): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * The item's type is passed straight through as the view type, which RecyclerView then hands
     * to onCreateViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        return items[position].type
    }

    /**
     * Binding goes by the holder's class rather than by the view type. Any other holder class is
     * left unbound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is DreamViewHolder){
            holder.bindData(items[position])
        }else if (holder is DreamADViewHolder){
            holder.bindData(items[position])
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Only 0 makes a section row. Every other type value, including unknown ones, gets an ad
        // holder.
        return if (viewType == 0){
         DreamViewHolder(ItemMineDreamBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }else{
            DreamADViewHolder(ItemAdBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }
    }

}
