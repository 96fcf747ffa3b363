/*
 * Drives the main calendar screen: a vertical list of sections, built from uiDataList and drawn by
 * CalendarAdapter, plus title-bar and floating ad views. onCreateView inflates the data-bound
 * layout and keeps its list view. onViewCreated then wires the adapter, the scroll and click
 * handlers, the LiveData observers and a set of coroutine collectors; these patch list entries in
 * place and notify the adapter by position. Location is taken once: startLocationUpdates registers
 * this fragment as listener, onLocationChanged pushes the fix into a conflated channel and
 * unregisters, and addressFlow reverse-geocodes it off the main thread. Ad, function-menu and
 * weather flows from CalendarViewModel fill the entries that refresh handling later reads.
 */
package com.brarelor.module_calendar.ui

import app.ad.AdClickHandler
import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.brarelor.lib_base.MainViewModel
import com.brarelor.lib_base.base.BaseFragment
import com.brarelor.lib_base.core.CalendarDateManager
import com.brarelor.lib_base.core.WnlCalendar
import com.brarelor.lib_base.data.ADDataBean
import com.brarelor.module_calendar.adapter.CalendarAdapter
import com.brarelor.module_calendar.adapter.CalendarType
import com.brarelor.module_calendar.data.CalendarUiData
import com.brarelor.module_calendar.databinding.CalendarFragmentBinding
import com.brarelor.module_calendar.weight.nestrecyclerview.NoTouchRecyclerView
import com.umeng.analytics.MobclickAgent
import app.common.ImageLoader
import app.common.Logger2
import app.constants.EventNames
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import app.ads.NewsManager
import picker.CalendarNotifier
import java.io.IOException
import java.util.Locale

/** 主界面 - Fragment */
class CalendarFragment : BaseFragment(), LocationListener {
    /**
     * Set in onCreateView; any use before that throws because the property is lateinit.
     */
    internal lateinit var binding: CalendarFragmentBinding
    /**
     * Created in onViewCreated over uiDataList. The collectors below read and mutate its list, so
     * it must exist before they start.
     */
    internal lateinit var adapter: CalendarAdapter
    /**
     * Taken from the binding in onCreateView. Its canTouch flag is turned off when the list
     * settles at the bottom and back on by the title and top buttons.
     */
    internal lateinit var recyclerView: NoTouchRecyclerView
    /**
     * Holds the last value posted under the "KEY_CONSTELLATION" event; null until that event
     * arrives.
     */
    internal var constellation: String? = null
    internal var calendarPicker: CalendarNotifier? = null
    internal val calendarViewModel: CalendarViewModel by viewModels()
    internal val mainViewModel: MainViewModel by activityViewModels()
    /**
     * Set once the user closes the floating ad; later ad emissions then skip showFloatAd. It lives
     * on the fragment rather than the view, so it survives view recreation but is not saved to the
     * Bundle.
     */
    internal var floatAdClosed: Boolean = false
    /**
     * Asks for fine and coarse location together. Updates start if either one is granted, since
     * startLocationUpdates works with both.
     */
    internal val permissionLauncher =
        registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions(),
        ) { grantedMap ->
            if (grantedMap[Manifest.permission.ACCESS_FINE_LOCATION] == true ||
                grantedMap[Manifest.permission.ACCESS_COARSE_LOCATION] == true
            ) {
                startLocationUpdates()
            }
        }
    /**
     * Non-null only while updates are registered. Both onLocationChanged and onDestroy unregister
     * and clear it.
     */
    private var locationManager: LocationManager? = null
    /**
     * Positions matter elsewhere: fetchAddData tags AD entries at indices 3/4 and 8/9, and
     * fetchWeatherData notifies position 1, where LUNAR sits. The list is a fragment field, so it
     * outlives view recreation; that is why the NEW entry is added only if it is absent.
     */
    internal val uiDataList: MutableList<CalendarUiData> =
        mutableListOf(
            CalendarUiData(CalendarType.CALENDAR), //日历控件
            CalendarUiData(CalendarType.LUNAR), //农历部分（天气）
            CalendarUiData(CalendarType.HOT),
            CalendarUiData(CalendarType.AD), //广告
            CalendarUiData(CalendarType.YUN), //运势
            CalendarUiData(CalendarType.LINJI),
            CalendarUiData(CalendarType.QUERY), //查询
            CalendarUiData(CalendarType.HOLIDAY), //节日
            CalendarUiData(CalendarType.CONSTELLATION), //星座
            CalendarUiData(CalendarType.AD), //广告
        )

    /**
     * CONFLATED keeps only the newest unconsumed Location, so trySend in onLocationChanged never
     * suspends or fails for lack of room. A newer fix replaces one that has not been geocoded yet.
     */
    private val channel = Channel<Location>(Channel.CONFLATED)

    // 定位结果在后台线程解析为地址
    internal val addressFlow =
        channel
            .receiveAsFlow()
            .map { reverseGeocode(it) }
            .flowOn(Dispatchers.Default)
            .catch { }

    companion object {
        /**
         * Returns a new instance of this fragment.
         */
        fun newInstance() = CalendarFragment()
    }

    /**
     * Returns early unless fine or coarse location is granted. It then picks the first provider in
     * allProviders that is network or GPS and is enabled, so the order of that list decides which
     * one wins. Updates arrive on the main looper at most every 9000 ms and 1000 m. If neither
     * provider is enabled, nothing happens. The toast appears only when one is enabled but not
     * found in the list.
     */
    internal fun startLocationUpdates() {
        if (ContextCompat.checkSelfPermission(
                context!!,
                Manifest.permission.ACCESS_FINE_LOCATION,
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            if (ContextCompat.checkSelfPermission(
                    context!!,
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                return
            }
        }
        // Replaces any earlier manager reference. Each call can register this listener again until
        // the first fix removes it.
        locationManager =
            context!!.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        val listProvider = locationManager?.allProviders
        val isGPSEnabled = locationManager?.isProviderEnabled(LocationManager.GPS_PROVIDER) ?: false
        val isNetworkEnabled = locationManager?.isProviderEnabled(LocationManager.NETWORK_PROVIDER) ?: false
        if (isGPSEnabled || isNetworkEnabled) {
            val locationProvider =
                if (listProvider != null) {
                    listProvider.firstOrNull {
                        (it == LocationManager.NETWORK_PROVIDER && isNetworkEnabled) || (it == LocationManager.GPS_PROVIDER && isGPSEnabled)
                    }
                } else {
                    null
                }
            if (locationProvider != null) {
                Logger2.debug("LOCATION -- android : $locationProvider")
                locationManager?.requestLocationUpdates(
                    locationProvider,
                    9000,
                    1000f,
                    this,
                    Looper.getMainLooper(),
                )
            } else {
                Toast.makeText(context, "无法定位", Toast.LENGTH_SHORT).show()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Setting lifecycleOwner lets the layout's bound LiveData expressions update. Inside
        // apply, the bare recyclerView refers to the binding's view, which is copied into the
        // fragment field.
        binding =
            CalendarFragmentBinding.inflate(inflater, container, false).apply {

                mViewModel = calendarViewModel

                lifecycleOwner = this@CalendarFragment

                this@CalendarFragment.recyclerView = recyclerView
            }
        return binding.root
    }

    private fun updateDateText() {
        CalendarDateManager.getInstance()?.currentDateFormat?.let {
            binding.tvDate.text = it
        }
    }

    /**
     * Order matters: NEW must be appended before the adapter is built from uiDataList, and the
     * adapter must exist before the collectors launched below touch adapter.list.
     */
    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        if (context == null) {
            return
        }
        // Sizes a spacer view to the status bar height from BaseFragment so content starts below
        // the bar.
        binding.divider.layoutParams.height = getStatusBarHeight().toInt()
        updateDateText()

        // Only when the news ad is on does the list get the NEW section. In that case, settling at
        // the bottom, while the list can still scroll up, locks touch on the outer list and shows
        // the back group.
        if (NewsManager.getInstance()?.newsAd() == true) {
            if (uiDataList.none { it.type == CalendarType.NEW }) {
                uiDataList.add(CalendarUiData(type = CalendarType.NEW))
            }
            recyclerView.addOnScrollListener(
                object : RecyclerView.OnScrollListener() {
                    override fun onScrollStateChanged(
                        recyclerView: RecyclerView,
                        newState: Int,
                    ) {
                        super.onScrollStateChanged(recyclerView, newState)
                        if (newState == RecyclerView.SCROLL_STATE_IDLE &&
                            !recyclerView.canScrollVertically(1) &&
                            recyclerView.canScrollVertically(-1)
                        ) {
                            this@CalendarFragment.recyclerView.canTouch = false
                            binding.groupBack.visibility = View.VISIBLE
                        }
                    }
                },
            )
        }

        adapter =
            CalendarAdapter(
                this@CalendarFragment,
                calendarViewModel,
                mainViewModel,
                uiDataList,
            )

        // When a date is picked, the chosen date is stored in CalendarDateManager. Then visible
        // and enabled are set, and their observers below refresh the date text and the today icon.
        calendarPicker = CalendarNotifier()

        calendarPicker!!.setOnDateSelectedListener(
            listener =
                object : CalendarNotifier.OnDateSelectedListener {
                    override fun onDateSelected(calendar: WnlCalendar?) {
                        // 设置选中的日期
                        CalendarDateManager.getInstance()?.setSelectDate(calendar)
                        // 显示和更新
                        calendarViewModel.setVisible(true)
                        calendarViewModel.setEnabled(true)
                    }
                },
        )

        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        recyclerView.adapter = adapter

        // 配置 ItemAnimator
        val animator = recyclerView.itemAnimator as DefaultItemAnimator
        animator.supportsChangeAnimations = false
        animator.addDuration = 160L
        animator.moveDuration = 160L
        animator.changeDuration = 160L
        animator.removeDuration = 120L

        // Both the title and the top button undo the bottom lock: touch comes back, the list
        // scrolls to the top and the back group hides.
        binding.tvTitle.setOnClickListener {
            this@CalendarFragment.recyclerView.canTouch = true
            this@CalendarFragment.recyclerView.smoothScrollToPosition(0)
            binding.groupBack.visibility = View.GONE
        }

        binding.ivTop.setOnClickListener {
            this@CalendarFragment.recyclerView.canTouch = true
            this@CalendarFragment.recyclerView.smoothScrollToPosition(0)
            binding.groupBack.visibility = View.GONE
        }

        // Only starts updates when a permission is already held. Asking for permission is left to
        // contentLoadFlow, on a refresh event.
        if (context != null) {
            if (ContextCompat.checkSelfPermission(
                    context!!,
                    Manifest.permission.ACCESS_FINE_LOCATION,
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                if (ContextCompat.checkSelfPermission(
                        context!!,
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                } else {
                    startLocationUpdates()
                }
            } else {
                startLocationUpdates()
            }
        }

        // 配置Flow并开始收集
        val loadScope = viewLifecycleOwner.lifecycleScope

        // launchWhenStarted pauses contentLoadFlow's collection while the view is below STARTED,
        // so permission prompts and navigation only happen on a visible screen.
        loadScope.launchWhenStarted {
            launch {
                contentLoadFlow()
            }
        }

        loadScope.launch {
            // Uses the fragment's lifecycle inside the view's scope. The collectors run while the
            // fragment is at least CREATED and are cancelled when the view scope ends, so each new
            // view starts a fresh set.
            lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {
                launch { fetchAddData() }
                launch { fetchFunctionData() }
                launch { fetchWeatherData() }
                launch { collectHolidays(this@CalendarFragment) }
                launch { collectDialogKeys(this@CalendarFragment) }
                launch { locationCollectTask(this@CalendarFragment) }
                launch { collectAddressData(this@CalendarFragment) }
                launch { constellationCollectTask(this@CalendarFragment) }
                launch { constellationDialogTask(this@CalendarFragment) }
                launch(block = ContentLoadCollector(this@CalendarFragment))
            }
        }

        // 设置观察者
        mainViewModel
            .observeEvent<String>("KEY_CONSTELLATION")
            .observe(viewLifecycleOwner) {
                constellation = it
                calendarViewModel.updateName(it)
            }
        // Both the enabled and visible signals redraw the date text and decide whether the today
        // button shows.
        calendarViewModel.enabledLiveData.observe(viewLifecycleOwner) {
            updateDateText()
            refreshTodayIcon()
        }

        calendarViewModel.visibleLiveData.observe(viewLifecycleOwner) {
            updateDateText()
            refreshTodayIcon()
        }

        calendarViewModel.searchLiveData.observe(viewLifecycleOwner) {
            if (it == "lunar") {
                mainViewModel.sendEvent(EventNames.Lunar.LUNAR)
            }
        }

        // Only true values are forwarded. A false refresh leaves the calendar state as it is.
        mainViewModel.getRefreshLiveData().observe(viewLifecycleOwner) { value ->
           if (value) {
               calendarViewModel.setVisible(value)
               calendarViewModel.setEnabled(value)
           }
        }

        // Resets the manager to today and redraws the date. setResetDate tells the activity-scoped
        // model, shared with other screens, that the date went back.
        binding.ivToday.setOnClickListener {
            CalendarDateManager.getInstance()?.reset()
            updateDateText()
            calendarViewModel.setVisible(true)
            calendarViewModel.setEnabled(true)
            mainViewModel.setResetDate(true)
        }
    }

    /**
     * 收到刷新事件时检查定位权限，并处理农历项：
     * 已有天气时打开天气页，否则开始定位。
     */
    internal suspend fun contentLoadFlow() {
        // return@collect drops only the current emission, and collection goes on. Without a
        // permission, the launcher's callback starts location updates instead. For example, with
        // weather on the LUNAR entry a refresh opens the weather route, and without it a refresh
        // asks for a new fix.
        calendarViewModel.refreshFlow.collect {
            // 检查定位权限是否已经授予
            if (ContextCompat.checkSelfPermission(
                    context!!,
                    android.Manifest.permission.ACCESS_FINE_LOCATION,
                ) != PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(
                    context!!,
                    android.Manifest.permission.ACCESS_COARSE_LOCATION,
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                // 如果权限未被授予，请求定位权限
                permissionLauncher.launch(
                    arrayOf(
                        android.Manifest.permission.ACCESS_FINE_LOCATION,
                        android.Manifest.permission.ACCESS_COARSE_LOCATION,
                    ),
                )
                return@collect
            }

            uiDataList.forEach { data ->
                when (data.type) {
                    CalendarType.LUNAR -> {
                        if (data.weather != null) {
                            ARouter
                                .getInstance()
                                .build("/calendar/weather")
                                .navigation()
                        } else {
                            startLocationUpdates()
                        }
                    }
                    else -> {
                        // return@forEach acts like continue here: non-LUNAR entries are skipped
                        // and the loop goes on.
                        return@forEach
                    }
                }
            }
        }
    }


    /**
     * 首页广告
     * - 设置列表中的广告位
     * - 显示标题栏和悬浮广告
     */
    internal suspend fun fetchAddData() {
        // A null emission is ignored. For any non-null one, the list slots are tagged first, and
        // then the inner ads drive the title-bar and floating views.
        calendarViewModel.adData.collect { ads ->
            ads?.let {
                for (i in adapter.list.indices) {
                    val calendarUiData: CalendarUiData = adapter.list[i]
                    // With the default list, AD entries sit at 3 and 9, so they get "ad_main_hot"
                    // and "ad_main_constellation". The type check keeps a non-AD entry at 4 or 8
                    // untouched.
                    if ((i == 3 || i == 4) && calendarUiData.type == CalendarType.AD) {
                        calendarUiData.adId = "ad_main_hot"
                        adapter.notifyItemChanged(i, calendarUiData)
                    } else if ((i == 9 || i == 8) && calendarUiData.type == CalendarType.AD) {
                        calendarUiData.adId = "ad_main_constellation"
                        adapter.notifyItemChanged(i, calendarUiData)
                    }
                }

                // The view model's innerAds is used first, with the manager's bean as fallback.
                // When the list is null or empty, all three ad views are hidden.
                var constraintList = calendarViewModel.innerAds ?: NewsManager.getInstance()?.getAdBean()?.inner
                if (constraintList?.isNotEmpty() == true) {
                    var smallAd: ADDataBean.InnerAd? = null
                    var leftAd: ADDataBean.InnerAd? = null
                    var rightAd: ADDataBean.InnerAd? = null
                    // When several entries share a position, the last one wins. Entries with other
                    // or null positions are ignored.
                    constraintList?.forEach {
                        when (it?.position) {
                            "main_small" -> smallAd = it
                            "main_right" -> rightAd = it
                            "main_left" -> leftAd = it
                        }
                    }

                    if (!this@CalendarFragment.floatAdClosed) {
                        showFloatAd(smallAd)
                    }
                    showLeftAd(leftAd)
                    showRightAd(rightAd)
                } else {
                    binding.relativeLayout.visibility = View.GONE
                    binding.ivPrev.visibility = View.GONE
                    binding.ivNext.visibility = View.GONE
                }
            }
        }
    }

    /**
     * 功能菜单
     */
    internal suspend fun fetchFunctionData() {
        // Emissions that are null or empty are skipped. Each section gets its own mutable copy of
        // its menu list; a missing key sets func to null.
        calendarViewModel.funcFlow.collect { funcDataList ->
            funcDataList?.let {
               if (it.isEmpty()) {
                    return@collect
                }
                val mainLunar = it["main_lunar"]
                val mainConstellation = it["main_constellation"]
                val mainQuery = it["main_query"]
                val mainFortune = it["main_fortune"]
                val mainScroller = it["main_scroller_ad"]
                Logger2.debug("funcData + ${(mainQuery == null)}")
                for ((index, calendarUiData) in adapter.list.withIndex()) {
                    when (calendarUiData.type) {
                        CalendarType.LUNAR -> {

                            calendarUiData.func = mainLunar?.toMutableList()
                            adapter.notifyItemChanged(index, calendarUiData)
                        }
                        CalendarType.CONSTELLATION -> {

                            calendarUiData.func = mainConstellation?.toMutableList()
                            adapter.notifyItemChanged(index, calendarUiData)
                        }
                        CalendarType.YUN -> {

                            calendarUiData.func = mainFortune?.toMutableList()
                            adapter.notifyItemChanged(index, calendarUiData)
                        }
                        CalendarType.QUERY -> {

                            calendarUiData.func = mainQuery?.toMutableList()
                            adapter.notifyItemChanged(index, calendarUiData)
                        }
                        // Besides filling the scroller menu, each emission that meets a LINJI
                        // entry calls startTicker. onDestroy calls stopTicker.
                        CalendarType.LINJI -> {
                            calendarUiData.func = mainScroller?.toMutableList()
                            adapter.notifyItemChanged(index, calendarUiData)
                            calendarViewModel.startTicker()
                        }
                        else -> {
                        }
                    }
                }
            }
        }
    }

    /**
     * 天气
     */
    internal suspend fun fetchWeatherData() {
        // Every LUNAR entry gets the weather, including a null one. Those fields are what
        // contentLoadFlow later checks to choose between opening the weather page and locating.
        calendarViewModel.weatherFlow.collect { weatherBean ->
            Logger2.debugWithTag("Calendar", "fetchWeatherData")
            for (calendarUiData: CalendarUiData in adapter.list) {
                if (calendarUiData.type == CalendarType.LUNAR) {
                    calendarUiData.weather = weatherBean
                    // Position 1 is hard-coded, and it matches LUNAR's index in uiDataList. Moving
                    // LUNAR would leave its row drawn with old data.
                    adapter.notifyItemChanged(1, calendarUiData)
                }
            }
        }
    }

    /**
     * Only the first entry of the ad's list is shown. If the ad, its list or that first entry is
     * null or empty, the prev view is hidden. A click logs an analytics event tagged with this
     * slot's label, then passes the entry to AdClickHandler.
     */
    internal fun showLeftAd(adData: ADDataBean.InnerAd?) {
        when {
            adData == null -> {
                binding.ivPrev.visibility = View.GONE
            }
            else -> {
                if (adData?.list?.isNotEmpty() == true) {
                    val inner = adData.list?.get(0)
                    when {
                        inner == null -> {
                            binding.ivPrev.visibility = View.GONE
                        }
                        else -> {
                            binding.ivPrev.visibility = View.VISIBLE
                            ImageLoader.loadUrl(context!!, binding.ivPrev, inner.img)
                            binding.ivPrev.setOnClickListener {
                                val map = HashMap<String, String>()
                                map["key_main_action"] = "左边标题广告"
                                MobclickAgent.onEvent(context, "ad_small_img", map)
                                AdClickHandler.getInstance()?.handleAd(inner)
                            }
                        }
                    }
                } else {
                    binding.ivPrev.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Works like showLeftAd but drives the next view and logs under its own action label.
     */
    internal fun showRightAd(adData: ADDataBean.InnerAd?) {
        when {
            adData == null -> {
                binding.ivNext.visibility = View.GONE
            }
            else -> {
                if (adData?.list?.isNotEmpty() == true) {
                    val inner = adData.list?.get(0)
                    when {
                        inner == null -> {
                            binding.ivNext.visibility = View.GONE
                        }
                        else -> {
                            binding.ivNext.visibility = View.VISIBLE
                            ImageLoader.loadUrl(context!!, binding.ivNext, inner.img)
                            binding.ivNext.setOnClickListener {
                                val map = HashMap<String, String>()
                                map["key_main_action"] = "右边标题广告"
                                MobclickAgent.onEvent(context, "ad_small_img", map)
                                AdClickHandler.getInstance()?.handleAd(inner)
                            }
                        }
                    }
                } else {
                    binding.ivNext.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Uses the first entry the same way the side ads do. The close button also sets floatAdClosed,
     * so later ad emissions leave the floating view hidden for the rest of this fragment instance.
     */
    internal fun showFloatAd(adData: ADDataBean.InnerAd?) {
        when {
            adData == null -> {
                binding.relativeLayout.visibility = View.GONE
            }
            else -> {
                if (adData?.list?.isNotEmpty() == true) {
                    val inner = adData.list?.get(0)
                    when {
                        inner == null -> {
                            binding.relativeLayout.visibility = View.GONE
                        }
                        else -> {
                            binding.relativeLayout.visibility = View.VISIBLE
                            ImageLoader.loadImage(context!!, binding.imgFloat, inner.img)
                            binding.imgFloat.setOnClickListener {
                                val map = HashMap<String, String>()
                                map["key_main_action"] = "非标广告点击"
                                MobclickAgent.onEvent(context, "ad_small_img", map)
                                AdClickHandler.getInstance()?.handleAd(inner)
                            }
                            binding.ivAdd.setOnClickListener {
                                val map = HashMap<String, String>()
                                map["key_main_action"] = "非标广告关闭"
                                MobclickAgent.onEvent(context, "ad_small_img", map)
                                binding.relativeLayout.visibility = View.GONE
                                floatAdClosed = true
                            }
                        }
                    }
                } else {
                    binding.relativeLayout.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Stops the ticker started for LINJI and drops any location registration still pending, so the
     * listener does not outlive the fragment.
     */
    override fun onDestroy() {
        super.onDestroy()
        calendarViewModel.stopTicker()
        locationManager?.removeUpdates(this)
        locationManager = null
    }

    /**
     * Each fix is sent, and then updates are removed, making location one-shot. Another fix needs
     * another startLocationUpdates call.
     */
    override fun onLocationChanged(location: Location) {
        Logger2.debug("onLocationChanged")
        channel.trySend(location)

        locationManager?.removeUpdates(this)
        locationManager = null
    }

    /**
     * Returns the first match for the coordinates, or null when the location is null, the lookup
     * throws IOException or nothing matches. Locale.CHINA sets the language of the address fields.
     * The call blocks, which is why it runs inside addressFlow on Dispatchers.Default.
     */
    internal fun reverseGeocode(location: Location?): Address? {
        if (location == null) {
            return null
        }

        val latitude = location.latitude
        val longitude = location.longitude

        val geocoder = Geocoder(context, Locale.CHINA)
        val results = try {
            geocoder.getFromLocation(latitude, longitude, 1)
        } catch (e: IOException) {
            null
        }

        if (results != null && results.isNotEmpty()) {
            val address = results[0]
            Logger2.debug(address.toString())
            return address
        }

        return null
    }

    /**
     * A null answer from the manager counts as today, so the today button hides. It shows only
     * when the manager reports a date other than today.
     */
    private fun refreshTodayIcon() {
        val isToday = CalendarDateManager.getInstance()?.isToday
        Logger2.debug("isToday: $isToday")
        binding.ivToday.visibility = if (isToday ?: true) View.GONE else View.VISIBLE
    }
}
