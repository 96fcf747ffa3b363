/*
 * Lists stored reminders grouped by header, with an empty view when there is nothing current to
 * show. onCreate wires the buttons and list, then observes the database's reminder list; every
 * emission goes to handleRemindList, which either shows the empty state or hands off to
 * showGroupedReminds. That method drops reminders dated before today, deleting their calendar
 * events by title, and submits one group per distinct header among the rest. The headers set is
 * shared across emissions and cleared at the start of each grouping.
 */
package com.brarelor.module_mine.ui.remind

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.WindowCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.calendar.CalendarEventWriter
import com.alibaba.android.arouter.facade.annotation.Route
import com.brarelor.lib_base.base.BaseActivity
import com.brarelor.lib_base.core.db.CalendarDatabase
import com.brarelor.lib_base.core.db.mdoel.DBRemindModel
import com.brarelor.module_mine.R
import com.brarelor.module_mine.adapter.RemindListAdapter
import com.brarelor.module_mine.data.RemindGroupData
import app.common.InsetsListeners
import app.common.Logger2
import com.alibaba.android.arouter.launcher.ARouter
import java.util.ArrayList
import java.util.Calendar
import java.util.HashSet

@Route(path = "/mine/remind_list")
class RemindActivity : BaseActivity(), View.OnClickListener {
    var emptyView: LinearLayout? = null
    var adapter: RemindListAdapter? = null
    /**
     * Distinct headers of today's and later reminders; as a HashSet its iteration order, and so
     * the group order on screen, is not date order.
     */
    val headers: MutableSet<String> = HashSet()
    override fun onClick(v: View) {
        when (v.id) {
            R.id.ivRemind_back -> finish()
            R.id.ivRemind_add, R.id.btnRemind_add ->                 //跳转到编辑提醒页
                ARouter
                    .getInstance()
                    .build("/mine/remind_add")
                    .withString("type", "add")
                    .navigation()
        }
    }

    /**
     * Runs on each list the database emits; null or empty shows the empty view and clears the
     * adapter, anything else is grouped.
     */
    fun handleRemindList(remindList: List<DBRemindModel?>?) {
        Logger2.debug("RemindActivity ;   size = " + remindList?.size)
        if (remindList == null || remindList.isEmpty()) {
            emptyView?.visibility = View.VISIBLE
            adapter?.submitList(emptyList())
            return
        } else { //根据时间分组展示
            showGroupedReminds(remindList)
        }
    }

    fun showGroupedReminds(remindList: List<DBRemindModel?>) {
        val groupedReminds: MutableList<RemindGroupData> = ArrayList<RemindGroupData>()
        val calendar = Calendar.getInstance()
        val year = calendar[Calendar.YEAR]
        val month = calendar[Calendar.MONTH] + 1
        val day = calendar[Calendar.DAY_OF_MONTH]
        // dates packed as yyyyMMdd so they compare in calendar order
        val today = year * 10000 + month * 100 + day
        headers.clear()
        for (model in remindList) {
            // Example: a reminder on month 3 day 5 packs as year*10000+305, which is below day 12
            // of that month (year*10000+312), so it is skipped here.
            if (model == null || model.year * 10000 + model.month * 100 + model.day < today) {
                continue
            }
            // The non-null assertion throws if a current reminder has a null header.
            headers.add(model.header!!)
        }
        val groupSize = headers.size
        for (header in headers) {
            val data = RemindGroupData()
            data.header = header
            data.model = ArrayList()
            groupedReminds.add(data)
        }
        // Groups exist only when at least one reminder is dated today or later.
        if (groupedReminds.size > 0) {
            emptyView?.visibility = View.GONE
        } else {
            emptyView?.visibility = View.VISIBLE
            // Returning here skips the loop below, so past reminders' calendar events are deleted
            // only when some current reminder exists.
            adapter?.submitList(groupedReminds)
            return
        }
        for (model in remindList) {
            if (model == null) {
                continue
            }
            // Past reminders are never grouped; text and name are non-null asserted before
            // deletion.
            if (model.year * 10000 + model.month * 100 + model.day < today) { //删除指定日期的记事提醒类型事件
                if (model.type == "记事") {
                    CalendarEventWriter.deleteEventsByTitle(this, model.text!!)
                } else { //删除指定名字的其他类型事件
                    CalendarEventWriter.deleteEventsByTitle(this, model.name!!)
                }
                continue
            }
            // Headers are distinct and every current header was added to the set, so each current
            // reminder lands in exactly one group.
            for (i in 0 until groupSize) {
                val data = groupedReminds[i]
                if (model.header == data.header) {
                    data.model?.add(model)
                }
            }
        }
        adapter?.submitList(groupedReminds)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WindowCompat.setDecorFitsSystemWindows(window, false)
        setContentView(R.layout.activity_remind)
        val statusBar = findViewById<View>(R.id.status_bar_view)
        statusBar.setOnApplyWindowInsetsListener(InsetsListeners)
        emptyView = findViewById(R.id.lyRemind_empty)
        findViewById<AppCompatImageView>(R.id.ivRemind_back).setOnClickListener(this)
        findViewById<AppCompatImageView>(R.id.ivRemind_add).setOnClickListener(this)
        findViewById<TextView>(R.id.btnRemind_add).setOnClickListener(this)
        val rvRemindList = findViewById<RecyclerView>(R.id.rvRemind_list)
        val vertical = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        rvRemindList.setLayoutManager(vertical)
        adapter = RemindListAdapter(this)
        rvRemindList.adapter = adapter
        // Observes for this activity's lifecycle; if getDatabase, lunarDao or all yields null,
        // nothing is observed and no list is ever shown.
        CalendarDatabase.getDatabase(this)?.lunarDao?.all?.observe(this, Observer{ handleRemindList(it) })
    }

    companion object
}
