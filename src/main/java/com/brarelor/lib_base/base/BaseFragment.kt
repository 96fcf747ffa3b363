package com.brarelor.lib_base.base

import androidx.fragment.app.Fragment

// Base of the tab and page fragments
open class BaseFragment : Fragment() {

    fun getStatusBarHeight(): Float = BaseActivity.statusBarHeight(requireContext())
}
