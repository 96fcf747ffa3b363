/*
 * Holds UI state for a main screen and turns incoming intents into navigation. Each event stream
 * is a MutableSharedFlow with no replay and a one-slot buffer that drops the oldest value, exposed
 * as LiveData. asLiveData only collects while its LiveData has an active observer, so values
 * emitted while nothing observes are lost, not queued. handleIntent reads a JSON payload from the
 * intent extras and routes by its type field, either through ARouter or through an ACTION_VIEW
 * intent. Tab changes are reported to Umeng analytics.
 */
package com.brarelor.lib_base

import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import app.base.BaseApplication
import com.alibaba.android.arouter.launcher.ARouter
import com.brarelor.lib_base.base.BaseViewModel
import com.umeng.analytics.MobclickAgent
import app.constants.EventNames
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import org.json.JSONObject
import java.util.HashMap

class MainViewModel : BaseViewModel() {
    private val actionFlow = MutableSharedFlow<EventNames>(0, 1, BufferOverflow.DROP_OLDEST)
    private val actionLiveData = actionFlow.asLiveData()
    private val visibilityFlow = MutableSharedFlow<Boolean>(0, 1, BufferOverflow.DROP_OLDEST)
    val visibilityLiveData = visibilityFlow.asLiveData()
    private val refreshFlow = MutableSharedFlow<Boolean>(0, 1, BufferOverflow.DROP_OLDEST)
    private val refreshLiveData = refreshFlow.asLiveData()
    /**
     * Stays -1 until setCheckedId is first called.
     */
    private var tabIndex: Int = -1
    private var fragment: Fragment? = null

    fun getNavEvent(): LiveData<EventNames> = actionLiveData

    fun getRefreshLiveData(): LiveData<Boolean> = refreshLiveData

    fun getCheckedId() = tabIndex

    fun setCheckedId(id: Int) {
        tabIndex = id
    }

    fun getCurrentFragment() = fragment

    fun setCurrentFragment(f: Fragment?) {
        fragment = f
    }

    private fun reportTabEvent(key: String, type: String?) {
        val appInfo: MutableMap<String, String> = HashMap()
        // Sends event id_tab with a single key/value pair, and a null type is recorded as ad.
        appInfo[key] = type ?: "ad"
        MobclickAgent.onEvent(BaseApplication.getInstance(), "id_tab", appInfo)
    }

    fun handleIntent(intent: Intent?) {
        intent ?: return
        var url: String = ""
        try {
            // Only intents whose intent_from extra equals 1000 are handled; JSON parse errors fall
            // through to the outer catch and are logged.
            if (intent.getIntExtra("intent_from", 0) != 1000) {
                return
            }
            val extras = intent.getStringExtra("intent_extra")
            if (extras == null || extras.isEmpty()) {
                return
            }
            val analysisTractBean = JSONObject(extras)
            val trackCode = analysisTractBean.optString("type", "")
            // optString returns the given empty default when a key is missing, so url may be empty
            // from here on.
            url = analysisTractBean.optString("url", "")
            if (TextUtils.isEmpty(trackCode) || trackCode == null) {
                return
            }
            when (trackCode) {
                "h5" -> {
                    ARouter.getInstance().build("/base/h5").withString("url", url)
                        .navigation()
                }
                "app" -> {
                }
                "uri" -> {
                    try {
                        // The intent is started from the application context, which is not an
                        // Activity, so FLAG_ACTIVITY_NEW_TASK is needed; a bad URI or one no app
                        // handles is caught and logged.
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        BaseApplication.getInstance().startActivity(intent)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                }

                "app_insert" -> {
                    // Here url is used as the ARouter route path itself, not as an extra.
                    ARouter.getInstance().build(url).navigation()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun setVisibility(isShow: Boolean) {
        visibilityFlow.tryEmit(isShow)
    }

    fun setResetDate(isReset: Boolean) {
        // Emits onto the base class loadingFlow, so observers of loadingState receive this value.
        loadingFlow.tryEmit(isReset)
    }

    fun notifyAlmanacRefresh(isRefresh: Boolean) {
        refreshFlow.tryEmit(isRefresh)
    }

    fun sendEvent(action: EventNames) {
        actionFlow.tryEmit(action)
    }

    fun setCurrentTab(tab: String) {
        reportTabEvent("tab", tab)
    }
}
