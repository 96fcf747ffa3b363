/*
 * Binds the query screen's root ConstraintLayout to ten child views: a back image, title and
 * description texts, start and end time rows with their texts, a switch, a total text and a
 * RecyclerView. Every inflate overload inflates the activity_query layout and hands the result to
 * bind. bind looks each child up by id in the order the fields are declared and throws a
 * NullPointerException that names the first id it cannot find. The fields are final, so a caller
 * can read views from the binding but cannot swap them; getting new references means calling bind
 * again on a view tree.
 */
package com.brarelor.module_almanac.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.brarelor.module_almanac.R;

public final class ActivityQueryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final LinearLayout linearStartTime;

  @NonNull
  public final TextView tvStartTime;

  @NonNull
  public final LinearLayout linearEndTime;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final SwitchCompat imgSwitch;

  @NonNull
  public final TextView tvTotal;

  @NonNull
  public final RecyclerView recyclerYiJiQuery;

  private ActivityQueryBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView ivBack, @NonNull TextView tvTitle, @NonNull TextView tvDesc, @NonNull LinearLayout linearStartTime, @NonNull TextView tvStartTime, @NonNull LinearLayout linearEndTime, @NonNull TextView tvEndTime, @NonNull SwitchCompat imgSwitch, @NonNull TextView tvTotal, @NonNull RecyclerView recyclerYiJiQuery) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.tvTitle = tvTitle;
    this.tvDesc = tvDesc;
    this.linearStartTime = linearStartTime;
    this.tvStartTime = tvStartTime;
    this.linearEndTime = linearEndTime;
    this.tvEndTime = tvEndTime;
    this.imgSwitch = imgSwitch;
    this.tvTotal = tvTotal;
    this.recyclerYiJiQuery = recyclerYiJiQuery;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQueryBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root takes no layout parameters from a parent, so the layout
    // params written on the root in the XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQueryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent only supplies layout parameters. The root
    // is attached by hand below, which lets bind always receive the layout's own root.
    View root = inflater.inflate(R.layout.activity_query, parent, false);
    // A true attachToParent needs a non-null parent; with a null parent, addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQueryBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run from iv_back to recycler_yi_ji_query, and only the first absent view in that
    // order is reported. For example, a layout missing both tv_desc and tv_total fails with a
    // message naming tv_desc.
    missingId: {
      id = R.id.iv_back;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.linear_start_time;
      LinearLayout linearStartTime = ViewBindings.findChildViewById(rootView, id);
      if (linearStartTime == null) {
        break missingId;
      }

      id = R.id.tv_start_time;
      TextView tvStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTime == null) {
        break missingId;
      }

      id = R.id.linear_end_time;
      LinearLayout linearEndTime = ViewBindings.findChildViewById(rootView, id);
      if (linearEndTime == null) {
        break missingId;
      }

      id = R.id.tv_end_time;
      TextView tvEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEndTime == null) {
        break missingId;
      }

      id = R.id.img_switch;
      SwitchCompat imgSwitch = ViewBindings.findChildViewById(rootView, id);
      if (imgSwitch == null) {
        break missingId;
      }

      id = R.id.tv_total;
      TextView tvTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvTotal == null) {
        break missingId;
      }

      id = R.id.recycler_yi_ji_query;
      RecyclerView recyclerYiJiQuery = ViewBindings.findChildViewById(rootView, id);
      if (recyclerYiJiQuery == null) {
        break missingId;
      }

      // The cast requires the root of activity_query to be a ConstraintLayout, otherwise
      // ClassCastException is thrown.
      return new ActivityQueryBinding((ConstraintLayout) rootView, ivBack, tvTitle, tvDesc, linearStartTime, tvStartTime, linearEndTime, tvEndTime, imgSwitch, tvTotal, recyclerYiJiQuery);
    }
    // The message carries the resource name of the id stored by the last lookup, which is the one
    // that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
