/*
 * Inflates the activity_history_today layout, or takes a view that is already inflated, and looks
 * up each required child by its id. It returns one object whose final fields hold those views, so
 * callers can use them directly. Both inflate overloads end in bind, which is the only place the
 * lookups happen. bind either returns an instance with every field filled or throws, so a field is
 * never null after construction. The root view is cast to LinearLayout, so the layout's top
 * element must be one.
 */
package com.brarelor.module_mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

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
public final class ActivityHistoryTodayBinding implements ViewBinding {
  /**
   * The inflated top-level view that getRoot returns. Its type is LinearLayout because bind casts
   * the root to that class.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivHistoryTodayBack;

  @NonNull
  public final ImageView ivHistoryTodayLeft;

  @NonNull
  public final ImageView ivHistoryTodayRight;

  @NonNull
  public final LinearLayout lyHistoryTodayEmpty;

  @NonNull
  public final ProgressBar proHistoryToday;

  @NonNull
  public final RecyclerView rvHistoryTodayList;

  /**
   * Plain View type: bind accepts whatever view class carries the status_bar_view id.
   */
  @NonNull
  public final View statusBarView;

  @NonNull
  public final TextView tvHistoryTodayLeft;

  @NonNull
  public final TextView tvHistoryTodayRight;

  @NonNull
  public final TextView tvHistoryTodayTitle;

  @NonNull
  public final TextView tvHistoryTodayToToday;

  /**
   * Stores the views as given, without checks. Calling bind is the route that guarantees each view
   * was actually found.
   */
  public ActivityHistoryTodayBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivHistoryTodayBack, @NonNull ImageView ivHistoryTodayLeft,
      @NonNull ImageView ivHistoryTodayRight, @NonNull LinearLayout lyHistoryTodayEmpty,
      @NonNull ProgressBar proHistoryToday, @NonNull RecyclerView rvHistoryTodayList,
      @NonNull View statusBarView, @NonNull TextView tvHistoryTodayLeft,
      @NonNull TextView tvHistoryTodayRight, @NonNull TextView tvHistoryTodayTitle,
      @NonNull TextView tvHistoryTodayToToday) {
    this.rootView = rootView;
    this.ivHistoryTodayBack = ivHistoryTodayBack;
    this.ivHistoryTodayLeft = ivHistoryTodayLeft;
    this.ivHistoryTodayRight = ivHistoryTodayRight;
    this.lyHistoryTodayEmpty = lyHistoryTodayEmpty;
    this.proHistoryToday = proHistoryToday;
    this.rvHistoryTodayList = rvHistoryTodayList;
    this.statusBarView = statusBarView;
    this.tvHistoryTodayLeft = tvHistoryTodayLeft;
    this.tvHistoryTodayRight = tvHistoryTodayRight;
    this.tvHistoryTodayTitle = tvHistoryTodayTitle;
    this.tvHistoryTodayToToday = tvHistoryTodayToToday;
  }

  /**
   * Returns the stored root, so every call yields the same instance.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent and no attaching. The inflater therefore has no parent to build layout params
   * from for the root.
   */
  @NonNull
  public static ActivityHistoryTodayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHistoryTodayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot set to false even when attaching is requested. The parent still
    // supplies layout params, the add is done by hand below, and root stays the inflated layout
    // rather than the parent the inflater would return.
    View root = inflater.inflate(R.layout.activity_history_today, parent, false);
    // parent is marked nullable, but it must be non-null whenever attachToParent is true, or
    // addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each child in turn inside the labeled block, updating id before every lookup. The
   * first miss breaks out of the block with id still naming the absent view. For example, if
   * rvHistoryToday_list is not found, the five earlier lookups succeeded, and id holds
   * R.id.rvHistoryToday_list when the exception is built.
   */
  @NonNull
  public static ActivityHistoryTodayBinding bind(@NonNull View rootView) {
    // Declared outside the block so that its last value survives the break and can be reported.
    int id;
    missingId: {
      id = R.id.ivHistoryToday_back;
      AppCompatImageView ivHistoryTodayBack = ViewBindings.findChildViewById(rootView, id);
      if (ivHistoryTodayBack == null) {
        break missingId;
      }

      id = R.id.ivHistoryToday_left;
      ImageView ivHistoryTodayLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivHistoryTodayLeft == null) {
        break missingId;
      }

      id = R.id.ivHistoryToday_right;
      ImageView ivHistoryTodayRight = ViewBindings.findChildViewById(rootView, id);
      if (ivHistoryTodayRight == null) {
        break missingId;
      }

      id = R.id.lyHistoryToday_empty;
      LinearLayout lyHistoryTodayEmpty = ViewBindings.findChildViewById(rootView, id);
      if (lyHistoryTodayEmpty == null) {
        break missingId;
      }

      id = R.id.proHistoryToday;
      ProgressBar proHistoryToday = ViewBindings.findChildViewById(rootView, id);
      if (proHistoryToday == null) {
        break missingId;
      }

      id = R.id.rvHistoryToday_list;
      RecyclerView rvHistoryTodayList = ViewBindings.findChildViewById(rootView, id);
      if (rvHistoryTodayList == null) {
        break missingId;
      }

      id = R.id.status_bar_view;
      View statusBarView = ViewBindings.findChildViewById(rootView, id);
      if (statusBarView == null) {
        break missingId;
      }

      id = R.id.tvHistoryToday_left;
      TextView tvHistoryTodayLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvHistoryTodayLeft == null) {
        break missingId;
      }

      id = R.id.tvHistoryToday_right;
      TextView tvHistoryTodayRight = ViewBindings.findChildViewById(rootView, id);
      if (tvHistoryTodayRight == null) {
        break missingId;
      }

      id = R.id.tvHistoryToday_title;
      TextView tvHistoryTodayTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHistoryTodayTitle == null) {
        break missingId;
      }

      id = R.id.tvHistoryToday_to_today;
      TextView tvHistoryTodayToToday = ViewBindings.findChildViewById(rootView, id);
      if (tvHistoryTodayToToday == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeed. The cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new ActivityHistoryTodayBinding((LinearLayout) rootView, ivHistoryTodayBack,
          ivHistoryTodayLeft, ivHistoryTodayRight, lyHistoryTodayEmpty, proHistoryToday,
          rvHistoryTodayList, statusBarView, tvHistoryTodayLeft, tvHistoryTodayRight,
          tvHistoryTodayTitle, tvHistoryTodayToToday);
    }
    // getResourceName turns the numeric id into its readable package:type/name form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view fails here, at bind time, instead of showing up later as a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
