/*
 * Pushes each emitted constellation result, which may be null, into every adapter item of type
 * CONSTELLATION or YUN and asks the adapter to rebind those rows. Items of other types are left
 * untouched.
 */
package com.brarelor.module_calendar.ui

import com.brarelor.lib_base.data.juhe.ConstellationJuHeBean
import com.brarelor.module_calendar.adapter.CalendarType
import kotlinx.coroutines.flow.FlowCollector

class ConstellationCollector(private val fragment: CalendarFragment) :
    FlowCollector<ConstellationJuHeBean?> {
    override suspend fun emit(value: ConstellationJuHeBean?) {
        val adapter = fragment.adapter
        // Each matching row is refreshed on its own, and the item itself is passed as the change
        // payload; a list with no matching types triggers no refresh.
        adapter.list.forEachIndexed { index, itemData ->
            when (itemData.type) {
                CalendarType.CONSTELLATION -> {
                    itemData.constellation = value
                    fragment.adapter.notifyItemChanged(index, itemData)
                }

                CalendarType.YUN -> {
                    itemData.constellation = value
                    fragment.adapter.notifyItemChanged(index, itemData)
                }

                else -> {}
            }
        }
    }
}
