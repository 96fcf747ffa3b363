/*
 * Shows a compass screen for five almanac directions, chosen by an index from 0 to 4 that comes
 * from the routed "type" extra or from five buttons. onCreate injects the route parameters and
 * loads the selected date's day almanac once into compassInfo. It also ties the compass view's
 * register/unregister calls to the RESUMED state. showDirection points the compass view at the
 * chosen direction, highlights one button and fills the description and label texts.
 */
package com.brarelor.module_almanac.ui.compass

import android.os.Bundle
import androidx.core.view.WindowCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.brarelor.lib_base.base.BaseActivity
import com.brarelor.lib_base.core.CalendarDateManager
import com.brarelor.module_almanac.databinding.ActivityAlmanacCompassBinding
import almanac.AlmanacRepository
import almanac2.AlmanacData
import app.common.InsetsListeners
import app.common.Logger2
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.launch
import kotlin.jvm.JvmField

@Route(path = "/almanac/almanacCompass")
class AlmanacCompassActivity : BaseActivity() {

    // 方位类型: 0 财神, 1 喜神, 2 福神, 3 阳贵, 4 阴贵
    @JvmField
    @Autowired(name = "type")
    var compassType: Int = 0

    lateinit var binding: ActivityAlmanacCompassBinding
    /**
     * Stays null when no date is selected, and then showDirection never changes tvLabel.
     */
    private var compassInfo: AlmanacData? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before showDirection(compassType) below, or compassType would still hold its
        // default 0.
        ARouter.getInstance().inject(this)
        WindowCompat.setDecorFitsSystemWindows(window, false)
        binding = ActivityAlmanacCompassBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.statusBarView.setOnApplyWindowInsetsListener(InsetsListeners)
        binding.imgBack.setOnClickListener {
            finish()
        }
        // Safe calls skip loading entirely if the manager or its selectDate is null.
        CalendarDateManager.getInstance()?.selectDate?.let {
            compassInfo = AlmanacRepository.getInstance()
                .getDayAlmanac(it.calendar)
        }
        lifecycleScope.launch {
            // The block starts each time the activity reaches RESUMED and is cancelled when it
            // drops below it. awaitCancellation keeps it suspended until then, and the finally
            // unregisters, so each register pairs with an unregister per resume.
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                Logger2.debug("AlmanacCompassActivity   RESUMED")
                binding.compassView.register()
                try {
                    awaitCancellation()
                } finally {
                    binding.compassView.unregister()
                }
            }
        }
        showDirection(compassType)
        binding.tvCaiShenBtn.setOnClickListener {
            showDirection(0)
        }
        binding.tvXiShenBtn.setOnClickListener {
            showDirection(1)
        }
        binding.tvFuShenBtn.setOnClickListener {
            showDirection(2)
        }
        binding.tvYangGuiBtn.setOnClickListener {
            showDirection(3)
        }
        binding.tvYinGuiBtn.setOnClickListener {
            showDirection(4)
        }
    }

    // Activity 销毁时停止罗盘视图
    override fun onDestroy() {
        super.onDestroy()
        Logger2.debug("AlmanacCompassActivity  DESTROYED")
        // Unregisters again at destroy, independent of the lifecycle block above.
        binding.compassView.unregister()
    }

    /**
     * Updates the compass view, then resets all buttons before selecting one. A type outside 0 to
     * 4 leaves every button cleared and both texts unchanged.
     */
    fun showDirection(type: Int) {
        binding.compassView.selectDirection(type)
        // 清空样式
        binding.tvCaiShenBtn.isSelected = false
        binding.tvXiShenBtn.isSelected = false
        binding.tvFuShenBtn.isSelected = false
        binding.tvYangGuiBtn.isSelected = false
        binding.tvYinGuiBtn.isSelected = false
        // Null when compassInfo is null, so no branch below sets tvLabel.
        val almanacData = compassInfo?.dayAlmanac
        when (type) {
            0 -> {
                binding.tvCaiShenBtn.isSelected = true
                binding.tvDesc.text =
                    "财神主管神明，在财神方位打牌、打麻将、工商开门、祭拜、求财的人能增强财运。"
                val solarTerm = almanacData?.solarTerm
                // Only a non-empty value replaces the label. With an empty value, switching from
                // type 1 to type 0 leaves the previous "今天的喜神方位在 …" text showing.
                if (solarTerm.isNullOrEmpty().not()) {
                    binding.tvLabel.text = "今天的财神方位在 $solarTerm"
                }
            }
            1 -> {
                binding.tvXiShenBtn.isSelected = true
                binding.tvDesc.text =
                    "喜神所在的方位有利于增强人的感情运势，对于谈恋爱、找桃花运、表白的人有较大作用。"
                // Here let skips only null, so an empty string still sets the label, unlike type
                // 0.
                almanacData?.zodiacSign?.let {
                    binding.tvLabel.text = "今天的喜神方位在 $it"
                }
            }
            2 -> {
                binding.tvFuShenBtn.isSelected = true
                binding.tvDesc.text =
                    "福神象征多福避难、吉星高照、福大财多、寿命长，福神方位可增添福气、财运、寿元。"
                almanacData?.clash?.let {
                    binding.tvLabel.text = "今天的福神方位在 $it"
                }
            }
            3 -> {
                binding.tvDesc.text = "阳贵在白天，在此方位容易求得贵人相助。"
                binding.tvYangGuiBtn.isSelected = true
                almanacData?.wuXing?.let {
                    binding.tvLabel.text = "今天的阳贵方位在 $it"
                }
            }
            4 -> {
                binding.tvDesc.text = "阴贵在晚上，在此方位容易求得贵人相助。"
                binding.tvYinGuiBtn.isSelected = true
                almanacData?.pengZu?.let {
                    binding.tvLabel.text = "今天的阴贵方位在 $it"
                }
            }
        }

    }

}
