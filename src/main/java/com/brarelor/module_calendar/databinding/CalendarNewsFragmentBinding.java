/*
 * Declares the news list screen binding. It holds the empty text, progress bar, list and
 * swipe-refresh views plus a bindable loading flag. It inflates R.layout.calendar_news_fragment
 * through ViewDataBinding so that the data binding library builds the concrete binding. Subclasses
 * implement setLoading, and isLoading returns the stored flag.
 */
package com.brarelor.module_calendar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.brarelor.module_calendar.R;

public abstract class CalendarNewsFragmentBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView emptyText;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @Bindable
  public boolean mLoading;

  public CalendarNewsFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView emptyText, ProgressBar loading, RecyclerView recyclerView,
      SwipeRefreshLayout swipeRefreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyText = emptyText;
    this.loading = loading;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @NonNull
  public static CalendarNewsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the library's default DataBindingComponent, which is null when none has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CalendarNewsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout resource chosen here decides which concrete binding class is created and cast to
    // this type.
    return ViewDataBinding.<CalendarNewsFragmentBinding>inflateInternal(inflater, R.layout.calendar_news_fragment, root, attachToRoot, component);
  }

  public abstract void setLoading(boolean loading);
  public boolean isLoading() {
    return mLoading;
  }
}
