/*
 * Shows a dialog with a three-column grid of twelve constellation entries and marks the one passed
 * in at construction as selected. onCreateDialog builds an empty dialog, onCreateView inflates the
 * layout, and onViewCreated fills the grid and then places the view in the dialog. A pick
 * collected from the dialog-scoped view model's flow while the fragment is started is forwarded to
 * the activity-scoped view model, and then the dialog closes.
 */
package com.brarelor.module_calendar.weight

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.brarelor.lib_base.MainViewModel
import com.brarelor.lib_base.data.ConstellationData
import com.brarelor.module_calendar.R
import com.brarelor.module_calendar.adapter.ConstellationDialogAdapter
import com.brarelor.module_calendar.databinding.DialogConstellationBinding
import kotlinx.coroutines.launch

class ConstellationDialog() : AppCompatDialogFragment() {

    // Kept in the arguments, so the dialog is rebuilt after a rotation or a process restore.
    constructor(constellation: String) : this() {
        arguments = Bundle().apply { putString("constellation", constellation) }
    }

    /**
     * Read from the arguments on every access. requireArguments throws if the no-argument
     * constructor was used without setting arguments, and a missing key gives null, which matches
     * no entry.
     */
    private val constellation get() = requireArguments().getString("constellation")

    private val mainViewModel: MainViewModel by activityViewModels()
    private val dialogViewModel: ConstellationDialogViewModel by viewModels()
    private lateinit var binding: DialogConstellationBinding
    private lateinit var mAdapter: ConstellationDialogAdapter

    /**
     * Every entry starts unselected, and onViewCreated sets the flag on the entry whose name
     * equals the argument.
     */
    private val constellations = mutableListOf(
        ConstellationData("摩羯座", R.mipmap.ic_x_1_capricorn, "12.22 - 1.19", false),
        ConstellationData("水瓶座", R.mipmap.ic_x_2_aquarius, "1.20 - 2.18", false),
        ConstellationData("双鱼座", R.mipmap.ic_x_3_pisces, "2.19 - 3.20", false),
        ConstellationData("白羊座", R.mipmap.ic_x_4_aries, "3.21 - 4.19", false),
        ConstellationData("金牛座", R.mipmap.ic_x_5_taurus, "4.20 - 5.20", false),
        ConstellationData("双子座", R.mipmap.ic_x_6_gemini, "5.21 - 6.21", false),
        ConstellationData("巨蟹座", R.mipmap.ic_x_7_cancer, "6.22 - 7.22", false),
        ConstellationData("狮子座", R.mipmap.ic_x_8_leo, "7.23 - 8.22", false),
        ConstellationData("处女座", R.mipmap.ic_x_9_virgo, "8.23 - 9.22", false),
        ConstellationData("天秤座", R.mipmap.ic_x_10_libra, "9.23 - 10.23", false),
        ConstellationData("天蝎座", R.mipmap.ic_x_11_scorpio, "10.24 - 11.21", false),
        ConstellationData("射手座", R.mipmap.ic_x_12_sagittarius, "11.22 - 12.21", false),
    )

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Created with no content; the inflated layout is set on it in onViewCreated once the
        // binding exists.
        val dialog = MaterialAlertDialogBuilder(requireContext()).create()
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DialogConstellationBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mAdapter = ConstellationDialogAdapter(this, dialogViewModel)
        binding.recyclerView.apply {
            // With three columns, the twelve entries fill four rows.
            layoutManager = GridLayoutManager(context, 3)
            adapter = mAdapter
        }
        // Only an exact name match is marked, so an unknown or null argument leaves the grid with
        // nothing selected.
        constellations.forEach {
            if (it.name == constellation) {
                it.select = true
            }
        }
        mAdapter.submitList(constellations)
        // Collection runs only while the fragment is at least started. A pick sent before that
        // waits in the view model's conflated channel.
        lifecycleScope.launchWhenStarted {
            launch {
                // Store the picked constellation and close the dialog
                dialogViewModel.flow.collect {
                    // The activity-scoped view model outlives this dialog, so the posted value is
                    // kept after the dismiss below.
                    mainViewModel.postEvent(KEY_CONSTELLATION, it)
                    this@ConstellationDialog.dismiss()
                }
            }
        }
        // When the fragment is shown as a dialog, the inflated view must be set inside the
        // AlertDialog built in onCreateDialog. When it is embedded as a plain fragment, the
        // framework adds the view to its container instead.
        if (showsDialog) {
            (requireDialog() as AlertDialog).setView(binding.root)
        }
    }

    companion object {
        private const val KEY_CONSTELLATION = "KEY_CONSTELLATION"
    }
}
