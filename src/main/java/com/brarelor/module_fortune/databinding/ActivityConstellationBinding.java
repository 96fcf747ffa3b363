/*
 * Binds the activity_constellation layout. inflate creates the view tree without letting the
 * inflater attach it and adds it to the parent only on request. bind then finds each required id
 * in a fixed order, stops at the first one that cannot be found and throws with its resource name.
 * Otherwise it wraps the found views in a holder whose root is the ConstraintLayout, and callers
 * reach the views through its final fields and getRoot.
 */
package com.brarelor.module_fortune.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.brarelor.module_fortune.R;

/**
 * When built through bind, every field is non-null, because bind refuses to construct an instance
 * if any lookup fails.
 */
public final class ActivityConstellationBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imgBack;

  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final View statusBarView;

  @NonNull
  public final TabLayout tbLayoutConstellation;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final ViewPager2 viewPagerConstellation;

  /**
   * The constructor stores the given references without checking them; only bind guarantees that
   * they are non-null.
   */
  public ActivityConstellationBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull CoordinatorLayout coordinator,
      @NonNull AppCompatImageView imgBack, @NonNull ImageView imgIcon, @NonNull View statusBarView,
      @NonNull TabLayout tbLayoutConstellation, @NonNull TextView tvDesc, @NonNull TextView tvName,
      @NonNull TextView tvTitle, @NonNull ViewPager2 viewPagerConstellation) {
    this.rootView = rootView;
    this.imgBack = imgBack;
    this.imgIcon = imgIcon;
    this.statusBarView = statusBarView;
    this.tbLayoutConstellation = tbLayoutConstellation;
    this.tvDesc = tvDesc;
    this.tvName = tvName;
    this.viewPagerConstellation = viewPagerConstellation;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityConstellationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConstellationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout's own root rather than the parent, which
    // is what bind needs; the parent still supplies layout parameters.
    View root = inflater.inflate(R.layout.activity_constellation, parent, false);
    // With attachToParent true, parent must be non-null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConstellationBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // Each break leaves this block with id holding the failed lookup, skipping the return and
    // landing on the throw below.
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.coordinator;
      CoordinatorLayout coordinator = ViewBindings.findChildViewById(rootView, id);
      if (coordinator == null) {
        break missingId;
      }

      id = R.id.img_back;
      AppCompatImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.img_icon;
      ImageView imgIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgIcon == null) {
        break missingId;
      }

      id = R.id.status_bar_view;
      View statusBarView = ViewBindings.findChildViewById(rootView, id);
      if (statusBarView == null) {
        break missingId;
      }

      id = R.id.tb_layout_constellation;
      TabLayout tbLayoutConstellation = ViewBindings.findChildViewById(rootView, id);
      if (tbLayoutConstellation == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_pager_constellation;
      ViewPager2 viewPagerConstellation = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerConstellation == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a ConstraintLayout, otherwise a
      // ClassCastException is thrown here.
      return new ActivityConstellationBinding((ConstraintLayout) rootView, appBar, coordinator,
          imgBack, imgIcon, statusBarView, tbLayoutConstellation, tvDesc, tvName, tvTitle,
          viewPagerConstellation);
    }
    // getResourceName gives the full "package:id/entry" form, such as one ending in id/tv_title.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so it passes out of inflate as well as bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
