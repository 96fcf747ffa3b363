/*
 * Binds the almanac_fragment layout and exposes its ConstraintLayout root, the recycler_almanac
 * RecyclerView and a status bar view. inflate creates the layout and hands it to bind. bind checks
 * in turn that six child ids exist, including iv_ad_right, iv_today, tv_title and view_top, before
 * it builds the binding. The first missing id stops the checks and is reported in a
 * NullPointerException.
 */
package com.brarelor.module_almanac.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarelor.module_almanac.R;

public final class AlmanacFragmentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerAlmanac;

  @NonNull
  public final View statusBarView;

  public AlmanacFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivAdRight, @NonNull AppCompatImageView ivToday,
      @NonNull RecyclerView recyclerAlmanac, @NonNull View statusBarView,
      @NonNull TextView tvTitle, @NonNull View viewTop) {
    this.rootView = rootView;
    this.recyclerAlmanac = recyclerAlmanac;
    this.statusBarView = statusBarView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlmanacFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets attachToRoot false so it returns the layout root itself, with the parent
    // supplying only layout params. The caller's attachToParent flag is applied by addView below,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.almanac_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlmanacFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup records its id before searching, so breaking out of this block leaves id
    // pointing at the view that was null. All six lookups must succeed for a binding to be built.
    missingId: {
      id = R.id.iv_ad_right;
      AppCompatImageView ivAdRight = ViewBindings.findChildViewById(rootView, id);
      if (ivAdRight == null) {
        break missingId;
      }

      id = R.id.iv_today;
      AppCompatImageView ivToday = ViewBindings.findChildViewById(rootView, id);
      if (ivToday == null) {
        break missingId;
      }

      id = R.id.recycler_almanac;
      RecyclerView recyclerAlmanac = ViewBindings.findChildViewById(rootView, id);
      if (recyclerAlmanac == null) {
        break missingId;
      }

      id = R.id.status_bar_view;
      View statusBarView = ViewBindings.findChildViewById(rootView, id);
      if (statusBarView == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_top;
      View viewTop = ViewBindings.findChildViewById(rootView, id);
      if (viewTop == null) {
        break missingId;
      }

      // The layout root must be a ConstraintLayout, otherwise this cast throws.
      return new AlmanacFragmentBinding((ConstraintLayout) rootView, ivAdRight, ivToday,
          recyclerAlmanac, statusBarView, tvTitle, viewTop);
    }
    // For example, if tv_title is absent the first four lookups succeed and id is left at
    // R.id.tv_title. Its full resource name is then appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
