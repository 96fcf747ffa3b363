/*
 * Renders the calendar's query section: three fixed buttons, a 4-column grid of function entries,
 * and an optional extra entry shown outside the grid. bindData hides the whole section when the
 * function list is null or empty. When the count is not a multiple of 4, it moves the last item
 * into the extra entry; the rest are sorted and submitted to the adapter. Each click handler first
 * navigates, sends an event or hands off to AdClickHandler, then reports an analytics event
 * through trackQueryClick.
 */
package com.brarelor.module_calendar.adapter.viewholder

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ad.AdClickHandler
import app.common.ImageLoader
import app.common.Logger2
import app.constants.EventNames
import com.brarelor.lib_base.MainViewModel
import com.brarelor.lib_base.adapter.CalendarQueryAdapter
import com.brarelor.lib_base.data.FuncBean
import com.brarelor.module_calendar.data.CalendarUiData
import com.brarelor.module_calendar.databinding.ItemCalendarQueryBinding
import com.brarelor.module_calendar.ui.CalendarViewModel
import com.umeng.analytics.MobclickAgent
import com.alibaba.android.arouter.launcher.ARouter

class CalendarQueryViewHolder(
    private val binding: ItemCalendarQueryBinding,
    private val viewModel: CalendarViewModel,
    private val mainViewModel: MainViewModel
) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Built once per holder and attached to the grid in init; bindData updates it through a safe
     * call, so a null adapter just skips the list update.
     */
    var adapter: CalendarQueryAdapter? =
        CalendarQueryAdapter(viewModel)

    init {
        // 设置 RecyclerView
        binding.recyclerView.layoutManager = GridLayoutManager(itemView.context, 4)
        binding.recyclerView.adapter = adapter
        binding.yiJiButton.setOnClickListener{
            onYiJiClick(it)
        }
        binding.moreButton.setOnClickListener{
            onMoreClick(it)
        }
        binding.dreamButton.setOnClickListener {
            onDreamClick(it)
        }
    }

    private fun onYiJiClick(view: View) {
        // 路由到吉日页面
        ARouter.getInstance().build("/almanac/yiJiDetail").navigation()
        trackQueryClick("吉日查询")

    }
    private fun onMoreClick(view: View) {
        //查询更多
        mainViewModel.sendEvent(EventNames.MoreEvent)
        trackQueryClick("查看更多")

    }
    private fun onDreamClick(view: View){
        // 路由到周公解梦页面
        ARouter.getInstance().build("/wnl/dream").navigation()
        trackQueryClick("周公解梦")
    }
    /**
     * Only wired to the extra entry's icon in bindData; a null title is tracked as "ad".
     */
    private fun onFuncClick(funcBean: FuncBean?, view: View) {
        //这是点击最后一个特殊的功能入口
        AdClickHandler.getInstance()?.handleFunc(funcBean)
        trackQueryClick(funcBean?.title)

    }
    fun bindData(data: CalendarUiData) {
        val func = data.func
        if (func.isNullOrEmpty()) {
            binding.layoutMain.visibility = View.GONE
            return
        }
        binding.layoutMain.visibility = View.VISIBLE
        val sourList: MutableList<FuncBean> = mutableListOf()
        Logger2.debug("size ++++ ${func.size}")
        val size = func.size
        // Example: 9 items gives 9 % 4 = 1, so items 0..7 fill two full grid rows and item 8
        // becomes the extra entry; 10 items would put 9 in the grid and the last one outside it.
        if (size % 4 != 0) {
            for (i in 0 until size - 1) {
                // Null elements are dropped from the grid rather than shown as empty cells.
                func[i]?.let { sourList.add(it) }
            }

            // 取最后一个特殊功能
            val funcBean = func[size -1]
            binding.extraEntry.visibility = View.VISIBLE
            ImageLoader.loadUrl(
                binding.root.context,
                binding.extraIcon,
                funcBean.imgUrl
            )
            binding.tvTitle.text = funcBean.title
            // The listener is set again on every bind so it captures the current last item, not
            // one from an earlier bind.
            binding.extraIcon.setOnClickListener{
                onFuncClick(funcBean, it)
            }


        } else {
            // 如果可以被 4 整除，就全部显示，不需要 extra 处理
            binding.extraEntry.visibility = View.GONE
            sourList.addAll(func)
        }
        // Sorts by FuncBean's natural ordering, so grid order can differ from the order the data
        // arrived in.
        sourList.sort()
        adapter?.submitList(sourList)

    }

    private fun trackQueryClick(key: String?){
        val hashMap = HashMap<String, String>()
        // A missing key is reported as "ad" instead of being left out of the event.
        hashMap["key_main_query"] = key ?: "ad"
        MobclickAgent.onEvent(itemView.context, "id_main", hashMap)
    }
}
