/*
 * Weather flow body that emits nothing, so a flow built from it completes at once with no values.
 */
package com.brarelor.module_calendar.ui

import com.brarelor.lib_base.data.juhe.WeatherJuHeBean
import kotlinx.coroutines.flow.FlowCollector

// Flow action that does nothing.
class WeatherNoOpCollector : suspend (FlowCollector<WeatherJuHeBean?>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<WeatherJuHeBean?>) = Unit
}
