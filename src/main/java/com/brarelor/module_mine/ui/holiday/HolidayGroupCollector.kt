/*
 * Turns the holiday list into grouped adapter items: a null list shows the empty state, otherwise
 * holidays are gathered per distinct year and submitted to the activity's adapter.
 */
package com.brarelor.module_mine.ui.holiday

import com.brarelor.lib_base.data.HolidayBean
import com.brarelor.lib_base.data.HolidayDetailBean
import kotlinx.coroutines.flow.FlowCollector

class HolidayGroupCollector(private val activity: HolidayActivity) :

    FlowCollector<List<HolidayDetailBean?>?> {

    override suspend fun emit(value: List<HolidayDetailBean?>?) {

        if (value != null) {

            val years = HashSet<Int>()
            value.forEach {
                years.add(it?.year!!)
            }

            activity.setEmptyState(false)

            // For [a(2023), b(2024), c(2023)] the list becomes an argument-less HolidayBean, then
            // ("2023", [a, c]) and ("2024", [b]), with groups in HashSet iteration order.
            val list = ArrayList<HolidayBean>()

            list.add(HolidayBean())
            // Group the holidays by year
            years.forEach {

                val list1 = ArrayList<HolidayDetailBean>()
                value.forEach { it1 ->

                    if (it1 != null && it1.year == it) {
                        list1.add(it1)
                    }

                }

                list.add(HolidayBean(it.toString(), list1))

            }

            activity.mAdapter.submitList(list)

        } else {
            activity.setEmptyState(true)
        }

    }

}
