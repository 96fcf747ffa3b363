/*
 * Inflates the activity_holiday_all layout and collects its five required children into final
 * fields of one object. Both inflate overloads delegate to bind, which finds every child by id and
 * either builds the instance or throws. The root view must be a LinearLayout because bind casts it
 * to that type.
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
public final class ActivityHolidayAllBinding implements ViewBinding {
  /**
   * The inflated top-level view, returned by getRoot and cast to LinearLayout in bind.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivHolidayAllBack;

  @NonNull
  public final LinearLayout lyHolidayAllEmpty;

  @NonNull
  public final ProgressBar proHolidayAll;

  @NonNull
  public final RecyclerView rvHolidayAllList;

  @NonNull
  public final View statusBarView;

  /**
   * Assigns the views without validation. Instances built through bind are guaranteed to have
   * every view present.
   */
  public ActivityHolidayAllBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivHolidayAllBack, @NonNull LinearLayout lyHolidayAllEmpty,
      @NonNull ProgressBar proHolidayAll, @NonNull RecyclerView rvHolidayAllList,
      @NonNull View statusBarView) {
    this.rootView = rootView;
    this.ivHolidayAllBack = ivHolidayAllBack;
    this.lyHolidayAllEmpty = lyHolidayAllEmpty;
    this.proHolidayAll = proHolidayAll;
    this.rvHolidayAllList = rvHolidayAllList;
    this.statusBarView = statusBarView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent and without attaching, so the root's layout params are not built
   * from a parent.
   */
  @NonNull
  public static ActivityHolidayAllBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHolidayAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout itself. Attaching,
    // when asked for, happens through addView below.
    View root = inflater.inflate(R.layout.activity_holiday_all, parent, false);
    // A true flag with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup first records its id, then breaks out of the labeled block on a null result. The
   * code after the block therefore knows which view was absent. For example, a layout without
   * proHolidayAll stops at the third lookup, and the message names that id.
   */
  @NonNull
  public static ActivityHolidayAllBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivHolidayAll_back;
      AppCompatImageView ivHolidayAllBack = ViewBindings.findChildViewById(rootView, id);
      if (ivHolidayAllBack == null) {
        break missingId;
      }

      id = R.id.lyHolidayAll_empty;
      LinearLayout lyHolidayAllEmpty = ViewBindings.findChildViewById(rootView, id);
      if (lyHolidayAllEmpty == null) {
        break missingId;
      }

      id = R.id.proHolidayAll;
      ProgressBar proHolidayAll = ViewBindings.findChildViewById(rootView, id);
      if (proHolidayAll == null) {
        break missingId;
      }

      id = R.id.rvHolidayAll_list;
      RecyclerView rvHolidayAllList = ViewBindings.findChildViewById(rootView, id);
      if (rvHolidayAllList == null) {
        break missingId;
      }

      id = R.id.status_bar_view;
      View statusBarView = ViewBindings.findChildViewById(rootView, id);
      if (statusBarView == null) {
        break missingId;
      }

      // Built only after all five lookups return non-null views.
      return new ActivityHolidayAllBinding((LinearLayout) rootView, ivHolidayAllBack,
          lyHolidayAllEmpty, proHolidayAll, rvHolidayAllList, statusBarView);
    }
    // Converts the id of the first missing view into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
