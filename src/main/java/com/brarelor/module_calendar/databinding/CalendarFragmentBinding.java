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

import com.brarelor.module_calendar.R$layout;
import com.brarelor.module_calendar.ui.CalendarViewModel;
import com.brarelor.module_calendar.weight.nestrecyclerview.NoTouchRecyclerView;

public abstract class CalendarFragmentBinding extends ViewDataBinding {
  @NonNull
  public final Group groupTitle;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivTitle;

  @NonNull
  public final AppCompatImageView ivTv;

  @NonNull
  public final AppCompatImageView ivTvLeft;

  @NonNull
  public final AppCompatImageView ivTvRight;

  @NonNull
  public final AppCompatImageView ivTvText;

  @NonNull
  public final NoTouchRecyclerView rvSelectCalendar;

  @NonNull
  public final RelativeLayout rvTitle;

  @NonNull
  public final View vLine;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitleDate;

  @Bindable
  public CalendarViewModel mViewModel;

  public CalendarFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Group groupTitle, ImageView ivBg, ImageView ivTitle, AppCompatImageView ivTv,
      AppCompatImageView ivTvLeft, AppCompatImageView ivTvRight, AppCompatImageView unusedImageView,
      AppCompatImageView ivTvText, NoTouchRecyclerView rvSelectCalendar, RelativeLayout rvTitle,
      View vLine, TextView tvTitle, TextView tvTitleDate, View wnlStatusBarView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.groupTitle = groupTitle;
    this.ivBg = ivBg;
    this.ivTitle = ivTitle;
    this.ivTv = ivTv;
    this.ivTvLeft = ivTvLeft;
    this.ivTvRight = ivTvRight;
    this.ivTvText = ivTvText;
    this.rvSelectCalendar = rvSelectCalendar;
    this.rvTitle = rvTitle;
    this.vLine = vLine;
    this.tvTitle = tvTitle;
    this.tvTitleDate = tvTitleDate;
  }

  public abstract void setViewModel(@Nullable CalendarViewModel viewModel);

  @NonNull
  public static CalendarFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CalendarFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CalendarFragmentBinding>inflateInternal(inflater, R$layout.calendar_fragment, root, attachToRoot, component);
  }
}
