/*
 * Settings screen that shows the channel name, checks in the background for a newer app version
 * and flags it with a badge, and routes taps to the agreement pages, feedback and an update
 * dialog. When the activity starts, a request body carrying the channel is sent into a conflated
 * channel. The flow built on that channel calls the update API and keeps the data only on code
 * 2000, and the collector stores the result in updateData. The version row, the permission helper
 * and the permission callback all read that shared updateData, so the dialog opens only after a
 * non-null result has arrived. Showing the dialog also needs storage read permission, which is
 * requested through the launcher when it is missing.
 */
package com.brarelor.module_basis.ui.setting

import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.lifecycle.lifecycleScope
import app.base.BaseApplication
import app.common.ChannelProvider
import app.common.InsetsListeners
import app.common.Logger2
import app.common.ToastHelper
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.brarelor.lib_base.base.BaseActivity
import com.brarelor.lib_base.data.UpdateData
import com.brarelor.lib_base.data.UpdateRequestBody
import com.brarelor.module_basis.databinding.SettingsActivityBinding
import com.brarelor.module_basis.dialog.UpdateDialogFragment
import app.network.ApiClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

@Route(path = "/base/setting")
class SettingActivity : BaseActivity() {

    private lateinit var binding: SettingsActivityBinding

    /**
     * Latest update-check result; null until a successful response arrives, and also after an
     * error, in which case tapping the version row does nothing.
     */
    private var updateData: UpdateData? = null

    // ── 版本号彩蛋相关变量 ──────────────────────────────────────
    private var clickCount = 0
    /**
     * Time of the previous logo tap in milliseconds; 0 means no tap yet, so the first tap is
     * counted instead of resetting the count.
     */
    private var lastClickTime = 0L

    // ── 权限申请 ────────────────────────────────────────────────
    private val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { permissions ->
        onPermissionResult(permissions)
    }

    // ── 更新检查流 ───────────────────────────────────────────────
    private val requestChannel = Channel<UpdateRequestBody>(Channel.CONFLATED)

    /**
     * Built on requestChannel, which is conflated, so if several request bodies are sent before
     * they are consumed, only the newest is kept.
     */
    private val updateFlow: Flow<UpdateData?> =
        requestChannel.receiveAsFlow()
            .map {
                // Runs once for each request body received; a null client or a null update API
                // gives a null response here.
                val response = ApiClient.getInstance()
                    ?.getApiService()
                    ?.checkUpdate(it)
                // Only code 2000 yields data; any other code, or a null response, becomes null, so
                // the collector never sees a partial result.
                if (response?.code == 2000) response.data else null
            }
            .flowOn(Dispatchers.IO)
            .onStart { }
            .catch {
                // Any upstream exception is logged and replaced by one null emission, so
                // collection ends normally instead of throwing into the lifecycle scope.
                Logger2.debug("error: ${it.message}")
                emit(null)
            }
            .distinctUntilChanged()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Content draws under the system bars, so the status-bar gap has to be filled by the
        // insets listener set on vSettingStatus.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        binding = SettingsActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // 状态栏适配
        binding.vSettingStatus.setOnApplyWindowInsetsListener(InsetsListeners)

        // 返回按钮
        binding.imgWeatherTitleBack.setOnClickListener { onBackClick(it) }
        binding.tvWeatherTitleTxt.text = "设置"

        // 触发更新检查
        lifecycleScope.launchWhenStarted {
            // The send comes before collect and does not suspend on a conflated channel, so a
            // request is already waiting when collection starts; the outer block pauses while the
            // activity is below STARTED.
            launch {
                requestChannel.send(
                    UpdateRequestBody(
                        BaseApplication.getInstance().channel ?: "", 1
                    )
                )
                updateFlow.collect {
                    updateData = it
                    if (updateData != null) {
                        // Example: a server version of 12 against an installed versionCode of 11
                        // shows the new-version badge; an equal or lower version leaves it hidden.
                        if (updateData?.version!! > BaseApplication.getInstance().versionCodeStr) {
                            binding.imgNew.visibility = View.VISIBLE
                        }
                    }
                }
            }
        }

        // 版本信息
        bindVersionInfo()
        // 绑定点击事件
        bindClickListeners()
    }

    // ── 版本信息 ────────────────────────────────────────────────
    private fun bindVersionInfo() {
        // The app-name text shows the channel string from BaseApplication.
        binding.tvAppName.text = BaseApplication.getInstance().channel
        // 隐藏推送开关
        binding.relPushSwitch.visibility = View.GONE
    }

    // ── 权限检查 + 弹出更新对话框 ────────────────────────────────
    private fun checkPermissionAndShowUpdate() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(
                    this,
                    android.Manifest.permission.READ_EXTERNAL_STORAGE
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                // This is reached from onCheckUpdateClick only after updateData was found non-null
                // and newer.
                UpdateDialogFragment(updateData!!).show(
                    supportFragmentManager, "dialog_update"
                )
            } else {
                val shouldShowRationale = shouldShowRequestPermissionRationale(
                    android.Manifest.permission.READ_EXTERNAL_STORAGE
                )
                // If the system reports that a rationale should be shown, the dialog opens without
                // asking again; otherwise both storage permissions are requested and the answer
                // arrives in onPermissionResult.
                if (shouldShowRationale) {
                    // 用户之前拒绝过，直接展示更新对话框
                    UpdateDialogFragment(updateData!!).show(
                        supportFragmentManager, "dialog_update"
                    )
                } else {
                    // 第一次请求或选择了“不再询问”
                    permissionLauncher.launch(
                        arrayOf(
                            android.Manifest.permission.READ_EXTERNAL_STORAGE,
                            android.Manifest.permission.WRITE_EXTERNAL_STORAGE
                        )
                    )
                }
            }
        } else {
            // Android 6.0 以下
            if (ContextCompat.checkSelfPermission(
                    this,
                    android.Manifest.permission.READ_EXTERNAL_STORAGE
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                UpdateDialogFragment(updateData!!).show(
                    supportFragmentManager, "dialog_update"
                )
            } else {
                // The same permission check runs on versions below M, but without the rationale
                // branch.
                permissionLauncher.launch(
                    arrayOf(
                        android.Manifest.permission.READ_EXTERNAL_STORAGE,
                        android.Manifest.permission.WRITE_EXTERNAL_STORAGE
                    )
                )
            }
        }
    }

    // ── 绑定点击事件 ─────────────────────────────────────────────
    private fun bindClickListeners() {
        binding.relVersion.setOnClickListener { onCheckUpdateClick(it) }
        binding.relUserAgreement.setOnClickListener { openUserAgreement(it) }
        binding.relPrivacyAgreement.setOnClickListener { openServiceAgreement(it) }
        binding.relFeedBack.setOnClickListener { openFeedback(it) }
        // The logo, not the version row, drives the tap counter.
        binding.imgLogo.setOnClickListener { onVersionTapped(it) }
    }

    // ── 事件处理 ─────────────────────────────────────────────────

    /** 返回 */
    private fun onBackClick(view: View) = finish()

    /** 连续点击 Logo（彩蛋） */
    private fun onVersionTapped(view: View) {
        val currentTime = System.currentTimeMillis()
        // Taps more than 500 ms apart reset the count to zero, and closer taps add one. Example:
        // the first tap gives 1, and nine more taps, each within 500 ms of the last, reach 10 and
        // show the toast; every further quick tap shows it again.
        if (lastClickTime != 0L && currentTime - lastClickTime > 500) {
            clickCount = 0
        } else {
            clickCount++
        }
        lastClickTime = System.currentTimeMillis()
        if (clickCount >= 10) {
            // The toast shows the cid and the sb values joined by a colon.
            val channel = ChannelProvider.getCid(this) + ":" + ChannelProvider.getSb(this)
            ToastHelper.show(this, channel)
        }
    }

    /** 检查更新 */
    private fun onCheckUpdateClick(view: View) {
        // If the check has not returned yet, or has failed, the tap is ignored.
        updateData?.let {
            if (it.version!! > BaseApplication.getInstance().versionCodeStr) {
                checkPermissionAndShowUpdate()
            } else {
                ToastHelper.show(this, "已经是最新版")
            }
        }
    }

    /** 用户协议 */
    private fun openUserAgreement(view: View) {
        // Both agreement rows open the same h5 route and differ only in the url extra.
        ARouter.getInstance().build( "/base/h5").withString(
            "url",
            "http://www.app-site.example/user.html"
        ).navigation()
    }

    /** 隐私协议 */
    private fun openServiceAgreement(view: View) {
        ARouter.getInstance().build( "/base/h5").withString(
            "url",
            "http://www.app-site.example/agreement.html"
        ).navigation()
    }

    /** 意见反馈 */
    private fun openFeedback(view: View) {
        // The feedback route is opened with no extras.
        ARouter.getInstance().build( "/base/feedback").navigation()
    }

    // ── 权限回调 ────────────────────────────────────────────────
    private fun onPermissionResult(permissions: Map<String, Boolean>?) {
        // Only the read permission decides the outcome; the write result is ignored, and a denial
        // shows nothing.
        if (permissions != null && permissions.get(android.Manifest.permission.READ_EXTERNAL_STORAGE) == true) {
            UpdateDialogFragment(updateData!!).show(
                supportFragmentManager, "dialog_update"
            )
        }
    }

}
