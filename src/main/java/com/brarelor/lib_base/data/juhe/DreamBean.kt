/*
 * Holds a titled entry with an image id, string items, and a type that stays 0 unless given.
 */
package com.brarelor.lib_base.data.juhe

import com.brarelor.lib_base.data.BaseData

//周公解梦
class DreamBean(var title: String, var img: Int, var items: Array<String>) : BaseData {
    var type = 0
        private set

    constructor(title: String, img: Int, items: Array<String>, type: Int) : this(title, img, items) {
        this.type = type
    }

}
