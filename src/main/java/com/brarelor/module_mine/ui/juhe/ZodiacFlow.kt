/*
 * Adapts a flow of strings into a flow of zodiac query results by collecting the upstream through
 * a mapper that queries once per string.
 */
package com.brarelor.module_mine.ui.juhe

import com.brarelor.lib_base.data.juhe.JuHeBaseBean
import com.brarelor.lib_base.data.juhe.JuHeZodiacBean
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ZodiacFlow(private val upstream: Flow<String>) : Flow<JuHeBaseBean<JuHeZodiacBean>?> {
    override suspend fun collect(collector: FlowCollector<JuHeBaseBean<JuHeZodiacBean>?>) {
        upstream.collect(ZodiacFlowMapper(collector))
    }
}
