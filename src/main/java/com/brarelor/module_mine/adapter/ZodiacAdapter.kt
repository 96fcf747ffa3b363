/*
 * Renders a flat list of ZodiacData as three kinds of rows: image banners, section headers and
 * plain text entries. getItemViewType picks the kind for each item, onCreateViewHolder inflates
 * the matching layout, and onBindViewHolder hands the item's image or name to the holder it
 * received.
 */
package com.brarelor.module_mine.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.brarelor.module_mine.data.ZodiacData
import com.brarelor.module_mine.databinding.ItemMineDreamTextBinding
import com.brarelor.module_mine.databinding.ItemZodiacImageBinding
import com.brarelor.module_mine.databinding.LayoutZodiacHeaderBinding

class ZodiacAdapter(private val items: List<ZodiacData>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Both constants differ from the default view type 0, so text rows keep their own type.
     */
    private val headerType = 101
    private val imageType = 102

    override fun getItemViewType(position: Int): Int {
        // An image wins over the header flag, so an item with img set and isHeader true becomes an
        // image row.
        return if (items[position].img != null) {
            imageType
        }else if (items[position].isHeader){
            headerType
        }else{
            // The default type is 0, which onCreateViewHolder sends to the text layout along with
            // any other unknown type.
            super.getItemViewType(position)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ZodiacImageViewHolder){
            holder.setImage(items[position].img)
        }else if(holder is ZodiacHeaderViewHolder){
            holder.setTitle(items[position].name)
        }else if (holder is ZodiacTextViewHolder){
            holder.bind(items[position].name)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == headerType) {
            return ZodiacHeaderViewHolder(LayoutZodiacHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }else if (viewType == imageType) {
            return ZodiacImageViewHolder(ItemZodiacImageBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }else{
            return ZodiacTextViewHolder(ItemMineDreamTextBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }
    }

    override fun getItemCount(): Int = items.size
}
