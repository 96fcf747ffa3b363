/*
 * Holds typed references to the root, a status bar scrim, a back image and the hour list of
 * activity_almanac_hour. inflate inflates without attaching, optionally adds the root to the
 * parent, then calls bind. bind returns a binding only after all three children are found, and
 * otherwise throws.
 */
package com.brarelor.module_almanac.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.brarelor.module_almanac.R;

public final class ActivityAlmanacHourBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View statusBarScrim;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final RecyclerView listHour;

  private ActivityAlmanacHourBinding(@NonNull ConstraintLayout rootView, @NonNull View statusBarScrim, @NonNull AppCompatImageView ivBack, @NonNull RecyclerView listHour) {
    this.rootView = rootView;
    this.statusBarScrim = statusBarScrim;
    this.ivBack = ivBack;
    this.listHour = listHour;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAlmanacHourBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAlmanacHourBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToRoot false so that bind receives the layout's own root.
    // When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_almanac_hour, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAlmanacHourBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block to the throw, with id still holding the view that
    // was not found.
    missingId: {
      id = R.id.status_bar_scrim;
      View statusBarScrim = ViewBindings.findChildViewById(rootView, id);
      if (statusBarScrim == null) {
        break missingId;
      }

      id = R.id.iv_back;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.list_hour;
      // Like the other lookups, this one searches below the root, and the view found must be a
      // RecyclerView.
      RecyclerView listHour = ViewBindings.findChildViewById(rootView, id);
      if (listHour == null) {
        break missingId;
      }

      // The root view must be a ConstraintLayout, otherwise the cast throws ClassCastException.
      return new ActivityAlmanacHourBinding((ConstraintLayout) rootView, statusBarScrim, ivBack, listHour);
    }
    // The message carries the full resource name of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
