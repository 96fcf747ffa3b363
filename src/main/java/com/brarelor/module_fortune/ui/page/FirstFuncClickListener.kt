/*
 * Click handler that reports the first entry of funcs, with its title, to the fragment's
 * trackFuncClick.
 */
package com.brarelor.module_fortune.ui.page

import android.view.View
import com.brarelor.lib_base.data.FuncBean

class FirstFuncClickListener(
    val fragment: ConstellationPageFragment,
    val funcs: List<FuncBean>
) : View.OnClickListener {
    override fun onClick(v: View) {
        fragment.trackFuncClick(funcs[0], funcs[0].title)
    }
}
