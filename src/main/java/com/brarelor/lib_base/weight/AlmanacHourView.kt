/*
 * Shows a horizontal row of equally wide cells, one for each entry of celestialStems. Each cell is
 * inflated from view_almanac_hour and filled with the matching stem, branch and hourHate text.
 * setHours rebuilds the whole row on every call, colouring the cell at position with color_primary
 * and all others with text_black. getCurrentHourPosition returns the last position passed in.
 */
package com.brarelor.lib_base.weight

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import com.brarelor.lib_base.R

class AlmanacHourView : LinearLayout {
    private var currentPosition = 0

    constructor(context: Context?) : super(context) {
        setup()
    }

    constructor(context: Context?, attributeSet: AttributeSet?) : super(context, attributeSet) {
        setup()
    }

    private fun setup() {
        orientation = HORIZONTAL
    }

    fun getCurrentHourPosition(): Int {
        return currentPosition
    }

    fun setHours(
        celestialStems: Array<String>?,
        earthlyBranches: Array<String>?,
        hourHate: Array<String>?,
        position: Int
    ) {
        if (context == null) {
            return
        }
        // The position is stored even when it falls outside 0 until the stem count, and then no
        // cell is highlighted.
        currentPosition = position
        // Clearing first stops repeated calls from adding a second row. If any array below is null
        // or empty, the row stays empty.
        removeAllViews()
        if (celestialStems != null && celestialStems.isNotEmpty() && earthlyBranches != null && earthlyBranches.isNotEmpty() && hourHate != null && hourHate.isNotEmpty()) {
            // The stem array sets the cell count. Shorter branch or hourHate arrays are
            // bounds-checked, so trailing cells keep the layout's default text for those fields,
            // and empty strings are skipped the same way.
            val length: Int = celestialStems.size
            var celestialStem: TextView
            var earthlyBranch: TextView
            var hour: TextView
            for (i in 0 until length) {
                val inflate = LayoutInflater.from(context)
                    .inflate(R.layout.view_almanac_hour, this, false)
                celestialStem = inflate.findViewById(R.id.tv_celestialStem)
                earthlyBranch = inflate.findViewById(R.id.tv_earthlyBranch)
                hour = inflate.findViewById(R.id.tv_hour_hate)
                if (!TextUtils.isEmpty(celestialStems[i])) {
                    celestialStem.text = celestialStems[i]
                }
                if (i < earthlyBranches.size && !TextUtils.isEmpty(earthlyBranches[i])) {
                    earthlyBranch.text = earthlyBranches[i]
                }
                if (i < hourHate.size && !TextUtils.isEmpty(hourHate[i])) {
                    hour.text = hourHate[i]
                }
                celestialStem.setTextColor(resources.getColor(if (i == position) R.color.color_primary else R.color.text_black))
                earthlyBranch.setTextColor(resources.getColor(if (i == position) R.color.color_primary else R.color.text_black))
                hour.setTextColor(resources.getColor(if (i == position) R.color.color_primary else R.color.text_black))
                // Zero width with weight 1 splits the row evenly: with 12 stems, each cell gets
                // one twelfth of the width.
                val layoutParams = LayoutParams(0, LayoutParams.WRAP_CONTENT)
                layoutParams.weight = 1.0f
                inflate.layoutParams = layoutParams
                addView(inflate)
            }
        }
    }
}
