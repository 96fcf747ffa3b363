/*
 * Shows the "name" extra as the title and fetches that term's details once on Dispatchers.IO.
 * describe turns a successful result into labelled paragraphs. If the request fails or returns no
 * result, the text shows a placeholder line naming the term.
 */
package com.brarelor.module_mine.ui.solar

import android.os.Bundle
import androidx.core.view.WindowCompat
import androidx.lifecycle.lifecycleScope
import app.common.InsetsListeners
import app.common.Logger2
import com.alibaba.android.arouter.facade.annotation.Route
import com.brarelor.lib_base.base.BaseActivity
import com.brarelor.lib_base.data.juhe.JuHeSolarTermsBean
import com.brarelor.module_mine.databinding.ActivitySolarTermsDetailBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import network.FortuneService

/** One solar term (extra "name"): its date, introduction, origin, customs and health notes from the data API. */
@Route(path = "/mine/solar_terms_detail")
class SolarTermsDetailActivity : BaseActivity() {

    lateinit var binding: ActivitySolarTermsDetailBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WindowCompat.setDecorFitsSystemWindows(window, false)
        binding = ActivitySolarTermsDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.statusBarView.setOnApplyWindowInsetsListener(InsetsListeners)
        binding.ivBack.setOnClickListener { finish() }
        // A missing extra becomes an empty name, which is still sent as the query.
        val name = intent.getStringExtra("name") ?: ""
        binding.tvTitle.text = name
        lifecycleScope.launch {
            val bean = try {
                withContext(Dispatchers.IO) {
                    FortuneService.getInstance()?.getJuHeApi()?.querySolarTerm("YOUR_JUHE_APP_KEY", name)
                }
            } catch (e: Exception) {
                Logger2.debug("error: ${e.message}")
                null
            }
            val result = bean?.result
            // Success needs error_code 0 and a non-null result; otherwise the placeholder is
            // shown, and a thrown exception ends up here as a null bean.
            binding.tvContent.text = if (bean?.error_code == 0 && result != null) describe(result) else "暂无${name}的介绍"
        }
    }

    companion object {
        /**
         * Null or empty fields are left out, and entries are separated by a blank line. The date
         * joins pub_date and pub_time with a space, skipping null ones, e.g. "日期: 2024-03-20
         * 11:06". If every field is empty, the result is an empty string, so the view shows
         * nothing rather than the placeholder.
         */
        fun describe(bean: JuHeSolarTermsBean): String = listOf(
            "日期" to listOfNotNull(bean.pub_date, bean.pub_time).joinToString(" "),
            "介绍" to bean.des, "由来" to bean.youLai, "习俗" to bean.xiSu, "养生" to bean.heath
        ).filter { !it.second.isNullOrEmpty() }.joinToString("\n\n") { "${it.first}: ${it.second}" }
    }
}
