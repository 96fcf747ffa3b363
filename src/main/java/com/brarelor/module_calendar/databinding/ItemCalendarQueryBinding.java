/*
 * Gives typed access to the views of the item_calendar_query layout and to its one data-binding
 * variable, a CalendarViewModel. A caller inflates it with inflate, then passes the view model
 * through setViewModel, which the concrete subclass implements; getViewModel returns whatever that
 * subclass stored in mViewModel.
 */
package com.brarelor.module_calendar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.brarelor.module_calendar.R;

public abstract class ItemCalendarQueryBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView extraIcon;

  @NonNull
  public final android.widget.LinearLayout layoutMain;

  @NonNull
  public final android.widget.LinearLayout dreamButton;

  /**
   * A LinearLayout here, unlike the TextView named yiJiButton in ItemCalendarLunarBinding.
   */
  @NonNull
  public final android.widget.LinearLayout yiJiButton;

  @NonNull
  public final android.widget.LinearLayout extraEntry;

  @NonNull
  public final android.widget.LinearLayout moreButton;

  /**
   * No adapter or layout manager is set in this class, so whoever inflates the item must supply
   * both before any rows appear.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  @NonNull
  public final android.widget.TextView tvTitle;

  @NonNull
  public final android.widget.TextView tvLayoutToday;

  /**
   * Written only by the concrete subclass; this class reads it but never assigns it.
   */
  @Bindable
  protected com.brarelor.module_calendar.ui.CalendarViewModel mViewModel;

  protected ItemCalendarQueryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView extraIcon,
      android.widget.LinearLayout layoutMain,
      android.widget.LinearLayout dreamButton,
      android.widget.LinearLayout yiJiButton,
      android.widget.LinearLayout extraEntry,
      android.widget.LinearLayout moreButton,
      androidx.recyclerview.widget.RecyclerView recyclerView,
      android.widget.TextView tvTitle,
      android.widget.TextView tvLayoutToday) {
    super(_bindingComponent, _root, _localFieldCount);
    this.extraIcon = extraIcon;
    this.layoutMain = layoutMain;
    this.dreamButton = dreamButton;
    this.yiJiButton = yiJiButton;
    this.extraEntry = extraEntry;
    this.moreButton = moreButton;
    this.recyclerView = recyclerView;
    this.tvTitle = tvTitle;
    this.tvLayoutToday = tvLayoutToday;
  }

  /**
   * Null is accepted and clears the variable.
   */
  public abstract void setViewModel(@Nullable com.brarelor.module_calendar.ui.CalendarViewModel viewModel);

  @Nullable
  public com.brarelor.module_calendar.ui.CalendarViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ItemCalendarQueryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Falls back to the app-wide default component, null unless one was registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCalendarQueryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.item_calendar_query; the view is attached to root only when attachToRoot
    // is true and root is non-null.
    return ViewDataBinding.<ItemCalendarQueryBinding>inflateInternal(inflater, R.layout.item_calendar_query, root, attachToRoot, component);
  }
}
