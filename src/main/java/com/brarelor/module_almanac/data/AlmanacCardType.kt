package com.brarelor.module_almanac.data

// The cards of the almanac tab, in the order the tab shows them
enum class AlmanacCardType {
    INFO, AD, QUERY, RECOMMEND
}
