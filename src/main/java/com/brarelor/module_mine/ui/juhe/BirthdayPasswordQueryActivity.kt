/*
 * Shows birthday readings for a date typed into the search field. Search actions feed a conflated
 * channel; BaseBeanFlow turns those strings into responses, with upstream work on the IO
 * dispatcher. Upstream errors are logged, turned into a null result and followed by re-collection.
 * A collector started at creation maps a successful response into labelled rows, and a null or
 * non-zero error code shows the error state.
 */
package com.brarelor.module_mine.ui.juhe

import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.Toast
import androidx.core.view.WindowCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.brarelor.lib_base.base.BaseActivity
import com.brarelor.module_mine.adapter.JuHeBirthdayAdapter
import com.brarelor.module_mine.data.JuHe
import com.brarelor.module_mine.databinding.ActivityBirthdayBinding
import app.common.InsetsListeners
import app.common.Logger2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.retryWhen
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

@Route(path = "/mine/birthday_password")
class BirthdayPasswordQueryActivity : BaseActivity() {
    /**
     * Conflated, so a send never suspends and an unread date is replaced by the newest: two quick
     * searches before the first is received yield one query.
     */
    private val inputChannel = Channel<String>(Channel.CONFLATED)
    /**
     * Order matters: onStart sits after retryWhen, so the loading bar is shown once per
     * collection, not on each retry, and the final conflate lets a slow collector skip to the
     * newest result.
     */
    private val resultFlow = BaseBeanFlow(inputChannel.receiveAsFlow())
        .flowOn(Dispatchers.IO)
        .retryWhen { throwable, _ ->
            Logger2.debug("error: ${throwable.message}")
            // The null reaches the collector, whose elvis branch shows the error state.
            emit(null)
            // Returning true retries without limit; receiveAsFlow lets the channel be collected
            // again, so later searches still get through.
            true
        }
        .onStart { binding.pbLoading.visibility = View.VISIBLE }
        .conflate()

    private lateinit var binding: ActivityBirthdayBinding
    private lateinit var adapter: JuHeBirthdayAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WindowCompat.setDecorFitsSystemWindows(window, false)
        binding = ActivityBirthdayBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.statusBarView.setOnApplyWindowInsetsListener(InsetsListeners)
        binding.ivBack.setOnClickListener { finish() }
        adapter = JuHeBirthdayAdapter("ad_birthday_book")
        binding.rvList.layoutManager = LinearLayoutManager(this@BirthdayPasswordQueryActivity)
        binding.rvList.adapter = adapter
        // Only search and done actions are handled; true consumes them, false leaves other actions
        // to default handling.
        binding.etSearch.setOnEditorActionListener { v, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE) {
                inputChannel.trySend(v.text.toString())
                hideKeyboard(v)
                true
            } else {
                false
            }
        }
        binding.etSearch.setText("2022-1-1")
        binding.tvTitle.text = "生日密码"
        // The block runs only while the lifecycle is at least CREATED and is cancelled with the
        // activity's scope.
        lifecycleScope.launchWhenCreated {
            launch {
                // This matches the text set in the field above; the conflated channel buffers it,
                // so sending before collect does not block.
                inputChannel.send("2022-1-1") // 初始化数据
                resultFlow.collect {
                    // Any null emission, such as the one from the retry handler, falls through to
                    // showError.
                    it?.run {
                        if (error_code == 0) {
                            showContent()
                            val dataList = ArrayList<JuHe>()
                            result?.run {
                                // A field becomes a row only when non-empty, in this fixed order;
                                // each !! relies on the check just made.
                                if (!description.isNullOrEmpty()) {
                                    dataList.add(JuHe("生日密码", description!!))
                                }
                                if (!lucky.isNullOrEmpty()) {
                                    dataList.add(JuHe("幸运", lucky!!))
                                }
                                if (!health.isNullOrEmpty()) {
                                    dataList.add(JuHe("心情", health!!))
                                }
                                if (!suggest.isNullOrEmpty()) {
                                    dataList.add(JuHe("建议", suggest!!))
                                }
                                if (!tarot.isNullOrEmpty()) {
                                    dataList.add(JuHe("塔罗牌", tarot!!))
                                }
                                if (!aphorism.isNullOrEmpty()) {
                                    dataList.add(JuHe("静思语", aphorism!!))
                                }
                                if (!advantage.isNullOrEmpty()) {
                                    dataList.add(JuHe("优点", advantage!!))
                                }
                                if (!disadvantage.isNullOrEmpty()) {
                                    dataList.add(JuHe("缺点", disadvantage!!))
                                }
                                if (!celebrity.isNullOrEmpty()) {
                                    dataList.add(JuHe("名人", celebrity!!))
                                }
                            }

                            // 条目多于两个时插入到第三位，否则放到尾部
                            if (dataList.size > 2) {
                                // With five rows, the label row lands at index 2, giving six rows;
                                // with one row, it is appended at index 1.
                                dataList.add(2, JuHe("", "生日密码"))
                            } else {
                                dataList.add(JuHe("", "生日密码"))
                            }
                            adapter.submitList(dataList)
                        } else {
                            showError()
                        }
                    } ?: showError()
                }
            }
        }
    }


    /**
     * The toast shows and the list is swapped for the empty layout; showContent does the reverse.
     */
    private fun showError() {
        Toast.makeText(this@BirthdayPasswordQueryActivity, "请求失败", Toast.LENGTH_LONG).show()
        binding.pbLoading.visibility = View.GONE
        binding.rvList.visibility = View.GONE
        binding.lyEmpty.visibility = View.VISIBLE
    }

    private fun showContent() {
        binding.pbLoading.visibility = View.GONE
        binding.rvList.visibility = View.VISIBLE
        binding.lyEmpty.visibility = View.GONE
    }

}
