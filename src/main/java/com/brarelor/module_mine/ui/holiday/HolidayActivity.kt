/*
 * Shows holidays grouped by year in a list. A cold flow fetches the holidays on the IO dispatcher
 * once onCreate starts collecting it. HolidayGroupCollector then turns the result into list items
 * or the empty state, and both paths end in updateEmptyState, which hides the progress bar.
 */
package com.brarelor.module_mine.ui.holiday

import android.os.Bundle
import android.view.View
import androidx.core.view.WindowCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.brarelor.lib_base.base.BaseActivity
import com.brarelor.module_mine.adapter.HolidayAdapter
import com.brarelor.module_mine.databinding.ActivityHolidayBinding
import app.common.InsetsListeners
import app.common.Logger2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import app.network.ApiClient

@Route(path = "/mine/holidayF")

class HolidayActivity : BaseActivity() {

    internal lateinit var binding: ActivityHolidayBinding
    internal lateinit var mAdapter: HolidayAdapter

    /**
     * Nothing runs until collection, so binding is already set when onStart touches it; flowOn
     * moves only the request to IO, while onStart, catch and the collector stay on the main
     * thread.
     */
    private val dataFlow = flow {

        val response = ApiClient.getInstance()?.getApiService()?.holidays()
        emit(
            if (response != null && response.code == 2000 && response.data != null) {
                response.data
            } else {
                null
            }
        )
    }
        .flowOn(Dispatchers.IO)
        .onStart {
            binding.proHoliday.visibility = View.VISIBLE
        }
        .catch {
            Logger2.debug("error: ${it.message}")
            emit(null)
            setEmptyState(true)
        }

    internal fun setEmptyState(empty: Boolean) {
        updateEmptyState(empty)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Lets content draw behind the system bars; statusBarView receives the insets.
        WindowCompat.setDecorFitsSystemWindows(window, false)

        binding = ActivityHolidayBinding.inflate(layoutInflater).also {
            setContentView(it.root)
        }

        binding.statusBarView.setOnApplyWindowInsetsListener(InsetsListeners)

        binding.ivHolidayBack.setOnClickListener { finish() }

        mAdapter = HolidayAdapter()
        binding.rvHolidayList.layoutManager = LinearLayoutManager(this)
        binding.rvHolidayList.adapter = mAdapter

        // Collection must start after binding and mAdapter are set, since onStart and the
        // collector use both.
        lifecycleScope.launchWhenCreated {
            launch {
                dataFlow.collect(
                    HolidayGroupCollector(this@HolidayActivity)
                )
            }
        }

    }

    private fun updateEmptyState(empty: Boolean) {
        binding.lyHolidayEmpty.visibility = if (empty) View.VISIBLE else View.GONE
        binding.rvHolidayList.visibility = if (empty) View.GONE else View.VISIBLE
        binding.proHoliday.visibility = View.GONE
    }

}
