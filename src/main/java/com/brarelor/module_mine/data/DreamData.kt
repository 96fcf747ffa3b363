/*
 * Holds a titled dream entry with an image resource, a string array and a type that defaults to 0.
 */
package com.brarelor.module_mine.data

import androidx.annotation.Keep

@Keep
data class DreamData(
    val title:String,
    val img:Int,
    val items:Array<String>,
    val type:Int = 0
) {
    // items are compared by content, not by reference
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as DreamData

        if (title != other.title) return false
        if (img != other.img) return false
        if (!items.contentEquals(other.items)) return false
        return type == other.type
    }

    override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + img
        // contentHashCode keeps hashCode in line with the content-based equals, so equal entries
        // hash the same in sets and maps.
        result = 31 * result + items.contentHashCode()
        result = 31 * result + type
        return result
    }
}
