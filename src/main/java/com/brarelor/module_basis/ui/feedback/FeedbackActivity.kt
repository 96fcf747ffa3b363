/*
 * Collects feedback text and a contact detail from the user and submits them to the server. The
 * submit button sends a token into a channel. A flow built on that channel reads both fields,
 * calls the API on the IO dispatcher and maps the response to "ok" or null. A collector started in
 * onCreate turns each result into a toast and closes the screen on success. When the flow throws,
 * it emits null and resubscribes to the same channel, so later submissions still go through.
 */
package com.brarelor.module_basis.ui.feedback

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import androidx.core.view.WindowCompat
import androidx.lifecycle.lifecycleScope
import app.common.InsetsListeners
import app.common.Logger2
import app.common.ToastHelper
import app.network.ApiClient
import com.alibaba.android.arouter.facade.annotation.Route
import com.brarelor.lib_base.base.BaseActivity
import com.brarelor.lib_base.data.FeedbackRequestBody
import com.brarelor.module_basis.databinding.ActivityFeedbackBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.retryWhen
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

@Route(path = "/base/feedback")
class FeedbackActivity : BaseActivity() {
    private lateinit var binding: ActivityFeedbackBinding

    /**
     * A capacity of -1 is the library's conflated mode, so trySend never fails and unread tokens
     * collapse into the latest one.
     */
    private val feedbackChannel = Channel<String>(
            (-1)
    )

    // Each request submits the form; emits "ok" on success and null on failure
    private val feedbackState: Flow<String?> = feedbackChannel.receiveAsFlow()
            .map {
                // binding is read here only while the flow is being collected, and collection
                // starts after onCreate has assigned it.
                val content = binding.etFeedbackContent.text.toString()
                val contact = binding.etFeedbackContact.text.toString()
                val body = FeedbackRequestBody(content = content, phone = contact)
                val response = ApiClient.getInstance()?.getApiService()?.submitFeedback(body)
                // Only a non-null response whose code is exactly 2000 yields "ok". A missing
                // client or service, or any other code, yields null.
                if (response != null && response.code == 2000) {
                    "ok"
                } else {
                    null
                }
            }
            .flowOn(Dispatchers.IO)
            .retryWhen { cause, _ ->
                Logger2.debug("error: ${cause.message}")
                // Emitting null makes the collector show the failure toast. Returning true then
                // restarts collection of the channel after every exception.
                emit(null)
                onSubmitDone()
                true
            }
            .onCompletion {
                // Runs when collection stops, for example when the lifecycle scope is cancelled,
                // so onSubmitDone is called even without a result.
                onSubmitDone()
            }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WindowCompat.setDecorFitsSystemWindows(window, false)
        binding = ActivityFeedbackBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.statusBarScrim.setOnApplyWindowInsetsListener(InsetsListeners)

        binding.ivWebBack.setOnClickListener {
            finish()
        }

        binding.etFeedbackContent.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                if (s != null) {
                    binding.tvCount.text = ("${s.length}/" + "80")
                    // The button is enabled only when the content has at least one character. The
                    // contact field is checked on click instead.
                    binding.btSubmit.isEnabled = !(s.isEmpty() || s.length <= 0)
                }
            }

        })
        binding.btSubmit.setOnClickListener {
            val content = binding.etFeedbackContent.text.toString()
            val contact = binding.etFeedbackContact.text.toString()
            // Contact is trimmed before the check but content is not, so content made only of
            // spaces passes.
            if (content.isEmpty() || contact.trim().isEmpty()) {
                ToastHelper.show(this, "内容不得为空")
            } else {
                startLoading()
                // The flow ignores the sent string and uses it only as a trigger for one
                // submission.
                feedbackChannel.trySend("update")
            }

        }

        // Collection pauses while the activity is below STARTED and is cancelled when it is
        // destroyed.
        lifecycleScope.launchWhenStarted {
            launch {
                feedbackState.collect {
                    // Called before the branch, so both success and failure run it.
                    onSubmitDone()
                    if (it != null) {
                        ToastHelper.show(this@FeedbackActivity, "提交成功")
                        finish()
                    } else {
                        ToastHelper.show(this@FeedbackActivity, "提交失败，请检查网络")
                    }
                }
            }
        }
    }

}
