/*
 * Shows "history today" entries for one month and day, and lets the user step a day back or
 * forward, pick a date, or jump back to today. Each date change updates the title, sends a request
 * body into a conflated channel and shows or hides the back-to-today button. historyFlow reads
 * that channel, fetches each request through HistoryTodayFlow on the IO dispatcher, and onCreate
 * collects it to show either the list or the empty layout. Month is 1-based throughout, and year
 * stays at the current year.
 */
package com.brarelor.module_mine.ui.holiday

import android.os.Bundle
import android.view.View
import androidx.core.view.WindowCompat
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.brarelor.lib_base.base.BaseActivity
import com.brarelor.lib_base.data.HistoryToday
import com.brarelor.lib_base.weight.timepicker.AlertTimePicker
import com.brarelor.module_mine.adapter.HistoryTodayAdapter
import com.brarelor.module_mine.databinding.ActivityHistoryTodayBinding
import app.common.InsetsListeners
import app.common.Logger2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import app.lunar.LunarCalendar
import java.util.Calendar

@Route(path = "/mine/history_today")
class HistoryTodayActivity : BaseActivity() {

    private lateinit var binding: ActivityHistoryTodayBinding
    private var adapter: HistoryTodayAdapter? = null
    /**
     * CONFLATED keeps only the newest unread request, so rapid taps do not queue up, and trySend
     * never suspends.
     */
    private val requestChannel = Channel<HistoryToday.HistoryRequestBody>(Channel.CONFLATED)

    // 根据请求返回结果
    private val historyFlow = requestChannel
        .receiveAsFlow()
        .flatMapLatest { body ->
            HistoryTodayFlow(flowOf(body))
                .catch {
                    // A failing fetch emits null instead of ending the stream, so later requests
                    // are still served and the UI shows the empty layout.
                    Logger2.debug("error: ${it.message}")
                    emit(null)
                }
        }
        .flowOn(Dispatchers.IO)
        .onStart {
            // Runs once, when collection starts; after that only applyEmptyState changes the
            // progress bar, which it hides.
            binding.proHistoryToday.isVisible = true
        }
        .catch {
            // Reached only for errors outside the per-request catch; the flow ends here, so later
            // requests are not collected.
            Logger2.debug("error: ${it.message}")
            emit(null)
            applyEmptyState(true)
        }
        .distinctUntilChanged()

    /**
     * Set once in onCreate and never changed by navigation, so month lengths always use the
     * current year, even after wrapping from December to January.
     */
    private var year = 0
    private var month = 0
    private var day = 0
    private var todayMonth = 0
    private var todayDay = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WindowCompat.setDecorFitsSystemWindows(window, false)
        binding = ActivityHistoryTodayBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.statusBarView.setOnApplyWindowInsetsListener(InsetsListeners)
        binding.ivHistoryTodayBack.setOnClickListener(::onBackClick)
        binding.ivHistoryTodayLeft.setOnClickListener(::onPrevDayClick)
        binding.tvHistoryTodayLeft.setOnClickListener(::onPrevDayTextClick)
        binding.ivHistoryTodayRight.setOnClickListener(::onNextDayClick)
        binding.tvHistoryTodayRight.setOnClickListener(::onNextDayTextClick)
        binding.tvHistoryTodayTitle.setOnClickListener(::onDatePickClick)
        binding.tvHistoryTodayToToday.setOnClickListener(::onTodayClick)

        val current = Calendar.getInstance()
        year = current[Calendar.YEAR]
        todayDay = current[Calendar.DAY_OF_MONTH]
        day = todayDay
        // Calendar.MONTH is zero-based, so adding 1 gives 1..12.
        todayMonth = current[Calendar.MONTH] + 1
        month = todayMonth

        adapter = HistoryTodayAdapter(this)
        binding.rvHistoryTodayList.layoutManager = LinearLayoutManager(this)
        binding.rvHistoryTodayList.adapter = adapter

        binding.tvHistoryTodayTitle.text = String.format("%s月%s日", month, day)

        // 收集请求结果
        lifecycleScope.launchWhenStarted {
            launch {
                // Queued before collection begins; the conflated channel holds it until
                // historyFlow reads it, which loads today's entries first.
                requestChannel.trySend(HistoryToday.HistoryRequestBody(day, month))
                historyFlow.collect { data ->
                    if (data != null) {
                        applyEmptyState(false)
                        adapter!!.submitList(data)
                    } else {
                        applyEmptyState(true)
                    }
                }
            }
        }
    }

    private fun onBackClick(v: View) {
        this.finish()
    }

    private fun onPrevDayClick(v: View) {
        rewindDay()
    }

    private fun onPrevDayTextClick(v: View) {
        rewindDay()
    }

    private fun onNextDayClick(v: View) {
        advanceDay()
    }

    private fun onNextDayTextClick(v: View) {
        advanceDay()
    }

    private fun onDatePickClick(v: View) {
        showDatePicker()
    }

    private fun onTodayClick(v: View) {
        resetToToday()
    }

    private fun advanceDay() {
        //公历日期点击事件
        val actualLastDayOfMonth =
            LunarCalendar.getDaysInMonth(year, month - 1)
        // The month is passed as month - 1, so a zero-based index goes to getDaysInMonth. Example:
        // 2月28日 in a non-leap year gives 29 > 28, which becomes 3月1日. 12月31日 becomes 1月1日.
        if (day + 1 > actualLastDayOfMonth) {
            if (month + 1 > 12) {
                month = 1
                day = 1
            } else {
                ++month
                day = 1
            }
        } else {
            ++day
        }
        binding.tvHistoryTodayTitle.text = String.format("%s月%s日", month, day)
        requestChannel.trySend(HistoryToday.HistoryRequestBody(day, month))
        // The back-to-today button is hidden only when the shown month and day match today.
        binding.tvHistoryTodayToToday.isVisible = !(day == todayDay && month == todayMonth)
    }

    private fun rewindDay() {
        //公历日期点击事件
        if (month - 1 <= 0 && day - 1 <= 0) {
            day = 31
            month = 12
        } else {
            if (day - 1 <= 0) {
                --month
                day =
                    LunarCalendar.getDaysInMonth(
                        year, month - 1
                    )
            } else {
                --day
            }
        }
        binding.tvHistoryTodayTitle.text = String.format("%s月%s日", month, day)
        requestChannel.trySend(HistoryToday.HistoryRequestBody(day, month))
        binding.tvHistoryTodayToToday.isVisible = !(day == todayDay && month == todayMonth)
    }

    /**
     * Both outcomes hide the progress bar, which is how a finished load clears it.
     */
    private fun applyEmptyState(empty: Boolean) {
        binding.lyHistoryTodayEmpty.isVisible = empty
        binding.rvHistoryTodayList.isVisible = !empty
        binding.proHistoryToday.isVisible = false
    }

    private fun showDatePicker() {
        val timePicker =
            AlertTimePicker(this, AlertTimePicker.PickerType.MONTH_DAY)
        timePicker.setListener(object : AlertTimePicker.TimePickerListener {
            override fun onConfirm(
                picker: AlertTimePicker?,
                result: AlertTimePicker.PickResult?
            ) {
                // The picker's month is treated as zero-based, hence the +1. If the result is
                // null, the date becomes 2月1日.
                day = result?.day ?: 1
                month = (result?.month ?: 1) + 1
                binding.tvHistoryTodayTitle.text = String.format("%s月%s日", month, day)
                requestChannel.trySend(HistoryToday.HistoryRequestBody(day, month))
                val notToday = !(day == todayDay && month == todayMonth)
                binding.tvHistoryTodayToToday.isVisible = notToday
            }

            override fun onCancel(picker: AlertTimePicker?) {}
            override fun onDismiss(picker: AlertTimePicker?) {}
        })
        // The picker always opens on the real current date, not on the date shown.
        timePicker.setDateFromCalendar(Calendar.getInstance())
        timePicker.show()
    }

    private fun resetToToday() {
        day = todayDay
        month = todayMonth
        binding.tvHistoryTodayTitle.text = String.format("%s月%s日", month, day)
        requestChannel.trySend(HistoryToday.HistoryRequestBody(day, month))
        // The selected date now equals today, so the button is removed outright.
        binding.tvHistoryTodayToToday.visibility = View.GONE
    }
}
