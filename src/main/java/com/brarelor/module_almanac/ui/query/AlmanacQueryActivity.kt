/*
 * Shows the days in a date range whose almanac entry matches a keyword, in the mode given by
 * yiMode, on a screen reached through ARouter with both values injected. onCreate injects the
 * arguments, sets a default range, and wires two date pickers and a weekend switch. queryResults
 * then asks AlmanacRepository for matching days and hands them to the list adapter. The unfiltered
 * result is kept in a field, so the switch can filter or restore it without querying again.
 * showTotalCount refreshes the highlighted count whenever the list changes.
 */
package com.brarelor.module_almanac.ui.query

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.widget.CompoundButton
import androidx.core.view.WindowCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.brarelor.lib_base.base.BaseActivity
import com.brarelor.lib_base.core.WnlCalendar
import com.brarelor.module_almanac.R
import com.brarelor.module_almanac.adapter.AlmanacYiJiQueryAdapter
import com.brarelor.module_almanac.databinding.ActivityQueryBinding
import almanac.AlmanacRepository
import app.common.ToastHelper
import almanac2.YiJiQuery
import picker.CalendarNotifier
import java.util.Calendar
import kotlin.jvm.JvmField

@Route(path = "/almanac/yiJiQuery")
class AlmanacQueryActivity : BaseActivity() {
    private lateinit var binding: ActivityQueryBinding
    @JvmField
    @Autowired(name = "name")
    var keyword: String? = null
    @JvmField
    @Autowired(name = "isYiMode")
    var yiMode: Boolean = false
    /**
     * Mirrors the weekend switch. queryResults reads it, so a new date range keeps the filter
     * applied.
     */
    private var weekendsOnly: Boolean = false
    private var startDate: WnlCalendar? = null
    private var endDate: WnlCalendar? = null
    private var startPicker: CalendarNotifier? = null
    private var endPicker: CalendarNotifier? = null
    private var adapter: AlmanacYiJiQueryAdapter? = null
    /**
     * Last unfiltered query result. The weekend filter always works from this list, not from what
     * the adapter currently shows.
     */
    private var results: List<YiJiQuery>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before updateTitle and queryResults, which read keyword and yiMode.
        ARouter.getInstance().inject(this)
        WindowCompat.setDecorFitsSystemWindows(window, false)
        binding = ActivityQueryBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.ivBack.setOnClickListener {
            finish()
        }
        startDate = WnlCalendar()
        // The default range ends 90 days after today, inside the 1..180 limit that the pickers
        // enforce.
        endDate = WnlCalendar().apply {
            addDay(90)
        }
        startPicker = CalendarNotifier()
        endPicker = CalendarNotifier()
        // Needs startPicker and endPicker already built, because bindListeners dereferences them
        // with !!.
        bindListeners()
        updateTitle()
        updateDateLabels()
        // Runs the first query. queryResults only fills the list once the adapter exists, so this
        // call comes last.
        setupRecyclerView()
    }

    fun bindListeners() {
        binding.imgSwitch.setOnCheckedChangeListener { _: CompoundButton?, isChecked: Boolean ->
            weekendsOnly = isChecked
            if (isChecked) {
                applyWeekendFilter()
            } else {
                // Restores the full list held in results without a new repository call.
                adapter?.submitList(results)
                showTotalCount(results?.size?:0)
            }
        }
        binding.linearStartTime.setOnClickListener {
            startPicker?.show(this@AlmanacQueryActivity, startDate!!)
        }
        binding.linearEndTime.setOnClickListener {
            endPicker?.show(this@AlmanacQueryActivity, endDate!!)
        }
        // The selected range may span at most 180 days
        startPicker!!.setOnDateSelectedListener(object : CalendarNotifier.OnDateSelectedListener{
            override fun onDateSelected(calendar: WnlCalendar?) {
                calendar?.let {
                    // The new start is accepted only if endDate.calculateOffsetDay reports an
                    // offset of 1 to 180 from it. Otherwise the old start stays and a toast
                    // explains the limit.
                    val diff = endDate!!.calculateOffsetDay(it)
                    if(diff in 1..180){
                        startDate = it
                        updateDateLabels()
                        queryResults()
                    }else{
                        ToastHelper.show(this@AlmanacQueryActivity, "只能查询180天以内的数据")
                    }
                }
            }
        })

        endPicker!!.setOnDateSelectedListener(object :CalendarNotifier.OnDateSelectedListener{
            override fun onDateSelected(calendar: WnlCalendar?) {
                // Mirrors the start check with the roles swapped: the chosen end's offset from
                // startDate must lie in 1..180.
                val diff = calendar!!.calculateOffsetDay(startDate)
                if(diff in 1..180){
                    endDate = calendar
                    updateDateLabels()
                    queryResults()
                }else{
                    ToastHelper.show(this@AlmanacQueryActivity, "只能查询180天以内的数据")
                }
            }
        })
    }

    fun setupRecyclerView() {
        binding.recyclerYiJiQuery.layoutManager = LinearLayoutManager(this)
        adapter = AlmanacYiJiQueryAdapter()
        binding.recyclerYiJiQuery.adapter = adapter
        queryResults()
    }

    fun queryResults() {
        if (startDate == null || endDate == null) {
            return
        }
        results =
            AlmanacRepository.getInstance().searchDaysByKeyword(
                startDate?.calendar, endDate?.calendar, keyword,
                yiMode
            )
        // With the switch on, fresh results are filtered before display, so the list matches the
        // switch.
        if (weekendsOnly) {
            applyWeekendFilter()
        } else {
            adapter?.let {
                it.submitList(results)
                showTotalCount(results?.size?:0)
            }
        }
    }

    // Keeps only the days falling on a Saturday or Sunday
    fun applyWeekendFilter() {
        if (results == null) return
        // Entries that are null or have no date are dropped. For example, results dated Friday,
        // Saturday and Sunday keep two entries and show a count of 2.
        val filtered = results!!.filter { yiJiQuery ->
            yiJiQuery ?.let{
                it.date?.let { date ->
                    val dayOfWeek = date.get(Calendar.DAY_OF_WEEK)
                    dayOfWeek == Calendar.SATURDAY || dayOfWeek == Calendar.SUNDAY
                }
            } ?: false
        }
        adapter?.let {
            it.submitList(filtered)
            showTotalCount(filtered.size)
        }
    }

    fun updateDateLabels() {
        // The label reads yyyy-MM-dd, two spaces, the weekday text, two spaces, then the
        // repository's date text. A missing calendar leaves the label unchanged.
        startDate?.takeIf { it.calendar != null }?.let {
            val dateDesc = AlmanacRepository.getInstance()
                .getDateText(it.calendar)
            val startDateText = it.getFormatStr("yyyy-MM-dd") +
                    "  " + it.getWeekStr() +
                    "  " + dateDesc
            binding.tvStartTime.text = startDateText
        }

        endDate?.takeIf { it.calendar != null }?.let {
            val dateDesc = AlmanacRepository.getInstance()
                .getDateText(it.calendar)
            val endDateText = it.getFormatStr("yyyy-MM-dd") +
                    "  " + it.getWeekStr() +
                    "  " + dateDesc
            binding.tvEndTime.text = endDateText
        }

        // tvDesc is written only when findItem returns an entry with a description; otherwise it
        // keeps its previous text.
        AlmanacRepository.getInstance().findItem(keyword)?.let {
            if (it.description != null) {
                binding.tvDesc.text = StringBuilder()
                    .append(keyword ?: "")
                    .append(": ")
                    .append(it.description)
                    .toString()
            }
        }
    }

    fun showTotalCount(total: Int) {
        val text = "近期" + (if (yiMode) "宜" else "忌") + keyword + "的日子共有" + total + "天"
        val spannableString = SpannableString(text)
        // Locates the count inside the sentence so that only those digits are styled. With total
        // 12, the span covers the two characters of "12".
        val start = text.indexOf(total.toString())
        val end = start + total.toString().length
        val primaryColor: Int = resources.getColor(R.color.color_primary)
        spannableString.setSpan(ForegroundColorSpan(primaryColor), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        // The count is enlarged to 30dp, converted to pixels.
        spannableString.setSpan(AbsoluteSizeSpan(ToastHelper.dpToPx(this@AlmanacQueryActivity,30f).toInt()), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.tvTotal.text = spannableString
    }

    fun updateTitle() {
        // With an empty or null keyword the title is left as laid out. Otherwise it becomes 宜 or 忌
        // followed by the keyword.
        if (!TextUtils.isEmpty(keyword)) {
            val prefix = if (yiMode) "宜" else "忌"
            binding.tvTitle.text = prefix + keyword
        }
    }
}
