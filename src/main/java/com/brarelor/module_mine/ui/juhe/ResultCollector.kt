/*
 * Turns one zodiac query response into list rows for the activity's adapter. A null response or a
 * non-zero error code puts the activity in its error state. Otherwise the activity shows its list,
 * each non-empty result field becomes a labelled row in a fixed order, and a title row is inserted
 * before the list is submitted.
 */
package com.brarelor.module_mine.ui.juhe

import com.brarelor.lib_base.data.juhe.JuHeBaseBean
import com.brarelor.lib_base.data.juhe.JuHeZodiacBean
import com.brarelor.module_mine.data.JuHe
import kotlinx.coroutines.flow.FlowCollector

// Fills the list with the non-empty fields of a zodiac query result
class ResultCollector(private val activity: ZodiacQueryActivity)
    : FlowCollector<JuHeBaseBean<JuHeZodiacBean>?> {
    override suspend fun emit(value: JuHeBaseBean<JuHeZodiacBean>?) {
        // A null value also comes from the activity flow's catch block, so failed requests end up
        // here as well.
        if (value == null || value.error_code != 0) {
            activity.showError()
            return
        }
        val items = mutableListOf<JuHe>()
        activity.showResult()
        val result = value.result
        // The !! below cannot throw: isNullOrEmpty is true when result itself is null, so the
        // branch is skipped. The same holds for every field check that follows.
        if (!result?.name.isNullOrEmpty()) {
            items += JuHe("生肖名称", result?.name!!)
        }
        if (!result?.fw.isNullOrEmpty()) {
            items += JuHe("吉祥方位", result?.fw!!)
        }
        if (!result?.sc.isNullOrEmpty()) {
            items += JuHe("吉忌颜色", result?.sc!!)
        }
        if (!result?.sz.isNullOrEmpty()) {
            items += JuHe("吉凶数字", result?.sz!!)
        }
        if (!result?.xyh.isNullOrEmpty()) {
            items += JuHe("幸运花", result?.xyh!!)
        }
        if (!result?.ys.isNullOrEmpty()) {
            items += JuHe("总体运势", result?.ys!!)
        }
        if (!result?.sy.isNullOrEmpty()) {
            items += JuHe("事业", result?.sy!!)
        }
        if (!result?.aq.isNullOrEmpty()) {
            items += JuHe("爱情", result?.aq!!)
        }
        if (!result?.xg.isNullOrEmpty()) {
            items += JuHe("性格", result?.xg!!)
        }
        if (!result?.yd.isNullOrEmpty()) {
            items += JuHe("优点", result?.yd!!)
        }
        if (!result?.qd.isNullOrEmpty()) {
            items += JuHe("缺点", result?.qd!!)
        }
        if (!result?.years.isNullOrEmpty()) {
            items += JuHe("生肖年份", result?.years!!)
        }
        if (!result?.currentAge.isNullOrEmpty()) {
            // Entries are joined with <br/> only between them, so two entries give one separator
            // and none trails.
            val builder = StringBuilder()
            result?.currentAge!!.forEach {
                if (builder.isNotEmpty()) {
                    builder.append("<br/>")
                }
                builder.append("出生年份: ").append(it.y)
                    .append("; 实岁: ").append(it.s)
                    .append("; 虚岁: ").append(it.x).append(";")
            }
            items += JuHe("出生年份今年年龄", builder.toString())
        }
        // With 3 or more rows the title becomes the third row. With 0, 1 or 2 rows it goes last,
        // so an empty result shows only the title.
        if (items.size > 2) {
            items.add(2, JuHe("", "生肖查询"))
        } else {
            items.add(JuHe("", "生肖查询"))
        }
        activity.mAdapter.submitList(items)
    }
}
