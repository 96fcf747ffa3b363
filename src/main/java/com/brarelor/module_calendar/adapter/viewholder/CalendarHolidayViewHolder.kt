/*
 * Fills four holiday slots when the holder is created. From today, the init block walks forward
 * one date at a time, rolling month and year over with LunarCalendar's month lengths. For each
 * date it asks AlmanacRepository for events. Each event takes the next free slot, showing the day,
 * the month, the full date, the name and a whole-day countdown. The walk stops after four events
 * or 365 dates, leaving unreached slots unset.
 */
package com.brarelor.module_calendar.adapter.viewholder

import androidx.recyclerview.widget.RecyclerView
import com.brarelor.module_calendar.data.CalendarUiData
import com.brarelor.module_calendar.databinding.ItemCalendarHolidayBinding
import almanac.AlmanacRepository
import app.lunar.LunarCalendar
import java.util.Calendar

/**
 * 节日列表
 */
class CalendarHolidayViewHolder(val binding: ItemCalendarHolidayBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(data: CalendarUiData) {

    }

    /**
     * Equals 86,400,000 ms, which fits in Int; init reads it, so it must stay declared above the
     * init block.
     */
    val oneDayMillis = (1 * 24 * 60 * 60 * 1000).toLong()

    init {
        // Holds now, including the time of day, and is the fixed reference for every countdown.
        val calendar = Calendar.getInstance()
        var calendarYear = calendar.get(Calendar.YEAR)
        // Calendar months are 0-based; the walk keeps 1–12 and subtracts 1 whenever it passes a
        // month to Calendar or LunarCalendar.
        var calendarMonth = calendar.get(Calendar.MONTH) + 1
        var calendarDay = calendar.get(Calendar.DAY_OF_MONTH)

        var dateCount = 0

        var dayMax = LunarCalendar.getDaysInMonth(calendarYear, calendarMonth - 1)
        var count = 0

        // A non-positive month length skips the walk entirely.
        if (dayMax > 0) {

            var over = false
            while (!over) {
                // For example, after Dec 31, day 32 > 31 moves to month 13, which becomes January
                // 1 of the next year.
                if (calendarDay > dayMax) {
                    calendarMonth++
                    if (calendarMonth > 12) {
                        calendarYear++
                        calendarMonth = 1
                    }
                    dayMax = LunarCalendar.getDaysInMonth(calendarYear, calendarMonth - 1)
                    calendarDay = 1
                }
                // A fresh instance keeps the current time of day and only replaces the date, so
                // its span from calendar is close to whole days.
                val currentCalendar = Calendar.getInstance()
                currentCalendar.set(Calendar.YEAR, calendarYear)
                currentCalendar.set(Calendar.MONTH, calendarMonth - 1)
                currentCalendar.set(Calendar.DAY_OF_MONTH, calendarDay)

                val dayEvents = AlmanacRepository.getInstance().getDayEvents(currentCalendar)
                // Null or empty results leave count unchanged.
                if (!dayEvents.isNullOrEmpty()) {
                    for (item in dayEvents) {
                        if (count == 0) {
                            binding.time1Text.text = calendarDay.toString()
                            binding.week1Text.text = String.format("%s月", calendarMonth)
                            binding.lunar1Text.text = String.format(
                                "%s年%s月%s日",
                                calendarYear,
                                calendarMonth,
                                calendarDay
                            )
                            binding.holiday1Text.text = item.name

                            // Integer division truncates: today gives 0 and shows 今天, and five
                            // dates ahead gives 5 and shows 5天后.
                            val span = currentCalendar.timeInMillis - calendar.timeInMillis
                            val days = span / oneDayMillis
                            var s = "今天"
                            if (days > 0) {
                                s = "${days}天后"
                            }
                            binding.lastText.text = s

                        } else if (count == 1) {
                            // Slots 2–4 repeat slot 1's fill with their own views.
                            binding.time2Text.text = calendarDay.toString()
                            binding.week2Text.text = String.format("%s月", calendarMonth)
                            binding.lunar2Text.text = String.format(
                                "%s年%s月%s日",
                                calendarYear,
                                calendarMonth,
                                calendarDay
                            )
                            binding.holiday2Text.text = item.name

                            val span = currentCalendar.timeInMillis - calendar.timeInMillis
                            val days = span / oneDayMillis
                            var s = "今天"
                            if (days > 0) {
                                s = "${days}天后"
                            }
                            binding.last2Text.text = s

                        } else if (count == 2) {
                            binding.time3Text.text = calendarDay.toString()
                            binding.week3Text.text = String.format("%s月", calendarMonth)
                            binding.lunar3Text.text = String.format(
                                "%s年%s月%s日",
                                calendarYear,
                                calendarMonth,
                                calendarDay
                            )
                            binding.holiday3Text.text = item.name

                            val span = currentCalendar.timeInMillis - calendar.timeInMillis
                            val days = span / oneDayMillis
                            var s = "今天"
                            if (days > 0) {
                                s = "${days}天后"
                            }
                            binding.last3Text.text = s

                        } else if (count == 3) {
                            binding.time4Text.text = calendarDay.toString()
                            binding.week4Text.text = String.format("%s月", calendarMonth)
                            binding.lunar4Text.text = String.format(
                                "%s年%s月%s日",
                                calendarYear,
                                calendarMonth,
                                calendarDay
                            )
                            binding.holiday4Text.text = item.name

                            val span = currentCalendar.timeInMillis - calendar.timeInMillis
                            val days = span / oneDayMillis
                            var s = "今天"
                            if (days > 0) {
                                s = "${days}天后"
                            }
                            binding.last4Text.text = s
                        }
                        // This counts every event, including any beyond the fourth; those get no
                        // slot.
                        count++
                    }

                }
                // calendarDay may pass dayMax here; the check at the top of the next pass rolls it
                // over.
                calendarDay++
                dateCount++
                if (count >= 4 || dateCount >= 365) {
                    over = true
                }
            }
        }
    }
}
