/*
 * Inflates the activity_solar_terms_detail layout and holds its five required child views, with a
 * ConstraintLayout as the root. Both inflate overloads pass the inflated view to bind. bind
 * resolves every id in order and either constructs the instance or throws, naming the first id it
 * could not find. Callers then reach the back button, the title and content text, and the two
 * plain views directly through the fields.
 */
package com.brarelor.module_mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarelor.module_mine.R;

/**
 * Provides references to the views in the layout file once it is inflated,
 * making it simpler to access them without having to call findViewById().
 */
public final class ActivitySolarTermsDetailBinding implements ViewBinding {
  /**
   * Top-level view. bind casts the root to ConstraintLayout, so the layout must start with one.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final View statusBarView;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  /**
   * Typed as a plain View, so any view class with the v_top id satisfies bind.
   */
  @NonNull
  public final View vTop;

  /**
   * Stores the views unchecked. Only bind confirms they were found.
   */
  public ActivitySolarTermsDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivBack, @NonNull View statusBarView,
      @NonNull TextView tvContent, @NonNull TextView tvTitle, @NonNull View vTop) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.statusBarView = statusBarView;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
    this.vTop = vTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching.
   */
  @NonNull
  public static ActivitySolarTermsDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySolarTermsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the layout itself. The parent, when given,
    // only shapes its layout params until addView runs.
    View root = inflater.inflate(R.layout.activity_solar_terms_detail, parent, false);
    // Requires a non-null parent when true, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each of the five lookups sets id before searching and breaks on null, so the failing id is
   * known after the block. For example, a missing tv_content stops the search at the third lookup,
   * and that name goes into the exception.
   */
  @NonNull
  public static ActivitySolarTermsDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_back;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.status_bar_view;
      View statusBarView = ViewBindings.findChildViewById(rootView, id);
      if (statusBarView == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_top;
      View vTop = ViewBindings.findChildViewById(rootView, id);
      if (vTop == null) {
        break missingId;
      }

      // Only reached when all five views were found.
      return new ActivitySolarTermsDetailBinding((ConstraintLayout) rootView, ivBack, statusBarView,
          tvContent, tvTitle, vTop);
    }
    // Resolves the id of the first missing view to its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
