/*
 * Handles errors from a Person flow collector: it logs every error, and on IOException emits the
 * default Person instead.
 */
package com.brarelor.module_fortune.ui

import app.common.Logger2
import kotlinx.coroutines.flow.FlowCollector
import app.proto.Person
import java.io.IOException

class ErrorLogHandler : suspend (FlowCollector<Person>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Person>, e: Throwable) {
        Logger2.error("error: ${e.message}")
        // Errors other than IOException are only logged, and nothing is emitted.
        if (e is IOException) {
            collector.emit(Person.getDefaultInstance())
        }
    }
}
