/*
 * Shows the hourly almanac entries for the date held by CalendarDateManager, scrolled to the entry
 * for the current clock hour. The screen draws edge to edge, and the list is filled from
 * AlmanacRepository in a coroutine that runs once the activity is started.
 */
package com.brarelor.module_almanac.ui.hour

import android.os.Bundle
import androidx.core.view.WindowCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.brarelor.lib_base.base.BaseActivity
import com.brarelor.lib_base.core.CalendarDateManager
import com.brarelor.module_almanac.adapter.AlmanacHourAdapter
import com.brarelor.module_almanac.databinding.ActivityAlmanacHourBinding
import almanac.AlmanacRepository
import app.common.InsetsListeners
import kotlinx.coroutines.launch
import java.util.Calendar

@Route(path = "/almanac/yiJiHour")
class AlmanacHourActivity : BaseActivity() {

    private lateinit var binding: ActivityAlmanacHourBinding
    private lateinit var layoutManager: LinearLayoutManager
    private lateinit var mAdapter: AlmanacHourAdapter


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Content draws behind the system bars, so the status bar scrim gets the insets listener
        // below.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        binding = ActivityAlmanacHourBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.statusBarScrim.setOnApplyWindowInsetsListener(InsetsListeners)

        binding.ivBack.setOnClickListener {
            finish()
        }
        layoutManager = LinearLayoutManager(this)
        mAdapter = AlmanacHourAdapter()

        binding.listHour.layoutManager = layoutManager
        binding.listHour.adapter = mAdapter

        lifecycleScope.launchWhenStarted {
            launch {
                val curSelectedCalendar = CalendarDateManager.getInstance()?.selectDate?.calendar
                // With no selected date nothing is loaded and the list stays empty.
                curSelectedCalendar?.let {
                    // Each of the 12 entries covers a two-hour period
                    val curHour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY)
                    // Adding one hour and halving maps 0 to 0, both 1 and 2 to 1, 22 to 11, and 23
                    // to 12.
                    var position = (curHour + 1) / 2
                    // Wraps 12 back to 0, so 23:00 shares the first entry with midnight.
                    position = position % 12
                    val hours = AlmanacRepository.getInstance().getHourlyList(it)
                    mAdapter.submitList(hours)
                    binding.listHour.scrollToPosition(position)
                    // An offset of 0 puts the entry at the top of the list rather than merely in
                    // view.
                    layoutManager.scrollToPositionWithOffset(position, 0)
                }
            }

        }
    }
}
