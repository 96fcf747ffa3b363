/*
 * Renders one almanac section card whose section type code picks what it shows. Type 0 shows the
 * two-list yi/ji view, and types 1 to 9 show a single list taken from one field of ModernModel.
 * Child adapters are created lazily and kept on the holder, so a recycled card reuses them and
 * only submits new lists. Each show method sets the visibility of all three child areas, since
 * they share one card.
 */
package com.brarelor.module_almanac.adapter

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import almanac2.ModernModel
import com.brarelor.module_almanac.data.AlmanacModernData
import com.brarelor.module_almanac.databinding.ItemAlmanacModernBinding

class AlmanacModernViewHolder(val binding: ItemAlmanacModernBinding) :
    RecyclerView.ViewHolder(binding.root) {
    /**
     * Kept across binds so the card reuses one adapter and one layout manager per child list.
     */
    var otherAdapter: AlmanacModernOtherAdapter? = null
    var yiAdapter: AlmanacModernYiJiAdapter? = null
    var jiAdapter: AlmanacModernYiJiAdapter? = null
    fun bind(data: AlmanacModernData?, position: Int) {
        // With no data or no api, the card keeps whatever it last showed, including the title and
        // lists.
        val api = data?.api ?: return
        binding.titleView.text = data.label ?: ""
        // Type codes outside 0–9 leave the child areas as they were; for example, type 4 shows
        // api.fortunes in the single list.
        when (data.type) {
            0 -> showYiJi(api)
            1 -> showOtherList(api.suitables)
            2 -> showOtherList(api.gods)
            3 -> showOtherList(api.clashes)
            4 -> showOtherList(api.fortunes)
            5 -> showOtherList(api.hazards)
            6 -> showOtherList(api.directions)
            7 -> showOtherList(api.tips)
            8 -> showOtherList(api.horoscopes)
            9 -> showOtherList(api.auspicious)
        }
    }

    fun showOtherList(list: List<ModernModel.ModernItem>?) {
        // Null and empty lists both hide the whole content area, leaving only the title.
        if (list.isNullOrEmpty()) {
            binding.otherRecycler.visibility = View.GONE
            binding.yiLayout.visibility = View.GONE
            binding.jiLayout.visibility = View.GONE
            return
        }
        binding.otherRecycler.visibility = View.VISIBLE
        binding.yiLayout.visibility = View.GONE
        binding.jiLayout.visibility = View.GONE
        // The layout manager and adapter are attached only once; later calls just submit the new
        // list, so the diff can apply the changes.
        if (otherAdapter == null) {
            otherAdapter = AlmanacModernOtherAdapter()
            binding.otherRecycler.layoutManager = LinearLayoutManager(itemView.context)
            binding.otherRecycler.adapter = otherAdapter
        }
        otherAdapter?.submitList(list)
    }

    fun showYiJi(api: ModernModel?) {
        if (api == null) return
        binding.otherRecycler.visibility = View.GONE
        val festivals = api.festivals
        // festivals feeds the yi area and lucky feeds the ji area; each hides on its own when
        // empty, so a card can show one, both or neither.
        if (!festivals.isNullOrEmpty()) {
            binding.yiLayout.visibility = View.VISIBLE
            if (yiAdapter == null) {
                // Type 1 makes AlmanacModernYiJiViewHolder colour its rows with calendar_green,
                // while type 0 gives color_primary.
                yiAdapter = AlmanacModernYiJiAdapter(1)
                binding.yiRecycler.layoutManager = LinearLayoutManager(itemView.context)
                binding.yiRecycler.adapter = yiAdapter
            }
            yiAdapter?.submitList(festivals)
        } else {
            binding.yiLayout.visibility = View.GONE
        }
        val lucky = api.lucky
        if (!lucky.isNullOrEmpty()) {
            binding.jiLayout.visibility = View.VISIBLE
            if (jiAdapter == null) {
                jiAdapter = AlmanacModernYiJiAdapter(0)
                binding.jiRecycler.layoutManager = LinearLayoutManager(itemView.context)
                binding.jiRecycler.adapter = jiAdapter
            }
            jiAdapter?.submitList(lucky)
        } else {
            binding.jiLayout.visibility = View.GONE
        }
    }
}
