/*
 * Keeps one process-wide selected date as a WnlCalendar shared by every caller of the singleton.
 * The getters and setSelectDate(year, month, day) create it at the current time if it is still
 * null. addOneDay and minusOneDay do nothing until something has created it.
 */
package com.brarelor.lib_base.core

import androidx.annotation.Keep

/**
日期管理
 */
@Keep
class CalendarDateManager {

    // 定住当前选择的时间
    private var mWnlCalendar: WnlCalendar? = null

    companion object {

        @Volatile
        private var sInstance: CalendarDateManager? = null

        @JvmStatic
        fun getInstance(): CalendarDateManager? {
                // Double-checked locking: the @Volatile field lets the unlocked first read skip
                // the lock once the instance exists.
                if (sInstance == null) {
                    synchronized(CalendarDateManager::class.java) {
                        if (sInstance == null) {
                            sInstance = CalendarDateManager()
                        }
                    }
                }
                return sInstance
            }
    }

    /**
     * 重置
     */
    fun reset() {
        // Replaces the selection with a new calendar set to the current moment.
        mWnlCalendar = WnlCalendar()
    }

    fun addOneDay() {
        mWnlCalendar?.addOneDay()
    }

    fun minusOneDay() {
        mWnlCalendar?.minusOneDay()
    }

    val selectDate: WnlCalendar?
        get() {
            if (mWnlCalendar == null) {
                mWnlCalendar = WnlCalendar()
            }
            return mWnlCalendar
        }

    fun setSelectDate(year: Int, month: Int, day: Int) {
        if (mWnlCalendar == null) {
            mWnlCalendar = WnlCalendar()
        }
        mWnlCalendar!!.setTime(year, month, day)
    }

    fun setSelectDate(calendar: WnlCalendar?) {
        if (calendar == null) {
            return
        }
        // Stores the caller's instance itself, so later changes made by either side are seen by
        // both. A null argument leaves the selection unchanged.
        this.mWnlCalendar = calendar
    }

    val currentDateFormat: String
        get() {
            if (mWnlCalendar == null) {
                mWnlCalendar = WnlCalendar()
            }
            return mWnlCalendar!!.formatStr
        }

    val isToday: Boolean
        get() {
            if (mWnlCalendar == null) {
                mWnlCalendar = WnlCalendar()
            }
            return mWnlCalendar!!.isToday()
        }
}
