/*
 * Hosts the app's bottom-navigation shell. Each nav item maps to a tag, and the fragment for that
 * tag is created once, cached, then shown while the previous one is hidden. The chosen tab and
 * current fragment are kept in the view model, so they survive recreation. On create the activity
 * also wires view-model navigation events to tabs, and hides the video tab unless the ad SDK and
 * manager allow it. A lifecycle-bound collector reads the ad configuration and, if a "table" entry
 * exists, waits its interval before loading an interstitial.
 */
package com.brarelor.wnl.ui

import adcore.AdListener
import adcore.AdRequest
import analytics.AnalyticsManager
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.baidu.mobads.action.BaiduAction
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.google.gson.Gson
import com.brarelor.lib_ad.video.VideoFullAdFragment
import com.brarelor.lib_base.MainViewModel
import com.brarelor.lib_base.data.ADDataBean
import com.brarelor.module_almanac.ui.AlmanacFragment
import com.brarelor.module_calendar.ui.CalendarFragment
import com.brarelor.module_fortune.ui.FortuneFragment
import com.brarelor.module_mine.ui.MineFragment
import com.brarelor.wnl.databinding.ActivityMainBinding
import com.brarelor.xhwnl.R
import app.constants.EventNames
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import loader.InterstitialAdLoader
import app.ads.NewsManager
import org.json.JSONException
import org.json.JSONObject
import app.common.ChannelProvider
import app.common.Logger2
import app.common.SettingsStore
import app.common.ToastHelper

class MainActivity : AppCompatActivity() {

    private val viewModel: MainViewModel by viewModels()
    private lateinit var binding: ActivityMainBinding

    private val channel by lazy {
        ChannelProvider.getChannel(this)
    }


    /**
     * Tag-to-fragment cache, created lazily in showFragment; it starts empty after recreation and
     * is refilled from findFragmentByTag.
     */
    private var fragments: MutableMap<String, Fragment>? = null


    /**
     * Created on the first loadTableAd call and reused for later loads.
     */
    private var adLoader: InterstitialAdLoader? = null
    /**
     * Starts at 0, so the first back press always shows the toast rather than exiting.
     */
    private var lastBackPressTime: Long = 0


    // Ad config by position: taken from the manager if loaded, otherwise parsed from the stored JSON
    private val adDataFlow = flow<HashMap<String, ADDataBean.SplashAndTableAd>?> {
        // The stored JSON is used only when the manager has no ad bean. In that branch a map is
        // emitted for every value the stored string delivers, and an empty string emits null.
        val manager = NewsManager.getInstance()
        if (manager?.getAdBean() == null) {
            SettingsStore.observeString("sp_key_ad", "").collect {
                if (it.isNotEmpty()) {
                    val adData = Gson().fromJson(it, ADDataBean.Ad::class.java)
                    val hashMap = HashMap<String, ADDataBean.SplashAndTableAd>()

                    // Splash and table go under fixed keys. Template items are added afterwards
                    // under their own position, so a template whose position is "table" replaces
                    // the table entry.
                    if (adData.splash != null) {
                        hashMap["splash"] = adData.splash!!
                    }
                    if (adData.table != null) {
                        hashMap["table"] = adData.table!!
                    }
                    if (adData.template != null) {
                        // Template items with a null or empty position are skipped.
                        if (!adData.template.isNullOrEmpty()) {
                            adData.template!!.forEach { item ->
                                if (!item.position.isNullOrEmpty()) {
                                    hashMap[item.position!!] = item
                                }
                            }
                        }
                    }
                    emit(hashMap)
                } else {
                    emit(null)
                }
            }
        } else {
            // Manager path emits its map once and completes.
            emit(NewsManager.getInstance()?.getAdMap())
        }
    }
        .flowOn(Dispatchers.IO)
        .catch { e ->
            Logger2.debug("adData error " + e.message)
        }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WindowCompat.setDecorFitsSystemWindows(window, false)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Intents are handled both here and in onNewIntent, so a relaunch of the running activity
        // is processed too.
        viewModel.handleIntent(intent)
        // Registered before selectedItemId is assigned below, so that assignment runs through
        // switchTab and shows the first fragment.
        binding.navView.setOnNavigationItemSelectedListener { item ->
            switchTab(supportFragmentManager, item.itemId)
            return@setOnNavigationItemSelectedListener true
        }

        // -1 means no tab was chosen yet; otherwise the view model's earlier choice is kept after
        // recreation.
        if (viewModel.getCheckedId() == -1) {
            viewModel.setCheckedId(R.id.navigation_main)
        }

        binding.navView.selectedItemId = viewModel.getCheckedId()

        lifecycleScope.launch {
            // Collection runs until the activity is destroyed, which also cancels a pending delay
            // before the ad loads.
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                adDataFlow.collect { hashMap ->

                    if (hashMap == null || hashMap.isEmpty()) return@collect
                    // Show the table ad once its configured interval has passed
                    hashMap.get("table")?.let {
                        // The delay suspends the collector, so later emissions wait. Each emission
                        // carrying a "table" entry schedules another load.
                        delay(it.intervalTime)
                        loadTableAd()
                    }
                }
            }
        }


        // Shown only when the SDK reports success and the manager enables video; a null manager
        // hides it.
        binding.navView.menu.findItem(R.id.navigation_video).isVisible = if (TTAdSdk.isInitSuccess()) NewsManager.getInstance()?.isVideoEnabled() ?: false else false


        // Setting selectedItemId triggers the nav listener, so these events switch fragments
        // through switchTab. Events not listed are ignored.
        viewModel.getNavEvent().observe(this) {
            when (it) {
                EventNames.RefreshEvent -> {
                    binding.navView.selectedItemId = R.id.navigation_fortune
                }
                EventNames.AlmanacEvent, EventNames.Lunar.LUNAR -> {
                    binding.navView.selectedItemId = R.id.navigation_almanac
                }
                EventNames.MoreEvent -> {
                    binding.navView.selectedItemId = R.id.navigation_mine
                }
            }
        }


        // Runs on every onCreate for the "bd" and "baidu" channels, with a user_name built from
        // "190" plus the current millis.
        if (channel == "bd" || channel == "baidu") {
            try {
                val json = JSONObject()
                json.put("user_name", "190" + System.currentTimeMillis()) // 自定义注册后的uid
                BaiduAction.logAction("REGISTER", json)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            try {
                // A second press within 2000 ms of the recorded one finishes the activity;
                // otherwise the time is recorded for the next press.
                if (System.currentTimeMillis() - lastBackPressTime < 2000) {
                    finish()
                } else {
                    ToastHelper.show(this, "再按一次返回键退出应用")
                    lastBackPressTime = System.currentTimeMillis()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Back is always consumed here, so the default back handling never runs.
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        viewModel.handleIntent(intent)
    }

    /**
     * Loads an interstitial of type "table". Show, click and dismiss are each reported as
     * "ad_template" events labelled with the channel, while render and error callbacks do nothing.
     */
    private fun loadTableAd() {
        if (adLoader == null) {
            adLoader = InterstitialAdLoader()
        }
        val request = AdRequest.AdRequestBuilder().setAdType("table").build()

        adLoader?.run {

            load(this@MainActivity, request, object : AdListener {
                override fun onRenderView(view: View?) {

                }

                override fun onClick(s: String?) {
                    AnalyticsManager.getInstance().onEvent(this@MainActivity, "ad_template", s, "插屏 click " + channel)
                }

                override fun onDismiss(s: String?) {
                    AnalyticsManager.getInstance().onEvent(this@MainActivity, "ad_template", s, "插屏 dismiss " + channel)

                }

                override fun onShow(s: String?) {
                    AnalyticsManager.getInstance().onEvent(this@MainActivity, "ad_template", s, "插屏 show " + channel)
                }

                override fun onError() {}

            })

        }
    }

    /**
     * An unrecognised id maps to an empty tag: the checked id and current tab are still stored,
     * but showFragment then returns without changing fragments.
     */
    fun switchTab( manager: FragmentManager?, checkedId: Int) {
        if(manager == null) return
        viewModel.setCheckedId(checkedId)
        val tabName = when (checkedId) {
            R.id.navigation_main -> "navigation_home"
            R.id.navigation_fortune -> "navigation_fortune"
            R.id.navigation_almanac -> "navigation_almanac"
            R.id.navigation_mine -> "navigation_mine"
            R.id.navigation_video -> "navigation_video"
            else -> ""
        }

        viewModel.setCurrentTab(tabName)

        showFragment(manager, tabName)
    }



    private fun showFragment(manager: FragmentManager?, name: String) {
        if(manager == null) return
        if (name.isEmpty()) {
            return
        }
        if(fragments == null){
            fragments = HashMap()
        }
        var transaction = manager.beginTransaction()
        // Lookup order is cache, then the fragment manager by tag (restored after recreation),
        // then a new instance that is added to the container.
        var targetFragment = fragments?.get(name) ?: manager.findFragmentByTag(name)?.also { fragments?.put(name, it) }
        if (targetFragment == null) {
            targetFragment =  manager.getFragment(name)
            // Unknown tags yield no fragment, so the begun transaction is never committed.
            if(targetFragment == null) return
            transaction?.add(binding.activityMainContainer.id, targetFragment, name)
            fragments?.put(name, targetFragment)
        }

        // The stored fragment may be an old instance that is no longer added after recreation, so
        // the live one is looked up by its tag.
        val currentFragment = viewModel.getCurrentFragment()?.let { if (it.isAdded) it else manager.findFragmentByTag(it.tag) }
        // Reselecting the visible fragment commits nothing.
        if (currentFragment == targetFragment) {
            viewModel.setCurrentFragment(targetFragment)
            return
        }
        if (currentFragment != null) {
            transaction?.hide(currentFragment)
        }
        viewModel.setCurrentFragment(targetFragment)
        transaction?.let {
            it.show(targetFragment)
            // commitAllowingStateLoss avoids an exception when switching after state is saved, at
            // the cost of that change possibly not being restored.
            it.commitAllowingStateLoss()
        }
    }

    private fun FragmentManager.getFragment( name: String?): Fragment? {
        return createFragment(this, name)
    }

    /**
     * A null manager or name yields a calendar fragment, while an unknown name yields null.
     */
    private fun createFragment(manager: FragmentManager?, name: String?): Fragment? {
        if (manager == null || name == null) {
            return CalendarFragment.newInstance()
        }
        return when (name) {
            "navigation_home" -> CalendarFragment.newInstance()
            "navigation_fortune" -> FortuneFragment.newInstance()
            "navigation_almanac" -> AlmanacFragment.newInstance()
            "navigation_mine" -> MineFragment.newInstance()
            "navigation_video" -> VideoFullAdFragment.newInstance()
            else -> null
        }

    }

    companion object
}
