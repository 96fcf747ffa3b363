/*
 * Holds one function entry as nullable strings plus an integer sortNo, which alone decides how
 * entries compare.
 */
package com.brarelor.lib_base.data

import androidx.annotation.Keep

@Keep
data class FuncBean(
    var createTime: String? = null,
    var updateTime: String? = null,
    var deleted: String? = null,
    var id:String? = null,
    var appId: String? = null,
    var positionCode: String? = null,
    var imgUrl: String? = null,
    var title: String? = null,
    var linkUrl: String? = null,
    var type: String? = null,
    var shareDesc: String? = null,
    var status: String? = null,
    var sortNo: Int = 0): BaseData, Comparable<FuncBean?> {
    override fun compareTo(other: FuncBean?): Int {
        // A null other counts as smaller, so it sorts before any entry.
        return if (other == null) {
            1
        } else {
            // A sortNo of 3 against 5 gives -2, so the entry with 3 comes first.
            this.sortNo - other.sortNo
        }
    }
}
