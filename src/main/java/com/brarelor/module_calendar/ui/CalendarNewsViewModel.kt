/*
 * Offers a news flow that emits one empty list to each collector, then completes.
 */
package com.brarelor.module_calendar.ui

import androidx.lifecycle.ViewModel
import app.ads2.NativeAd
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class CalendarNewsViewModel : ViewModel() {

    /**
     * This is a cold flow, and flowOn runs the emit on the IO dispatcher.
     */
    val news = flow<ArrayList<NativeAd>> {
        emit(arrayListOf())
    }.flowOn(Dispatchers.IO)

}
