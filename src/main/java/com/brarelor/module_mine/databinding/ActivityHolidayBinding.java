/*
 * Inflates the activity_holiday layout and exposes its five required child views through final
 * fields. The inflate overloads funnel into bind, which checks each id in a fixed order. bind
 * returns a complete instance or throws a NullPointerException that names the first id it could
 * not find. The top element must be a LinearLayout, since bind casts the root to one.
 */
package com.brarelor.module_mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarelor.module_mine.R;

/**
 * Provides references to the views in the layout file once it is inflated,
 * making it simpler to access them without having to call findViewById().
 */
public final class ActivityHolidayBinding implements ViewBinding {
  /**
   * Top-level view of the layout. getRoot returns this same object on every call.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivHolidayBack;

  @NonNull
  public final LinearLayout lyHolidayEmpty;

  @NonNull
  public final ProgressBar proHoliday;

  @NonNull
  public final RecyclerView rvHolidayList;

  @NonNull
  public final View statusBarView;

  /**
   * Takes the views as given. bind is the path that checks each one exists before calling here.
   */
  public ActivityHolidayBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivHolidayBack, @NonNull LinearLayout lyHolidayEmpty,
      @NonNull ProgressBar proHoliday, @NonNull RecyclerView rvHolidayList,
      @NonNull View statusBarView) {
    this.rootView = rootView;
    this.ivHolidayBack = ivHolidayBack;
    this.lyHolidayEmpty = lyHolidayEmpty;
    this.proHoliday = proHoliday;
    this.rvHolidayList = rvHolidayList;
    this.statusBarView = statusBarView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No-parent form: nothing is attached, and no parent layout params are applied to the root.
   */
  @NonNull
  public static ActivityHolidayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHolidayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never lets the inflater attach, so root is the layout itself and not the parent. The
    // optional add happens explicitly afterwards.
    View root = inflater.inflate(R.layout.activity_holiday, parent, false);
    // When this is true, parent must not be null, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookup order sets which missing view gets reported. id is overwritten before each find,
   * and break skips the constructor call on the first null. With, say, status_bar_view absent, the
   * four earlier lookups pass and the message names status_bar_view.
   */
  @NonNull
  public static ActivityHolidayBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so the failing id is still readable after break.
    int id;
    missingId: {
      id = R.id.ivHoliday_back;
      AppCompatImageView ivHolidayBack = ViewBindings.findChildViewById(rootView, id);
      if (ivHolidayBack == null) {
        break missingId;
      }

      id = R.id.lyHoliday_empty;
      LinearLayout lyHolidayEmpty = ViewBindings.findChildViewById(rootView, id);
      if (lyHolidayEmpty == null) {
        break missingId;
      }

      id = R.id.proHoliday;
      ProgressBar proHoliday = ViewBindings.findChildViewById(rootView, id);
      if (proHoliday == null) {
        break missingId;
      }

      id = R.id.rvHoliday_list;
      RecyclerView rvHolidayList = ViewBindings.findChildViewById(rootView, id);
      if (rvHolidayList == null) {
        break missingId;
      }

      id = R.id.status_bar_view;
      View statusBarView = ViewBindings.findChildViewById(rootView, id);
      if (statusBarView == null) {
        break missingId;
      }

      // Runs only when every lookup found its view. A root that is not a LinearLayout makes the
      // cast fail.
      return new ActivityHolidayBinding((LinearLayout) rootView, ivHolidayBack, lyHolidayEmpty,
          proHoliday, rvHolidayList, statusBarView);
    }
    // getResourceName turns the int id into the readable name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
