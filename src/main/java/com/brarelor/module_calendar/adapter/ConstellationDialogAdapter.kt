/*
 * Lists constellations in a dialog through a ListAdapter that uses ConstellationDialogDiff. Each
 * inflated row binding gets the fragment as its lifecycle owner and the dialog's view model, so
 * the layout can bind to the view model, while the holder fills in each item.
 */
package com.brarelor.module_calendar.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.ListAdapter
import com.brarelor.lib_base.data.ConstellationData
import com.brarelor.module_calendar.databinding.ItemConstellationBinding
import com.brarelor.module_calendar.weight.ConstellationDialogViewModel

class ConstellationDialogAdapter(
    val fragment: Fragment, val viewModel: ConstellationDialogViewModel
) : ListAdapter<ConstellationData, ConstellationDialogViewHolder>(ConstellationDialogDiff()) {
    override fun onBindViewHolder(holder: ConstellationDialogViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): ConstellationDialogViewHolder {
        val itemView = ItemConstellationBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // The fragment itself, not its view lifecycle, scopes this binding's LiveData observation.
        itemView.lifecycleOwner = fragment
        itemView.viewModel = viewModel
        return ConstellationDialogViewHolder(itemView)
    }

}
