/*
 * Lists ConstellationData items for a dialog and compares them with ConstellationDialogDiff when
 * the list changes. Each created row's binding gets the dialog's view model and lifecycle owner.
 * Binding hands the item at the given position to the holder.
 */
package com.brarelor.module_fortune.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.ListAdapter
import com.brarelor.lib_base.data.ConstellationData
import com.brarelor.module_fortune.databinding.ItemFortuneConstellationBinding
import com.brarelor.module_fortune.ui.constellation.ConstellationFortuneDialogViewModel

class ConstellationDialogAdapter(
    val lifecycleOwner: LifecycleOwner,
    val viewModelFortune: ConstellationFortuneDialogViewModel
) :
    ListAdapter<ConstellationData, ConstellationDialogViewHolder>(ConstellationDialogDiff()) {
    override fun onBindViewHolder(viewHolder: ConstellationDialogViewHolder, position: Int) {
        val data = getItem(position)
        viewHolder.bind(data)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ConstellationDialogViewHolder {
        val binding = ItemFortuneConstellationBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // Without an owner, observable values the layout reads from the dialog view model would
        // not refresh the row.
        binding.lifecycleOwner = lifecycleOwner
        binding.dialogViewModel = viewModelFortune
        return ConstellationDialogViewHolder(binding)
    }
}
