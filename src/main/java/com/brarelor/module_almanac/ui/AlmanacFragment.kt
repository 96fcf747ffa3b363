/*
 * Shows the almanac screen as a RecyclerView of four cards (info, ad, query, recommend) filled
 * from the screen's own view model. onCreateView inflates the binding, and onViewCreated then
 * builds the list, starts collectors tied to the view lifecycle and forwards refresh events to the
 * activity-scoped MainViewModel. Placeholder cards appear when collection starts, and each emitted
 * map replaces them.
 */
package com.brarelor.module_almanac.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.brarelor.lib_base.MainViewModel
import com.brarelor.lib_base.base.BaseFragment
import com.brarelor.module_almanac.adapter.AlmanacAdapter
import com.brarelor.module_almanac.data.AlmanacCardType
import com.brarelor.module_almanac.data.AlmanacUiData
import com.brarelor.module_almanac.databinding.AlmanacFragmentBinding
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

class AlmanacFragment : BaseFragment() {
    companion object {
        fun newInstance() = AlmanacFragment()
    }

    private lateinit var binding: AlmanacFragmentBinding
    private val almanacViewModel: AlmanacViewModel by viewModels()
    /**
     * Scoped to the host activity, so the same instance is seen by anything else using that
     * activity's view model store.
     */
    private val mainViewModel: MainViewModel by activityViewModels()
    /**
     * Must be assigned in onViewCreated before collectAlmanacData starts, because the onStart
     * placeholder step already submits to it.
     */
    private lateinit var adapter: AlmanacAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = AlmanacFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.statusBarView.layoutParams.height = getStatusBarHeight().toInt()
        adapter = AlmanacAdapter(this, almanacViewModel, mainViewModel)
        binding.recyclerAlmanac.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@AlmanacFragment.adapter
            (itemAnimator as DefaultItemAnimator).apply {
                // Changed cards are rebound in place without a cross-fade, so swapping
                // placeholders for loaded cards does not flash.
                supportsChangeAnimations = false
                addDuration = 160L
                moveDuration = 160L
                changeDuration = 160L
                removeDuration = 120L
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                launch {
                    // Only true is forwarded, so a false from the main view model never clears the
                    // almanac loading state here.
                    mainViewModel.loadingState().observe(viewLifecycleOwner) {
                        if (it) almanacViewModel.setLoading(it)
                    }
                }
                launch {
                    // The collection suspends until the lifecycle block is cancelled, so it runs
                    // in its own child coroutine beside the observer.
                    collectAlmanacData()
                }
            }
        }
        // Any emission, whatever its value, is turned into notifyAlmanacRefresh(true).
        almanacViewModel.refreshLiveData.observe(viewLifecycleOwner) {
            mainViewModel.notifyAlmanacRefresh(true)
        }
    }

    private suspend fun collectAlmanacData() {
        almanacViewModel.funcDataFlow
            // show empty cards until the first data arrives
            .onStart { submitPlaceholders() }
            .collect { values ->
                if (values != null) {
                    // A missing key yields null, which leaves that card's func unset.
                    val mainQuery = values["main_query"]
                    val almanacRemind = values["almanac_remind"]
                    // Cards keep the same types and order as the placeholders, so each position is
                    // updated rather than replaced; the INFO card differs only by adId "ok".
                    adapter.submitList(
                        mutableListOf(
                            AlmanacUiData(type = AlmanacCardType.INFO, adId = "ok"),
                            AlmanacUiData(type = AlmanacCardType.AD),
                            AlmanacUiData(type = AlmanacCardType.QUERY, func = mainQuery?.toMutableList()),
                            AlmanacUiData(type = AlmanacCardType.RECOMMEND, func = almanacRemind?.toMutableList())
                        )
                    )
                } else {
                    // A null emission still marks the INFO card with adId "ok" but leaves the
                    // query and recommend cards without func data.
                    adapter.submitList(
                        mutableListOf(
                            AlmanacUiData(type = AlmanacCardType.INFO, adId = "ok"),
                            AlmanacUiData(type = AlmanacCardType.AD),
                            AlmanacUiData(type = AlmanacCardType.QUERY),
                            AlmanacUiData(type = AlmanacCardType.RECOMMEND)
                        )
                    )
                }
            }
    }


    /**
     * Uses the same four types in the same order as the loaded lists, with no adId or func.
     */
    private fun submitPlaceholders() {
        adapter.submitList(
            mutableListOf(
                AlmanacUiData(type = AlmanacCardType.INFO),
                AlmanacUiData(type = AlmanacCardType.AD),
                AlmanacUiData(type = AlmanacCardType.QUERY),
                AlmanacUiData(type = AlmanacCardType.RECOMMEND)
            )
        )
    }
}
