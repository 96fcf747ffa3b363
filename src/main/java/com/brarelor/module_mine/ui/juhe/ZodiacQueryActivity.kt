/*
 * Runs a zodiac query on the screen behind the /mine/zodiac route and shows the answer in a list.
 * An optional routed query string is injected in onCreate and sent into a conflated channel.
 * resultFlow turns channel values into responses, with failures becoming null. ResultCollector
 * uses showResult, showError and mAdapter to update the screen.
 */
package com.brarelor.module_mine.ui.juhe

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.core.view.WindowCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import app.common.InsetsListeners
import app.common.Logger2
import com.brarelor.lib_base.base.BaseActivity
import com.brarelor.module_mine.adapter.JuHeBirthdayAdapter
import com.brarelor.module_mine.databinding.ActivityBirthdayBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

@Route(path = "/mine/zodiac")
class ZodiacQueryActivity : BaseActivity() {

    @Autowired(name = "data")
    @JvmField
    var queryData: String? = null

    /**
     * CONFLATED keeps only the newest query and send never suspends, so a later query replaces one
     * that has not been read yet.
     */
    internal val queryChannel = Channel<String>(Channel.CONFLATED)

    /**
     * Set in onCreate. resultFlow's onStart reads it, so the flow must not be collected before
     * onCreate has run.
     */
    internal lateinit var binding: ActivityBirthdayBinding
    internal lateinit var mAdapter: JuHeBirthdayAdapter

    // On failure a null result is emitted and the error state is shown
    internal val resultFlow = ZodiacFlow(queryChannel.receiveAsFlow())
            .flowOn(Dispatchers.IO)
            .onStart { binding.pbLoading.visibility = View.VISIBLE }
            .catch {
                Logger2.debug("error: ${it.message}")
                // catch only sees upstream errors, and after this null is emitted the flow
                // completes, so later channel values are not handled by that collection.
                emit(null)
            }
            .conflate()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must run before queryData is read below.
        ARouter.getInstance().inject(this)
        WindowCompat.setDecorFitsSystemWindows(window, false)
        binding = ActivityBirthdayBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.statusBarView.setOnApplyWindowInsetsListener(InsetsListeners)
        binding.ivBack.setOnClickListener { finish() }
        mAdapter = JuHeBirthdayAdapter("ad_birthday_book")
        binding.rvList.layoutManager = LinearLayoutManager(this)
        binding.rvList.adapter = mAdapter
        binding.lySearch.visibility = View.GONE
        binding.tvTitle.text = "生肖查询"

        // The initial send does not wait for a receiver; the value stays in the channel until it
        // is read.
        lifecycleScope.launchWhenCreated {
            launch {
                queryData?.let {
                    // Null or empty data sends nothing, so the channel stays empty.
                    if (it.isNotEmpty()) queryChannel.send(it)
                }
            }
            launch(block = ZodiacQueryLambda(this@ZodiacQueryActivity))
        }
    }

    /**
     * showError and showResult set the same three views to opposite states; only showError adds a
     * toast.
     */
    internal fun showError() {
        Toast.makeText(this, "请求失败", Toast.LENGTH_LONG).show()
        binding.pbLoading.visibility = View.GONE
        binding.rvList.visibility = View.GONE
        binding.lyEmpty.visibility = View.VISIBLE
    }

    internal fun showResult() {
        binding.pbLoading.visibility = View.GONE
        binding.rvList.visibility = View.VISIBLE
        binding.lyEmpty.visibility = View.GONE
    }

}
