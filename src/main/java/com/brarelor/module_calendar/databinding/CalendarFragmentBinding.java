/*
 * Declares the abstract data binding for the calendar_fragment layout, exposing its views as
 * public final fields and a bindable CalendarViewModel. The inflate methods route through
 * ViewDataBinding.inflateInternal, which picks the concrete class through the module's mapper; for
 * this layout that is CalendarFragmentBindingImpl.
 */
package com.brarelor.module_calendar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brarelor.module_calendar.R;
import com.brarelor.module_calendar.ui.CalendarViewModel;
import com.brarelor.module_calendar.weight.nestrecyclerview.NoTouchRecyclerView;

public abstract class CalendarFragmentBinding extends ViewDataBinding {
  @NonNull
  public final Group groupBack;

  @NonNull
  public final ImageView imgFloat;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final AppCompatImageView ivPrev;

  @NonNull
  public final AppCompatImageView ivNext;

  @NonNull
  public final AppCompatImageView ivTop;

  @NonNull
  public final AppCompatImageView ivToday;

  @NonNull
  public final NoTouchRecyclerView recyclerView;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvDate;

  @Bindable
  public CalendarViewModel mViewModel;

  public CalendarFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Group groupBack, ImageView imgFloat, ImageView ivAdd, AppCompatImageView ivPrev,
      AppCompatImageView ivNext, AppCompatImageView ivTop, AppCompatImageView unusedImageView,
      AppCompatImageView ivToday, NoTouchRecyclerView recyclerView, RelativeLayout relativeLayout,
      View divider, TextView tvTitle, TextView tvDate, View wnlStatusBarView) {
    // Passes the component, root and local field count up to ViewDataBinding before the view
    // fields are assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.groupBack = groupBack;
    this.imgFloat = imgFloat;
    this.ivAdd = ivAdd;
    this.ivPrev = ivPrev;
    this.ivNext = ivNext;
    this.ivTop = ivTop;
    this.ivToday = ivToday;
    this.recyclerView = recyclerView;
    this.relativeLayout = relativeLayout;
    this.divider = divider;
    this.tvTitle = tvTitle;
    this.tvDate = tvDate;
  }

  public abstract void setViewModel(@Nullable CalendarViewModel viewModel);

  @NonNull
  public static CalendarFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default component held by DataBindingUtil; it may be null when none
    // has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CalendarFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The root view of calendar_fragment must carry the tag "layout/calendar_fragment_0", or
    // DataBinderMapperImpl throws an IllegalArgumentException during this call.
    return ViewDataBinding.<CalendarFragmentBinding>inflateInternal(inflater, R.layout.calendar_fragment, root, attachToRoot, component);
  }
}
