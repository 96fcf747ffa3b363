/*
 * Scroll listener for the weather screen's NestedScrollView that fades in a divider line and
 * recolors the header as the page scrolls. The line's alpha rises linearly with scroll offset; the
 * lunar text and back-icon tint switch from white to black once the offset passes 50dp.
 */
package com.brarelor.module_calendar.ui.weather

import android.annotation.SuppressLint
import android.content.res.ColorStateList
import androidx.core.widget.NestedScrollView
import com.brarelor.module_calendar.R
import app.common.ToastHelper
import kotlin.math.abs

class WeatherActivityOnCreateClosure2(private val scrollDistance: Float, private val activity: WeatherActivity) :
    NestedScrollView.OnScrollChangeListener {

    @SuppressLint("RestrictedApi")
    override fun onScrollChange(
        v: NestedScrollView,
        scrollX: Int,
        scrollY: Int,
        oldScrollX: Int,
        oldScrollY: Int
    ) {
        // Past scrollDistance the ratio would exceed 1, so alpha is clamped at fully opaque.
        if (abs(scrollY.toFloat()) > scrollDistance) {
            activity.binding.vWeatherLine1.alpha = 1f
        } else {
            // Example: scrollDistance 200 and scrollY 50 give alpha 0.25.
            activity.binding.vWeatherLine1.alpha = abs(scrollY) / scrollDistance
        }
        // 滑动到 50dp 改变文字颜色
        if (abs(scrollY) > ToastHelper.dpToPx(activity, 50f)) {
            activity.binding.tvWeatherLunar.setTextColor(activity.resources.getColor(R.color.text_black))
            activity.binding.ivWeatherBack.supportImageTintList =
                ColorStateList.valueOf(activity.resources.getColor(R.color.text_black))
        } else {
            // At or below 50dp the header keeps white text and a white back-icon tint.
            activity.binding.tvWeatherLunar.setTextColor(activity.resources.getColor(R.color.white))
            activity.binding.ivWeatherBack.supportImageTintList =
                ColorStateList.valueOf(activity.resources.getColor(R.color.white))
        }
    }
}
