/*
 * Gives typed access to the almanac list screen's root ConstraintLayout and four child views: a
 * status bar scrim, a back image and two RecyclerViews. Every inflate overload ends in bind, and
 * bind can also be called directly on a view tree that is already inflated. bind looks up each
 * child by id in a fixed order and stops at the first one it cannot find. A binding therefore
 * exists only when all four views were found, and its fields never change after that.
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

public final class ActivityAlmanacModernBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View statusBarScrim;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final RecyclerView listModern;

  @NonNull
  public final RecyclerView listModernIndex;

  private ActivityAlmanacModernBinding(@NonNull ConstraintLayout rootView, @NonNull View statusBarScrim, @NonNull AppCompatImageView ivBack, @NonNull RecyclerView listModern, @NonNull RecyclerView listModernIndex) {
    this.rootView = rootView;
    this.statusBarScrim = statusBarScrim;
    this.ivBack = ivBack;
    this.listModern = listModern;
    this.listModernIndex = listModernIndex;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAlmanacModernBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAlmanacModernBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated with attachToRoot false even when a parent is given, so the parent only
    // supplies layout parameters. Attaching happens separately below, which means the returned
    // root is always the layout's own root and never the parent.
    View root = inflater.inflate(R.layout.activity_almanac_modern, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAlmanacModernBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the id that was
    // not found. Only a complete set of views reaches the return inside the block.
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

      id = R.id.list_modern;
      RecyclerView listModern = ViewBindings.findChildViewById(rootView, id);
      if (listModern == null) {
        break missingId;
      }

      id = R.id.list_modern_index;
      RecyclerView listModernIndex = ViewBindings.findChildViewById(rootView, id);
      if (listModernIndex == null) {
        break missingId;
      }

      // This cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ActivityAlmanacModernBinding((ConstraintLayout) rootView, statusBarScrim, ivBack, listModern, listModernIndex);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the exception
    // message says which view was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
