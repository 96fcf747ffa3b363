/*
 * Declares ten constants; @Keep preserves the enum from code shrinking.
 */
package com.brarelor.module_calendar.adapter;

import androidx.annotation.Keep;

@Keep
public enum CalendarType {
    LUNAR, CALENDAR, AD, CONSTELLATION, HOLIDAY, HOT, LINJI, QUERY, NEW,YUN
}
