/*
 * Shows a fortune screen with four constellation pages in a tabbed pager, under a header that
 * switches between a name/date edit form and a submitted summary. onViewCreated wires the date
 * picker listener, sizes the status bar spacer, stores today's date string, builds the pager, then
 * starts coroutines bound to the view lifecycle; one of them collects the view model's refreshFlow
 * through UserInfoEmitter. loadUserInfo reads the stored user record, fills the header, and turns
 * the stored or current date into a constellation name published on the event bus under
 * KEY_CONSTELLATION. currentDate is the shared state: it is set to today first and replaced by any
 * non-empty stored date.
 */
package com.brarelor.module_fortune.ui

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewpager2.widget.ViewPager2
import com.brarelor.lib_base.core.WnlCalendar
import picker.CalendarNotifier
import com.google.android.material.tabs.TabLayoutMediator
import com.brarelor.lib_base.adapter.MyPageAdapter
import com.brarelor.lib_base.base.BaseFragment
import com.brarelor.module_fortune.R
import com.brarelor.module_fortune.databinding.FortuneFragmentBinding
import com.brarelor.module_fortune.ui.page.ConstellationPageFragment
import app.proto.UserDataStore
import share.state.EventBus
import share.state.FortuneEvent
import java.text.ParseException
import java.text.ParsePosition
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import app.common.ConstellationHelper
import app.common.Logger2

@SuppressLint("NonConstantResourceId")
class FortuneFragment : BaseFragment() {

    /**
     * Assigned in onCreateView; UserInfoEmitter, the picker listener and loadUserInfo all write
     * through it, so they must only run after the view is inflated.
     */
    internal lateinit var binding: FortuneFragmentBinding

    internal val fortuneViewModel by viewModels<FortuneViewModel>()
    private lateinit var tabMediator: TabLayoutMediator
    private var firstPage: ConstellationPageFragment? = null
    private var secondPage: ConstellationPageFragment? = null
    private var thirdPage: ConstellationPageFragment? = null
    private var fourthPage: ConstellationPageFragment? = null
    private val tabTitles =
        listOf("今日运势", "明日运势", "本周运势", "本月运势")

    internal lateinit var calendarHelper: CalendarNotifier


    companion object {
        fun newInstance() = FortuneFragment()
    }


    /**
     * Holds a date in the same pattern that parseCalendar reads; it stays empty until
     * onViewCreated fills it.
     */
    internal var currentDate: String = ""

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FortuneFragmentBinding.inflate(inflater, container, false)
        binding.viewModel = fortuneViewModel
        binding.lifecycleOwner = this
        return binding.root
    }


    private fun hideSoftInput(view: View) {
        // Returns quietly when the fragment has no context or the service lookup gives null.
        val imm: InputMethodManager = context?.getSystemService(
            Context.INPUT_METHOD_SERVICE
        ) as InputMethodManager? ?: return
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /**
     * 隐藏软键盘
     *
     * @param window Window
     */
    internal fun hideSoftInputForWindow(window: Window?) {
        val v = window?.currentFocus
        val view = v ?: run {
            // no focused view: reuse or attach a hidden EditText to take focus
            val decorView = window?.decorView
            (decorView?.findViewWithTag<View>("keyboardTagView") ?: EditText(
                window?.context
            ).also {
                // The tag lets later calls find and reuse this same EditText instead of adding
                // another one each time.
                it.tag = "keyboardTagView"
                (decorView as ViewGroup).addView(it, 0, 0)
            }).also { it.requestFocus() }
        }
        // hideSoftInputFromWindow needs a window token, which is why a view that is attached and
        // focused is found or made first.
        hideSoftInput(view)
    }


    private fun setupPager() {
        firstPage = ConstellationPageFragment.newInstance(0)
        secondPage = ConstellationPageFragment.newInstance(1)
        thirdPage = ConstellationPageFragment.newInstance(2)
        fourthPage = ConstellationPageFragment.newInstance(3)
        val viewPager = binding.vpConstellation
        // Index n here matches tabTitles[n] and the index passed to newInstance, so the three must
        // stay in the same order.
        val fragments: Array<Fragment> =
            arrayOf(firstPage!!, secondPage!!, thirdPage!!, fourthPage!!)
        val adapter = MyPageAdapter(activity!!, tabTitles, fragments)
        viewPager.orientation = ViewPager2.ORIENTATION_HORIZONTAL
        viewPager.adapter = adapter
        // A limit of 4 keeps all four pages created, so switching tabs does not rebuild them.
        viewPager.offscreenPageLimit = 4
        tabMediator = TabLayoutMediator(
            binding.tabLayOutConstellation,
            viewPager,
            TabLayoutMediator.TabConfigurationStrategy { tab, position ->
                tab.text = tabTitles[position]
            })
        // attach binds each tab label to its pager position and relies on the adapter set above.
        tabMediator.attach()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        calendarHelper = CalendarNotifier().also {
            it.setOnDateSelectedListener(object : CalendarNotifier.OnDateSelectedListener {
                override fun onDateSelected(calendar: WnlCalendar?) {
                if (calendar != null) {
                    // Only the submit label shows the picked date; currentDate and the stored
                    // record are left unchanged here.
                    binding.tvSubmit.text = calendar.formatStr
                }
            }
            })
        }


        val statusBarHeight: Float = getStatusBarHeight()

        binding.statusBarView.layoutParams.height = statusBarHeight.toInt()

        // Formatting errors fall back to an empty string, which parseCalendar turns into the
        // current time anyway.
        currentDate = try {
            SimpleDateFormat("yyyy年MM月dd日", Locale.CHINESE).format(
                Calendar.getInstance().time
            )
        } catch (e: Exception) {
            ""
        }
        setupPager()
        
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            LaunchObserversBlock(this@FortuneFragment).invoke(this)
        }
        //viewModel
        viewLifecycleOwner.lifecycleScope.launch {
            // CREATED keeps the collector running from view creation until the view is destroyed.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {
                launch {
                    fortuneViewModel.refreshFlow.collect(UserInfoEmitter(this@FortuneFragment))
                }
            }
        }
    }

    internal suspend fun loadUserInfo() {
        context?.let {ctx ->
            UserDataStore.getStore(ctx)?.data?.catch(ErrorLogHandler())?.collect { userInfo ->
                Logger2.debug(" userNameDataStore   " + userInfo.name)
                // A null or empty name means no user is saved, so the edit form is shown with a
                // blank name and currentDate on the submit label.
                val userNameNone = userInfo.name.isNullOrEmpty()
                if (userNameNone) {
                    binding.linearEdit.visibility = View.VISIBLE
                    binding.rlSubmit.visibility = View.GONE
                    binding.etUserName.setText("")
                    binding.tvSubmit.setText(currentDate)
                } else {
                    binding.linearEdit.visibility = View.GONE
                    binding.rlSubmit.visibility = View.VISIBLE
                    binding.tvUserName.text = userInfo.name
                    binding.etUserName.setText(userInfo.name)
                    // rbMan is checked only for one stored value, and rb_woman only for the other;
                    // any other value leaves rb_woman as it was.
                    binding.rbMan.isChecked = userInfo.sex == "男"
                    if (userInfo.sex == "女") binding.rgSex.check(R.id.rb_woman)
                    binding.tvSubmit.text = userInfo.date ?: ""
                    binding.tvUserDate.text = userInfo.date ?: ""
                    // Only a non-empty stored date replaces currentDate; otherwise the earlier
                    // value drives the constellation.
                    if (userInfo.date.isNullOrEmpty().not()) {
                        currentDate = userInfo.date!!
                    }
                }
                val sd1 = parseCalendar(currentDate)
                val constellation: String = ConstellationHelper.getConstellation(sd1)
                Logger2.debug("" + constellation)
                // The constellation is published for every record the store delivers, so each
                // saved change publishes it again.
                EventBus.mutableState("KEY_CONSTELLATION").emit(
                    FortuneEvent.Success(
                        constellation
                    )
                )
                Logger2.debug("")
            }
        }
    }

    /**
     * Parsing with a ParsePosition makes a mismatched string return null instead of throwing.
     * parse!! then throws a NullPointerException, which is caught, so the calendar keeps the
     * current time. An empty or null input takes this same path.
     */
    private fun parseCalendar(currentDate: String?): Calendar {
        val sd = currentDate ?: ""
        val sd1 = Calendar.getInstance()
        val pos = ParsePosition(0);
        val simpleDateFormat = SimpleDateFormat("yyyy年MM月dd日", Locale.CHINESE);
        try {
            val parse = simpleDateFormat.parse(sd, pos);
            sd1.time = parse!!;
        } catch (e: ParseException) {
            e.printStackTrace();
        } catch (e: NullPointerException) {
            e.printStackTrace()
        }
        return sd1
    }
}
