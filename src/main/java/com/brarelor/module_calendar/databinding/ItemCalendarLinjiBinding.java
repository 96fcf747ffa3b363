/*
 * Binds a layout whose root view is itself the RecyclerView. inflate builds that layout and passes
 * the root to bind, which casts it and returns the binding. No child lookup takes place, so
 * rootView and calendarRecycler refer to one and the same object.
 */
package com.brarelor.module_calendar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.brarelor.module_calendar.R;

public final class ItemCalendarLinjiBinding implements ViewBinding {
  @NonNull
  public final RecyclerView rootView;

  @NonNull
  public final RecyclerView calendarRecycler;

  public ItemCalendarLinjiBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView calendarRecycler) {
    this.rootView = rootView;
    this.calendarRecycler = calendarRecycler;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCalendarLinjiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added afterwards only if requested; in that case parent
    // must be non-null.
    View root = inflater.inflate(R.layout.item_calendar_linji, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCalendarLinjiBinding bind(@NonNull View rootView) {
    // An explicit null check gives a NullPointerException that names the argument, before the cast
    // below is reached.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is used directly as the recycler, so a root of any other type throws
    // ClassCastException here.
    RecyclerView calendarRecycler = (RecyclerView) rootView;

    return new ItemCalendarLinjiBinding((RecyclerView) rootView, calendarRecycler);
  }
}
