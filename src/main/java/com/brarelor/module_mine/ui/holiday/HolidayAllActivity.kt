/*
 * Fetches the holiday list once in onCreate and shows a spinner while waiting. The result becomes
 * either a list of rows or the empty layout. A thrown exception, a code other than 2000 and an
 * empty list all lead to the empty layout. rowOf turns each HolidayAllBean into one JuHe row: a
 * title line, and a body whose lines are joined with <br/>.
 */
package com.brarelor.module_mine.ui.holiday

import android.os.Bundle
import android.view.View
import androidx.core.view.WindowCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.common.InsetsListeners
import app.common.Logger2
import app.network.ApiClient
import com.alibaba.android.arouter.facade.annotation.Route
import com.brarelor.lib_base.base.BaseActivity
import com.brarelor.lib_base.data.HolidayAllBean
import com.brarelor.module_mine.adapter.JuHeBirthdayAdapter
import com.brarelor.module_mine.data.JuHe
import com.brarelor.module_mine.databinding.ActivityHolidayAllBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** Every festival of the coming year from the server: date, weekday, lunar date, days to go and its notes. */
@Route(path = "/mine/holidayAll")
class HolidayAllActivity : BaseActivity() {

    lateinit var binding: ActivityHolidayAllBinding
    /**
     * The adapter gets an empty string here, whereas BirthdayBookActivity passes
     * "ad_birthday_book".
     */
    val adapter = JuHeBirthdayAdapter("")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Content is drawn under the system bars, which is why statusBarView receives an insets
        // listener below.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        binding = ActivityHolidayAllBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.statusBarView.setOnApplyWindowInsetsListener(InsetsListeners)
        binding.ivHolidayAllBack.setOnClickListener { finish() }
        binding.rvHolidayAllList.layoutManager = LinearLayoutManager(this)
        binding.rvHolidayAllList.adapter = adapter
        binding.proHolidayAll.visibility = View.VISIBLE
        lifecycleScope.launch {
            // Any exception from the request is logged and becomes a null response, so the code
            // below still hides the spinner.
            val response = try {
                withContext(Dispatchers.IO) { ApiClient.getInstance()?.getApiService()?.holidayAll() }
            } catch (e: Exception) {
                Logger2.debug("error: ${e.message}")
                null
            }
            // The comparison is false for a null response, so response is known to be non-null in
            // the branch that reads data.
            val data = if (response?.code == 2000) response.data else null
            binding.proHolidayAll.visibility = View.GONE
            // Null and empty data are treated alike: the list hides and the empty layout shows.
            binding.lyHolidayAllEmpty.visibility = if (data.isNullOrEmpty()) View.VISIBLE else View.GONE
            binding.rvHolidayAllList.visibility = if (data.isNullOrEmpty()) View.GONE else View.VISIBLE
            if (!data.isNullOrEmpty()) adapter.submitList(data.map { rowOf(it) })
        }
    }

    companion object {
        /**
         * Example: holiday 春节, month 2, day 10, week 周六, distanceDay 5, nmonth 正月, nday 初一 and one
         * note with title A and content B. This gives the title "春节 2月10日 周六" and the body
         * "农历正月初一<br/>还有5天<br/>A: B". The lunar line is inserted at index 0, and a null
         * distanceDay shows 0.
         */
        fun rowOf(bean: HolidayAllBean): JuHe {
            val lines = mutableListOf("还有${bean.distanceDay ?: "0"}天")
            if (!bean.nmonth.isNullOrEmpty()) lines.add(0, "农历${bean.nmonth}${bean.nday ?: ""}")
            bean.list?.forEach { lines += "${it.title}: ${it.content}" }
            return JuHe("${bean.holiday} ${bean.month}月${bean.day}日 ${bean.week ?: ""}", lines.joinToString("<br/>"))
        }
    }
}
