/*
 * Returns five fixed tip phrases as a new mutable list on each call, so a caller's edits never
 * carry over to later calls.
 */
package com.brarelor.module_calendar.adapter.viewholder

object WorkExcellentTipsList : () -> List<String> {
    override fun invoke(): List<String> = mutableListOf(
        "机会众多,自行选择",
        "细节加分,合作顺利",
        "得心应手,准备齐全",
        "目标明确,积极应对",
        "人脉宽广,水到渠成"
    )
}
