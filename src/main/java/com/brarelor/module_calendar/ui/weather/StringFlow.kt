package com.brarelor.module_calendar.ui.weather

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import network.FortuneService

class StringFlow(private val flow: Flow<String>) : Flow<String?> {

    override suspend fun collect(collector: FlowCollector<String?>) {
        flow.collect(MappingCollector(collector))
    }

    // Passes each upstream value through the api call; emits null when no api is available
    class MappingCollector(
        private val downstream: FlowCollector<String?>

    ) : FlowCollector<String> {
        override suspend fun emit(value: String) {
            val api = FortuneService.getInstance()?.getJuHeApi()
            downstream.emit(api?.getLifeIndex("a52985ecc8ca37b53e489e21d6fe262f", value))
        }
    }
}
