/*
 * Holds a nullable title and a content string as a BaseData value.
 */
package com.brarelor.module_mine.data

import androidx.annotation.Keep
import com.brarelor.lib_base.data.BaseData

@Keep
data class JuHe(
    val title: String?,
    val content: String
): BaseData {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as JuHe

        if (title != other.title) return false
        if (content != other.content) return false

        return true
    }

    override fun hashCode(): Int {
        // A null title hashes as 0, which matches equals treating two null titles as equal.
        var result = title?.hashCode() ?: 0
        result = 31 * result + content.hashCode()
        return result
    }
}
