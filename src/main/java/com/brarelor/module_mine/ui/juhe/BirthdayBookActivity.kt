/*
 * Queries the birthday book for the typed text and lists the result. onCreate fills the field with
 * today's date and queries it at once. After that, each search or done action on the keyboard
 * queries whatever text is in the field. query shows a spinner and fetches on Dispatchers.IO. On
 * success it lists the entry's fields through rowsOf; on failure it shows a toast and the empty
 * layout.
 */
package com.brarelor.module_mine.ui.juhe

import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.Toast
import androidx.core.view.WindowCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.common.InsetsListeners
import app.common.Logger2
import com.alibaba.android.arouter.facade.annotation.Route
import com.brarelor.lib_base.base.BaseActivity
import com.brarelor.lib_base.data.juhe.JuHeBirthdayBookBean
import com.brarelor.module_mine.adapter.JuHeBirthdayAdapter
import com.brarelor.module_mine.data.JuHe
import com.brarelor.module_mine.databinding.ActivityBirthdayBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import network.FortuneService
import java.util.Calendar

/** The birthday book for a month and day typed as M-d (today's at first), with an ad row. */
@Route(path = "/mine/birthday_book")
class BirthdayBookActivity : BaseActivity() {

    lateinit var binding: ActivityBirthdayBinding
    /**
     * Created in onCreate before the first query, so query must not run before onCreate.
     */
    lateinit var adapter: JuHeBirthdayAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WindowCompat.setDecorFitsSystemWindows(window, false)
        binding = ActivityBirthdayBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.statusBarView.setOnApplyWindowInsetsListener(InsetsListeners)
        binding.ivBack.setOnClickListener { finish() }
        binding.tvTitle.text = "生日书"
        adapter = JuHeBirthdayAdapter("ad_birthday_book")
        binding.rvList.layoutManager = LinearLayoutManager(this)
        binding.rvList.adapter = adapter
        val today = Calendar.getInstance()
        // Calendar.MONTH is zero-based, hence the +1; there is no zero padding, so 5 March gives
        // "3-5", the same shape as the hint.
        val first = "${today[Calendar.MONTH] + 1}-${today[Calendar.DAY_OF_MONTH]}"
        binding.etSearch.hint = "请输入生日，如1-1"
        binding.etSearch.setText(first)
        // Returning true consumes the search or done action so default handling does not run; any
        // other action returns false and passes through.
        binding.etSearch.setOnEditorActionListener { v, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE) {
                query(v.text.toString())
                hideKeyboard(v)
                true
            } else {
                false
            }
        }
        query(first)
    }

    /**
     * Each call starts its own coroutine, and earlier calls are neither cancelled nor ordered. If
     * two requests overlap, the one that finishes last decides what the list shows, and the first
     * one to finish hides the spinner.
     */
    fun query(keyword: String) {
        binding.pbLoading.visibility = View.VISIBLE
        lifecycleScope.launch {
            val bean = try {
                withContext(Dispatchers.IO) {
                    // A null FortuneService instance or API gives null, which is handled below
                    // like a failed request.
                    FortuneService.getInstance()?.getJuHeApi()?.queryBirthdayBook("YOUR_JUHE_APP_KEY", keyword)
                }
            } catch (e: Exception) {
                Logger2.debug("error: ${e.message}")
                null
            }
            binding.pbLoading.visibility = View.GONE
            val result = bean?.result
            // Success means error_code 0 and a non-null result; anything else, including an
            // exception caught above, takes the failure branch.
            if (bean?.error_code == 0 && result != null) {
                binding.rvList.visibility = View.VISIBLE
                binding.lyEmpty.visibility = View.GONE
                adapter.submitList(rowsOf(result))
            } else {
                Toast.makeText(this@BirthdayBookActivity, "请求失败", Toast.LENGTH_LONG).show()
                binding.rvList.visibility = View.GONE
                binding.lyEmpty.visibility = View.VISIBLE
            }
        }
    }

    companion object {
        // The non-empty fields as rows, with the ad row third as on the other query pages
        fun rowsOf(bean: JuHeBirthdayBookBean): List<JuHe> {
            // Entries whose value is null or empty are dropped, so the !! that follows cannot
            // fail.
            val rows = listOf(
                "生日" to bean.birthday, "性格" to bean.nature, "爱情" to bean.love, "恋爱中" to bean.in_love,
                "友情" to bean.friend, "事业" to bean.business, "财运" to bean.money, "健康" to bean.health,
                "幸运" to bean.lucky_num
            ).filter { !it.second.isNullOrEmpty() }.map { JuHe(it.first, it.second!!) }.toMutableList()
            // With three or more rows, the ad row goes in at index 2. Otherwise it goes last: two
            // rows become row, row, ad, and a result with no filled fields shows only the ad row.
            if (rows.size > 2) rows.add(2, JuHe("", "生日书")) else rows.add(JuHe("", "生日书"))
            return rows
        }
    }
}
