/*
 * Shows a two-page horizontal pager, one AlmanacYiJiListFragment per entry in titles, with two
 * radio buttons kept in step with the current page. A swipe reaches pageCallback, which checks the
 * matching button. Checking a button calls onFirstTabChecked or onSecondTabChecked, which move the
 * pager only when it is not already on that page, so the two paths do not loop. The page callback
 * is unregistered once the lifecycle drops below CREATED.
 */
package com.brarelor.module_almanac.ui.detail

import android.os.Bundle
import androidx.core.view.WindowCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.android.arouter.facade.annotation.Route
import com.brarelor.lib_base.adapter.MyPageAdapter
import com.brarelor.lib_base.base.BaseActivity
import com.brarelor.module_almanac.databinding.ActivityYiJiDetailBinding
import app.common.InsetsListeners
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.launch

@Route(path = "/almanac/yiJiDetail")
class AlmanacDetailActivity : BaseActivity() {
    private lateinit var binding: ActivityYiJiDetailBinding
    private val titles = listOf("宜", "忌")
    private lateinit var mAdapter: MyPageAdapter<String>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Lets content draw behind the system bars, so insets are handled by the listener set on
        // statusBarScrim below.
        WindowCompat.setDecorFitsSystemWindows(window, false)

        binding = ActivityYiJiDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.statusBarScrim.setOnApplyWindowInsetsListener(InsetsListeners)

        binding.ivBack.setOnClickListener { onBackClick() }

        setupViewPager()

        binding.rbJi.setOnCheckedChangeListener { _, isChecked -> onSecondTabChecked(isChecked) }
        binding.rbYi.setOnCheckedChangeListener { _, isChecked -> onFirstTabChecked(isChecked) }
    }

    /**
     * Initialized with the object, before onCreate runs, so it is ready when setupViewPager
     * registers it. Position 0 checks rbYi, and every other position checks rbJi.
     */
    private val pageCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            if (position == 0) {
                binding.rbYi.isChecked = true
                binding.rbJi.isChecked = false
            } else {
                binding.rbYi.isChecked = false
                binding.rbJi.isChecked = true
            }
        }
    }

    private fun setupViewPager() {
        // Builds one fragment per title in the same order, so page 0 gets the first title and page
        // 1 the second.
        val fragmentList = Array<Fragment>(titles.size) {
            AlmanacYiJiListFragment.newInstance(titles[it])
        }
        mAdapter = MyPageAdapter(this, titles, fragmentList)

        binding.listYiji.run {
            orientation = ViewPager2.ORIENTATION_HORIZONTAL
            adapter = this@AlmanacDetailActivity.mAdapter
            offscreenPageLimit = 2

            registerOnPageChangeCallback(pageCallback)

            lifecycleScope.launch {
                // The block waits until it is cancelled, which happens when the lifecycle drops
                // below CREATED on destroy. The finally step then removes the callback.
                lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {
                    try {
                        awaitCancellation()
                    } finally {
                        unregisterOnPageChangeCallback(pageCallback)
                    }
                }
            }
        }
    }

    private fun onFirstTabChecked(isChecked: Boolean) {
        if (isChecked) {
            // This guard skips re-selecting the page when the check came from pageCallback itself.
            if (binding.listYiji.currentItem != 0) {
                binding.listYiji.currentItem = 0
            }
        }
    }

    private fun onSecondTabChecked(isChecked: Boolean) {
        if (isChecked) {
            if (binding.listYiji.currentItem != 1) {
                binding.listYiji.currentItem = 1
            }
        }
    }

    private fun onBackClick() {
        finish()
    }
}
