/*
 * Runs the launch screen: onCreate starts a lifecycle-bound block, and the internal methods here
 * are called from it and from helper classes to show the agreement dialog, check READ_PHONE_STATE,
 * collect flows and load a splash ad. Every permission path ends in loadSplash2, and the ad
 * listener's dismiss or error callback calls navigateToMain. The resumed flag, set by onResume,
 * onPause and navigateToMain, holds a navigation that arrives while the activity is paused until
 * the next onResume. The agreement dialog is kept in agreeDialog and dismissed in onDestroy.
 */
package com.brarelor.wnl.ui

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.baidu.mobads.action.BaiduAction
import com.brarelor.wnl.databinding.ActivityLauncherBinding
import com.brarelor.wnl.util.CommonAgreeDialog
import com.brarelor.xhwnl.R
import com.umeng.commonsdk.UMConfigure
import app.common.ChannelProvider
import app.common.Logger2
import app.common.SettingsStore
import ads.PermissionState
import ads.SplashAd
import analytics.AnalyticsManager
import adcore.AdListener
import adcore.AdRequest
import app.state.AgreementEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

/**
 * 启动延迟页面
 */
class LauncherActivity : AppCompatActivity() {
    private lateinit var binding: ActivityLauncherBinding
    /**
     * Created at most once by showAgreement and cleared in onDestroy, so a non-null value means
     * the dialog has already been shown.
     */
    private var agreeDialog: CommonAgreeDialog? = null
    /**
     * Created lazily by loadSplash2 and reused on later calls.
     */
    private var splashAd: SplashAd? = null
    internal val viewModel: LauncherViewModel by ViewModelLazy(
        LauncherViewModel::class,
        ViewModelStoreGetter(this),
        DefaultViewModelFactoryGetter(this)
    )

    //上次 activity 是否处于 resumed 状态
    private var resumed = false

    // 渠道
    internal val channel: String by lazy { ChannelProvider.getChannel(this) }

    /**
     * Registered as a field initializer because registerForActivityResult must be called before
     * the activity reaches STARTED; the callback receives whether READ_PHONE_STATE was granted.
     */
    private val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) {
            // The result is a Boolean, so a denial or a dismissed request skips this block.
            if (it == true) {
                // 百度: 在同意权限后调用
                if (channel == "bd" || channel == "baidu") {
                    // Passes Baidu a granted result built here with the fixed request code 124,
                    // only for the two Baidu channel names.
                    BaiduAction.onRequestPermissionsResult(
                        124, arrayOf(
                            Manifest.permission
                                .READ_PHONE_STATE
                        ), intArrayOf(
                            PackageManager.PERMISSION_GRANTED
                        )
                    )
                }
                // Records the grant in PermissionState so other code can read it.
                PermissionState.setReadPhoneStateGranted(true)
            }
            // 当前不论是否拥有权限均展示广告
            loadSplash2()
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Lets the layout draw behind the system bars.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        binding = ActivityLauncherBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // With CREATED, the block starts once the activity is created and is cancelled only at
        // destroy, so in practice it runs once per activity instance.
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(
                Lifecycle.State.CREATED,
                LaunchChildCoroutines(this@LauncherActivity)
            )
        }
    }

    override fun onDestroy() {
        // Dismissed while its fragment manager is still there: after super it is gone.
        agreeDialog?.dismissAllowingStateLoss()
        // Dropping the reference lets a new instance build its own dialog.
        agreeDialog = null
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        resumed = false
    }

    override fun onResume() {
        super.onResume()
        // True here only when navigateToMain ran while the activity was paused, for example after
        // an ad click opened another screen and the ad was then dismissed.
        if (resumed) {
            navigateToMain()
        }
        resumed = true
    }

    /**
     * 跳转到mainActivity
     */
    internal fun navigateToMain() {
        // When resumed, it opens MainActivity and finishes this screen. When paused, it only sets
        // the flag, so onResume performs the navigation on return.
        if (resumed) {
            startActivity(Intent(this, MainActivity::class.java))
            finish()
        } else {
            resumed = true
        }
    }

    /**
     * 检查权限
     */
    internal suspend fun checkPermission(_showDialog: Boolean) {
        var showDialog = _showDialog
        // Xiaomi channels skip the permission request and load the ad at once.
        if (channel == "xiaomi" || channel == "xm") {    // 小米渠道直接展示广告
            loadSplash2()
        } else {
            // From Android M, READ_PHONE_STATE is a runtime permission, so a rationale may need to
            // be shown.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (ContextCompat.checkSelfPermission(
                        this,
                        Manifest.permission.READ_PHONE_STATE
                    ) == PackageManager.PERMISSION_GRANTED
                ) { // 已有读取手机权限
                    loadSplash2()
                } else if (shouldShowRequestPermissionRationale(Manifest.permission.READ_PHONE_STATE)) { // 被拒绝
                    if (!showDialog) {  // 提示申请权限理由
                        // Shows the rationale only when the caller passes false; the dialog's
                        // buttons then lead to the ad or to a new request.
                        return showPermissionRationale()
                    }
                    // 不能再次提示
                    loadSplash2()
                } else {
                    // First request, or the user blocked further prompts; the launcher callback
                    // loads the ad in both cases.
                    permissionLauncher.launch(Manifest.permission.READ_PHONE_STATE)
                }
            } else {
                if (ContextCompat.checkSelfPermission(
                        this,
                        Manifest.permission.READ_PHONE_STATE
                    ) == PackageManager.PERMISSION_GRANTED
                ) { // 已有读取手机权限
                    loadSplash2()
                } else {
                    permissionLauncher.launch(Manifest.permission.READ_PHONE_STATE)
                }
            }
        }
    }

    /**
     * 展示开屏广告
     */
    private fun loadSplash2() {
        if (splashAd == null) {
            splashAd = SplashAd()
        }
        // The request uses the container's current measured size and the ad type "splash".
        val adRequest = AdRequest.AdRequestBuilder()
            .setContainer(binding.splashContainer)
            .setHeight(binding.splashContainer.measuredHeight)
            .setWidth(binding.splashContainer.measuredWidth)
            .setAdType("splash")
            .build()
        splashAd?.load(this, adRequest, object : AdListener {
            override fun onRenderView(adNativeView: View?) {
                // 无需处理
            }

            // Analytics labels are the action followed by the channel, for example "click xiaomi".
            override fun onClick(message: String?) {
                // 数据统计(点击)
                AnalyticsManager.getInstance().onEvent(
                    this@LauncherActivity, "ad_splash",
                    message, "click $channel"
                )
            }

            // Closing the ad is one of the two paths to MainActivity; onError is the other.
            override fun onDismiss(message: String?) {
                // 数据统计(关闭)
                AnalyticsManager.getInstance().onEvent(
                    this@LauncherActivity, "ad_splash",
                    message, "dismiss $channel"
                )
                // 跳转到MainActivity
                navigateToMain()
            }

            override fun onShow(message: String?) {
                // 数据统计(展现)
                AnalyticsManager.getInstance().onEvent(
                    this@LauncherActivity, "ad_splash",
                    message, "show $channel"
                )
            }

            override fun onError() {
                // 错误时跳转到MainActivity
                navigateToMain()
            }
        })
    }


    /**
     * 弹出协议框
     */
    internal fun showAgreement() {
        var agreement = resources.getString(R.string.agreement)
        val appName = resources.getString(R.string.app_name)
        // Every "_APP_NAME_" in the agreement text becomes the app name, so "Welcome to
        // _APP_NAME_" becomes "Welcome to " plus the app name.
        agreement = agreement.replace("_APP_NAME_", appName)
        // Prevents a second dialog if this method is called again before onDestroy.
        if (agreeDialog == null) {
            agreeDialog = CommonAgreeDialog(agreement, resources.getString(R.string.app_name))
                .apply {
                    setOnDialogClickListener(object : CommonAgreeDialog.IDialogClickListener {
                        override fun onCancelClick() {
                            // Declining the agreement closes the launcher without opening
                            // MainActivity.
                            finish()
                        }

                        override fun onConfirmClick() {
                            // 用户隐私策略合规许可
                            UMConfigure.submitPolicyGrantResult(this@LauncherActivity, true)
                            // 百度渠道设置隐私授权状态
                            if (channel == "bd" || channel == "baidu") {
                                BaiduAction.setPrivacyStatus(1)
                            }
                            // Runs on lifecycleScope, so saving is cancelled if the activity is
                            // destroyed first.
                            lifecycleScope.launch {
                                agreementTask()
                            }
                        }
                    })
                }
            agreeDialog?.show(supportFragmentManager, "KEY_COMMON_AGREE")
        }
    }

    /**
     * 展示权限申请理由
     *
     */
    private suspend fun showPermissionRationale() {
        // Returns right after show() without waiting; each button handles the user's choice.
        AlertDialog.Builder(this).apply {
            setTitle("权限请求说明")
            setMessage("我们收集信息是为了更好、更优、更准确的完成您所选择的服务")
            setNeutralButton("不要再提示") { dialog, _ ->
                lifecycleScope.launch {
                    // Saves the "sp_key_yun_index" flag on lifecycleScope, and the ad loads
                    // without waiting for the write to finish.
                    SettingsStore.putBoolean("sp_key_yun_index", true)
                }
                dialog.dismiss()
                loadSplash2() // 加载开屏广告
            }
            setNegativeButton(android.R.string.cancel) { dialog, _ ->
                dialog.dismiss()
                loadSplash2() // 加载开屏广告
            }
            // This button does not load the ad itself; the permission launcher's callback does
            // that after the user answers.
            setPositiveButton("感谢,去申请") { _, _ ->
                permissionLauncher.launch(Manifest.permission.READ_PHONE_STATE)
            }
            show()
        }
    }

    internal suspend fun observeConfig() {
        // Only AgreementEvent values pass. flowOn moves the source and the filter to
        // Dispatchers.Default, while logging and YunIndexCollector run in the caller's context.
        viewModel.adStatus
            .filter { it is AgreementEvent }
            .flowOn(Dispatchers.Default)
            .onEach { Logger2.debug("adStatus: $it") }
            .collect(YunIndexCollector(this))
    }

    /**
     * 收集定位数据, 按定位拉取广告配置
     */
    internal suspend fun observeAgreement() = coroutineScope {
        // coroutineScope keeps this call suspended until every coroutine LocationObserver starts
        // in the scope has finished.
        LocationObserver(this@LauncherActivity).invoke(this)
    }

    /**
     * 拉取节假日
     */
    internal suspend fun observeYunIndex() = coroutineScope {
        // As with observeAgreement, this returns only after the children started by
        // HolidayFlagLauncher complete.
        HolidayFlagLauncher(this@LauncherActivity).invoke(this)
    }

    /**
     * 保存同意协议的状态
     */
    private suspend fun agreementTask() {
        // Delegates to persistAgreement and is called only from the dialog's confirm callback.
        persistAgreement()
    }

    // Waits briefly before the flow starts and swallows any error it throws
    private fun <T> Flow<T>.withLaunchDelay(): Flow<T> =
        onStart { delay(500L) }.catch { }

}
