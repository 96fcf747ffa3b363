/*
 * Lambda-like supplier returning the one Fragment it was constructed with.
 */
package com.brarelor.module_fortune.ui.page

import androidx.fragment.app.Fragment

class FragmentProvider(val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }
}
