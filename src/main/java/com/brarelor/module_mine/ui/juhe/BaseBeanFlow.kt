/*
 * Wraps a string flow as a flow of nullable JuHeBaseBean values; each collection re-collects the
 * source through a BaseBeanCollector around the downstream collector.
 */
package com.brarelor.module_mine.ui.juhe

import com.brarelor.lib_base.data.juhe.JuHeBaseBean
import com.brarelor.lib_base.data.juhe.JuHeBirthdayPBean
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class BaseBeanFlow(
    private val source: Flow<String>
) : Flow<JuHeBaseBean<JuHeBirthdayPBean>?> {
    override suspend fun collect(collector: FlowCollector<JuHeBaseBean<JuHeBirthdayPBean>?>) {
        source.collect(BaseBeanCollector(collector))
    }
}
