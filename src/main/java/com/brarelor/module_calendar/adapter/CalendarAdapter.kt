/*
 * Builds the calendar screen's list of mixed rows from a fixed list of CalendarUiData. Each item's
 * type is turned into an integer view type, onCreateViewHolder inflates the matching layout and
 * holder for that integer, and onBindViewHolder picks the bind call by the holder's class.
 * Data-binding rows get the fragment's view lifecycle owner and the shared CalendarViewModel, and
 * some holders also get the MainViewModel. The list is read at each count and bind and is never
 * changed here.
 */
package com.brarelor.module_calendar.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.brarelor.lib_base.MainViewModel
import com.brarelor.lib_base.adapter.viewholder.EmptyViewHolder
import com.brarelor.lib_base.databinding.ItemAdBinding
import com.brarelor.lib_base.databinding.ItemEmptyBinding
import com.brarelor.module_calendar.adapter.viewholder.CalendarAdViewHolder
import com.brarelor.module_calendar.adapter.viewholder.CalendarConstellationViewHolder
import com.brarelor.module_calendar.adapter.viewholder.CalendarHolidayViewHolder
import com.brarelor.module_calendar.adapter.viewholder.CalendarHotViewHolder
import com.brarelor.module_calendar.adapter.viewholder.CalendarLinAdViewHolder
import com.brarelor.module_calendar.adapter.viewholder.CalendarLunarViewHolder
import com.brarelor.module_calendar.adapter.viewholder.CalendarNewViewHolder
import com.brarelor.module_calendar.adapter.viewholder.CalendarQueryViewHolder
import com.brarelor.module_calendar.adapter.viewholder.CalendarViewHolder
import com.brarelor.module_calendar.adapter.viewholder.CalendarYunViewHolder
import com.brarelor.module_calendar.data.CalendarUiData
import com.brarelor.module_calendar.databinding.ItemCalendarBinding
import com.brarelor.module_calendar.databinding.ItemCalendarConstellationBinding
import com.brarelor.module_calendar.databinding.ItemCalendarHolidayBinding
import com.brarelor.module_calendar.databinding.ItemCalendarLinjiBinding
import com.brarelor.module_calendar.databinding.ItemCalendarLunarBinding
import com.brarelor.module_calendar.databinding.ItemCalendarNewBinding
import com.brarelor.module_calendar.databinding.ItemCalendarQueryBinding
import com.brarelor.module_calendar.databinding.ItemCalendarYunBinding
import com.brarelor.module_calendar.ui.CalendarViewModel

/**
 * The fragment supplies the view lifecycle owner for data-binding rows and is passed into some
 * holders; both view models are shared by every row that takes them.
 */
class CalendarAdapter(
    private val fragment: Fragment,
    private val viewModel: CalendarViewModel,
    private val mainViewModel: MainViewModel,
    val list: List<CalendarUiData>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The size comes from the constructor list, so the list must hold its contents for as long as
     * this adapter is attached.
     */
    override fun getItemCount(): Int = list.size

    /**
     * Maps each CalendarType one-to-one to a companion constant. For example, an item of type
     * HOLIDAY gives 15, and onCreateViewHolder then builds a CalendarHolidayViewHolder.
     */
    override fun getItemViewType(position: Int): Int {

        // The when is used as a value, so the compiler demands a branch for every CalendarType; a
        // new type cannot be added without choosing a view type here.
        return when (list[position].type) {
            CalendarType.LUNAR -> {
                TYPE_LUNAR
            }

            CalendarType.CALENDAR -> {
                TYPE_CALENDAR
            }

            CalendarType.AD -> {
                TYPE_AD
            }

            CalendarType.CONSTELLATION -> {
                TYPE_CONSTELLATION
            }

            CalendarType.HOLIDAY -> {
                TYPE_HOLIDAY
            }

            CalendarType.HOT -> {
                TYPE_HOT
            }

            CalendarType.LINJI -> {
                TYPE_LINJI
            }

            CalendarType.QUERY -> {
                TYPE_QUERY
            }

            CalendarType.YUN -> {
                TYPE_YUN
            }

            CalendarType.NEW -> {
                TYPE_NEW
            }
        }
    }

    /**
     * Dispatches on the holder's runtime class rather than the view type, and the first matching
     * branch wins. CalendarNewViewHolder binds without the item. An EmptyViewHolder matches no
     * branch and is left unbound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is CalendarNewViewHolder -> {
                holder.bind()
            }

            is CalendarLunarViewHolder -> {
                holder.bindData(list[position])
            }

            is CalendarViewHolder -> {
                holder.bind(list[position])
            }

            is CalendarYunViewHolder -> {
                holder.bind(list[position])
            }

            is CalendarConstellationViewHolder -> {
                holder.bindData(list[position])
            }

            is CalendarQueryViewHolder -> {
                holder.bindData(list[position])
            }

            is CalendarAdViewHolder -> {
                holder.bindAd(list[position])
            }

            is CalendarLinAdViewHolder -> {
                holder.bind(list[position])
            }

            is CalendarHolidayViewHolder -> {
                holder.bind(list[position])
            }

            is CalendarHotViewHolder -> {
                holder.bind(list[position])
            }
        }
    }

    /**
     * Each branch inflates its layout into parent without attaching it, as RecyclerView requires,
     * and returns at once. Rows that use data binding get their owner and view model here, once
     * per holder, so bind only has to supply item data.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {


        when (viewType) {
            TYPE_NEW -> {
                return CalendarNewViewHolder(
                    ItemCalendarNewBinding.inflate(LayoutInflater.from(parent.context), parent, false), fragment
                )
            }

            TYPE_LUNAR -> {
                val viewDataBinding =
                    ItemCalendarLunarBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                // viewLifecycleOwner throws if the fragment has no view, so holders can only be
                // created while the fragment's view exists; LiveData in the layout then stops
                // updating when that view is destroyed.
                viewDataBinding.lifecycleOwner = fragment.viewLifecycleOwner
                viewDataBinding.viewModel = viewModel
                return CalendarLunarViewHolder(fragment, viewDataBinding)
            }

            TYPE_CALENDAR -> {
                val viewDataBinding =
                    ItemCalendarBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                viewDataBinding.lifecycleOwner = fragment.viewLifecycleOwner
                viewDataBinding.viewModel = viewModel
                return CalendarViewHolder(fragment, mainViewModel, viewDataBinding)
            }

            // TYPE_AD and TYPE_HOT inflate the same ItemAdBinding layout but wrap it in different
            // holders, so the two rows differ only in how they bind.
            TYPE_AD -> {
                return CalendarAdViewHolder(
                    ItemAdBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                )
            }

            TYPE_CONSTELLATION -> {
                val viewDataBinding =
                    ItemCalendarConstellationBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                viewDataBinding.lifecycleOwner = fragment.viewLifecycleOwner
                viewDataBinding.viewModel = viewModel
                return CalendarConstellationViewHolder(viewDataBinding)
            }

            TYPE_HOLIDAY -> {
                return CalendarHolidayViewHolder(
                    ItemCalendarHolidayBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                )
            }

            TYPE_HOT -> {
                return CalendarHotViewHolder(
                    ItemAdBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                )
            }

            // The holder for this row takes the view model and fragment directly; the binding gets
            // no lifecycle owner or view model here.
            TYPE_LINJI -> {
                return CalendarLinAdViewHolder(
                    viewModel,
                    fragment,
                    ItemCalendarLinjiBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                )
            }

            // This row's view model is set on the binding and also passed to the holder together
            // with the MainViewModel.
            TYPE_QUERY -> {
                val viewDataBinding =
                    ItemCalendarQueryBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                viewDataBinding.lifecycleOwner = fragment.viewLifecycleOwner
                viewDataBinding.viewModel = viewModel
                return CalendarQueryViewHolder(
                    viewDataBinding, viewModel, mainViewModel
                )
            }

            // The yun row gets only the MainViewModel, and its binding has no lifecycle owner set
            // here.
            TYPE_YUN -> {
                return CalendarYunViewHolder(
                    ItemCalendarYunBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                    mainViewModel
                )
            }
        }
        // Any view type outside the ten constants ends up here as an empty row, which
        // onBindViewHolder leaves unbound.
        return EmptyViewHolder(
            ItemEmptyBinding.inflate(LayoutInflater.from(parent.context), parent, false),
        )
    }

    // View type ids used by getItemViewType and onCreateViewHolder
    companion object {
        /**
         * Values must stay distinct, because onCreateViewHolder picks a layout by the integer
         * alone.
         */
        const val TYPE_CALENDAR = 11
        const val TYPE_LUNAR = 12
        const val TYPE_AD = 13
        const val TYPE_CONSTELLATION = 14
        const val TYPE_HOLIDAY = 15
        const val TYPE_HOT = 16
        const val TYPE_LINJI = 17
        const val TYPE_QUERY = 18
        const val TYPE_YUN = 19
        const val TYPE_NEW = 20
    }

}
