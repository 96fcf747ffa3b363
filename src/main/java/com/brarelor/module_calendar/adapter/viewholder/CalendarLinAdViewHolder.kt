/*
 * Binds a horizontal image strip from the item's function list and scrolls it whenever the view
 * model's message LiveData emits. The observer is added when the item view attaches to a window
 * and removed when it detaches, so only attached holders react. bind sizes the strip to the screen
 * width and installs a new ImageAdapter each time.
 */
package com.brarelor.module_calendar.adapter.viewholder

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.ToastHelper
import com.brarelor.lib_base.data.FuncBean
import com.brarelor.module_calendar.adapter.ImageAdapter
import com.brarelor.module_calendar.data.CalendarUiData
import com.brarelor.module_calendar.databinding.ItemCalendarLinjiBinding
import com.brarelor.module_calendar.ui.CalendarViewModel

class CalendarLinAdViewHolder(private val viewModel: CalendarViewModel, private val fragment: Fragment,
                              private val binding: ItemCalendarLinjiBinding
) : RecyclerView.ViewHolder(binding.root) {
    private var adapter : ImageAdapter? = null
    /**
     * Holds the next target position for autoScroll. Across successive messages it cycles through
     * 0, 1, 0, 1.
     */
    private var scrollPosition = 0
    private var layoutManager: LinearLayoutManager = LinearLayoutManager(itemView.context)
    /**
     * A single stored instance lets removeObserver in the detach callback remove exactly the
     * observer that attach registered.
     */
    private val messageObserver = Observer<String> { autoScroll(it) }

    init {
        itemView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                // LiveData hands a newly active observer its latest value if one is set, so
                // re-attaching can trigger a scroll right away.
                viewModel.messageLiveData.observe(fragment.viewLifecycleOwner, messageObserver)
            }

            override fun onViewDetachedFromWindow(v: View) {
                viewModel.messageLiveData.removeObserver(messageObserver)
            }
        })
    }
    /**
     * Trace: starting at 0, it scrolls to 0 and stores 1, then scrolls to 1 and stores 2. The next
     * call resets 2 to 0.
     */
    private fun autoScroll(string: String){
        if (scrollPosition > 1){
            scrollPosition = 0
        }
        binding.calendarRecycler.smoothScrollToPosition(scrollPosition)
        scrollPosition += 1
    }
    fun bind(data: CalendarUiData) {
        // With a null func list, the holder keeps whatever size and adapter an earlier bind set.
        if (data.func != null){
            val mData: List<FuncBean> = data.func!!
            val displayMetrics = itemView.context.resources.displayMetrics
            val screenWidth = displayMetrics.widthPixels
            val padding = ToastHelper.dpToPx(itemView.context, 20f)
            val imageWidth = screenWidth - padding
            // Height keeps a fixed 4.907 width-to-height ratio. For example, a 1080 px screen with
            // 60 px padding gives a width of 1020 and a height of 1020 / 4.907 ≈ 207.9, which is
            // truncated to 207.
            val imageHeight = (imageWidth / 4.907).toInt()
            binding.calendarRecycler.layoutParams.width = imageWidth.toInt()
            binding.calendarRecycler.layoutParams.height = imageHeight
            adapter = ImageAdapter(mData)
            binding.calendarRecycler.also {
                    // The same layout manager instance is reused across binds; only the adapter is
                    // new.
                    it.layoutManager = layoutManager
                    it.adapter = adapter
            }
        }
    }
}
