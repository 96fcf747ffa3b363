/*
 * Shows one constellation's fortune on the "/fortune/constellation" route, where the "tag" extra
 * is injected into constellationName and used to query the view model. Each non-null result from
 * the view model's result flow is announced as a success on the shared "KEY_CONSTELLATION" state.
 * It is then drawn into the icon, name and description views. Four page fragments with indexes 0
 * to 3 sit in a ViewPager2 that is bound to a tab layout. A "KEY_ConstellationActivity" event that
 * carries a different name replaces constellationName, re-announces it and queries again.
 */
package com.brarelor.module_fortune.ui.constellation

import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.view.WindowCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.android.material.tabs.TabLayoutMediator
import com.brarelor.lib_base.adapter.MyPageAdapter
import com.brarelor.lib_base.base.BaseActivity
import com.brarelor.lib_base.data.ConstellationData
import com.brarelor.lib_base.data.juhe.ConstellationJuHeBean
import com.brarelor.module_fortune.R
import com.brarelor.module_fortune.databinding.ActivityConstellationBinding
import com.brarelor.module_fortune.ui.page.ConstellationPageFragment
import app.common.InsetsListeners
import app.common.Logger2
import com.alibaba.android.arouter.launcher.ARouter
import share.state.EventBus
import share.state.FortuneEvent
import kotlinx.coroutines.launch

@Route(path = "/fortune/constellation")
class ConstellationActivity : BaseActivity() {

    private lateinit var binding: ActivityConstellationBinding

    /**
     * Filled by the injection in onCreate. When it is null or empty, no query starts and tapping
     * the name opens no dialog.
     */
    @Autowired(name = "tag")
    @JvmField
    var constellationName: String? = null

    private val viewModel: ConstellationFortuneViewModel by viewModels()

    private var todayFragment: ConstellationPageFragment? = null
    private var tomorrowFragment: ConstellationPageFragment? = null
    private var weekFragment: ConstellationPageFragment? = null
    private var monthFragment: ConstellationPageFragment? = null
    private lateinit var tabLayoutMediator: TabLayoutMediator

    /**
     * Lookup table for renderFortune. A result whose name equals an entry's name shows that
     * entry's icon. A name not in this list leaves the icon and name views as they were.
     */
    private val constellations = mutableListOf(
        ConstellationData("摩羯座", R.mipmap.ic_x_1_capricorn, "12.22 - 1.19", false),
        ConstellationData("水瓶座", R.mipmap.ic_x_2_aquarius, "1.20 - 2.18", false),
        ConstellationData("双鱼座", R.mipmap.ic_x_3_pisces, "2.19 - 3.20", false),
        ConstellationData("白羊座", R.mipmap.ic_x_4_aries, "3.21 - 4.19", false),
        ConstellationData("金牛座", R.mipmap.ic_x_5_taurus, "4.20 - 5.20", false),
        ConstellationData("双子座", R.mipmap.ic_x_6_gemini, "5.21 - 6.21", false),
        ConstellationData("巨蟹座", R.mipmap.ic_x_7_cancer, "6.22 - 7.22", false),
        ConstellationData("狮子座", R.mipmap.ic_x_8_leo, "7.23 - 8.22", false),
        ConstellationData("处女座", R.mipmap.ic_x_9_virgo, "8.23 - 9.22", false),
        ConstellationData("天秤座", R.mipmap.ic_x_10_libra, "9.23 - 10.23", false),
        ConstellationData("天蝎座", R.mipmap.ic_x_11_scorpio, "10.24 - 11.21", false),
        ConstellationData("射手座", R.mipmap.ic_x_12_sagittarius, "11.22 - 12.21", false)
    )

    /**
     * Tab labels in page order. Position n labels the fragment created with newInstance(n).
     */
    private val tabTitles: List<String> = listOf("今日运势", "明日运势", "本周运势", "本月运势")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injects the @Autowired fields from the route extras
        ARouter.getInstance().inject(this)
        // Content draws behind the system bars. statusBarView takes the insets through
        // InsetsListeners instead.
        WindowCompat.setDecorFitsSystemWindows(window, false)

        binding = ActivityConstellationBinding.inflate(layoutInflater)
        Logger2.debug("星座 : $constellationName")
        setContentView(binding.root)
        
        binding.statusBarView.setOnApplyWindowInsetsListener(InsetsListeners)
        binding.imgBack.setOnClickListener { finish() }
        
        binding.tvName.setOnClickListener {
            constellationName?.takeIf { it.isNotEmpty() }?.let { name ->
                ConstellationFortuneDialog(name).show(
                    supportFragmentManager,
                    "DIALOG_CONSTELLATION"
                )
            }
        }
        
        setupViewPager()
        
        // Collection runs only while the activity is at least started. Each non-null result is
        // announced on the shared state before it is rendered.
        lifecycleScope.launchWhenStarted {
            launch {
                viewModel.result.collect { result ->
                    result?.let {
                        EventBus.mutableState("KEY_CONSTELLATION")
                            .emit(FortuneEvent.Success(constellationName!!))
                        renderFortune(it)
                    }
                }
            }
        }
        
        // Initial load. With no name, the screen stays empty until an event below supplies one.
        constellationName?.takeIf { it.isNotEmpty() }?.let { viewModel.query(it) }
        
        // Only a changed name triggers work, so a repeated event for the same constellation
        // neither re-emits nor re-queries. A null payload becomes 双鱼座, unless the current name is
        // also null, which counts as unchanged.
        viewModel.observeEvent<String>("KEY_ConstellationActivity").observe(this) { constellation ->
            if (constellationName != constellation) {
                constellationName = constellation ?: "双鱼座"
                // Uses the non-suspending emit because this observer callback runs outside a
                // coroutine.
                EventBus.mutableState("KEY_CONSTELLATION")
                    .tryEmit(FortuneEvent.Success(constellationName!!))
                viewModel.query(constellationName!!)
            }
        }
    }

    /**
     * Builds the four pages and the tab strip. It runs once, from onCreate.
     */
    private fun setupViewPager() {
        todayFragment = ConstellationPageFragment.newInstance(0)
        tomorrowFragment = ConstellationPageFragment.newInstance(1)
        weekFragment = ConstellationPageFragment.newInstance(2)
        monthFragment = ConstellationPageFragment.newInstance(3)

        // Array order fixes each page's position and must match tabTitles.
        val fragments = arrayOf<Fragment>(todayFragment!!, tomorrowFragment!!, weekFragment!!, monthFragment!!)

        binding.viewPagerConstellation.apply {
            orientation = ViewPager2.ORIENTATION_HORIZONTAL
            adapter = MyPageAdapter(this@ConstellationActivity, tabTitles, fragments)
            // With four pages and a limit of 4, every page stays within range of the current one,
            // so switching tabs does not recreate the fragments.
            offscreenPageLimit = 4
        }
        
        tabLayoutMediator = TabLayoutMediator(
            binding.tbLayoutConstellation,
            binding.viewPagerConstellation,
            TabLayoutMediator.TabConfigurationStrategy { tab, position ->
                tab.text = tabTitles[position]
            }
        )
        // Attaching builds one tab per adapter item and keeps tab selection and the current page
        // in sync. It needs the adapter set above first.
        tabLayoutMediator.attach()
    }

    /**
     * Matches the result's name against the table to update the header, then writes five result
     * fields as a multi-line text.
     */
    private fun renderFortune(it: ConstellationJuHeBean) {
        constellations.forEach { constellation ->
            if (it.name == constellation.name) {
                binding.imgIcon.setImageResource(constellation.img)
                binding.tvName.text = constellation.name
            }
        }
        // trimIndent strips the shared leading spaces, so each line starts flush, e.g. "健康指数: 80%"
        // when health is 80.
        val desc = """
                 健康指数: ${it.health}%
                 财运指数: ${it.money}%
                 幸运颜色: ${it.color}
                 幸运数字: ${it.number}
                 速配星座: ${it.QFriend}
                 """.trimIndent()

        binding.tvDesc.text = desc
    }

    companion object
}
