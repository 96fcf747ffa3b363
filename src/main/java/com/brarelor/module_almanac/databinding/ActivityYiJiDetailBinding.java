/*
 * Holds typed references to the views of the activity_yi_ji_detail layout: a back icon, a
 * ViewPager2 list, two radio buttons and a status bar scrim, all under a ConstraintLayout root.
 * Callers can inflate the layout through either inflate method, both of which end in bind. They
 * can also call bind directly on a view tree that is already inflated. bind looks up each required
 * child by id and throws an exception naming the first one it cannot find.
 */
package com.brarelor.module_almanac.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.brarelor.module_almanac.R;

public final class ActivityYiJiDetailBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final ViewPager2 listYiji;

  @NonNull
  public final RadioButton rbJi;

  @NonNull
  public final RadioButton rbYi;

  @NonNull
  public final View statusBarScrim;

  public ActivityYiJiDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivBack, @NonNull ViewPager2 listYiji,
      @NonNull RadioButton rbJi, @NonNull RadioButton rbYi, @NonNull RadioGroup rgYiJi,
      @NonNull View statusBarScrim) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.listYiji = listYiji;
    this.rbJi = rbJi;
    this.rbYi = rbYi;
    this.statusBarScrim = statusBarScrim;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityYiJiDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityYiJiDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attach stays
    // false so the call returns the inflated root rather than the parent, and any attaching
    // happens on the next lines.
    View root = inflater.inflate(R.layout.activity_yi_ji_detail, parent, false);
    // When attachToParent is true the caller must supply a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityYiJiDetailBinding bind(@NonNull View rootView) {
    // Each lookup stores its id here first, so after a break this holds the id of the view that
    // was not found.
    int id;
    // Lookups run in a fixed order, and the first null result breaks out of this labelled block.
    // All six ids, including rg_yi_ji, must resolve before a binding is returned.
    missingId: {
      id = R.id.iv_back;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.list_yiji;
      ViewPager2 listYiji = ViewBindings.findChildViewById(rootView, id);
      if (listYiji == null) {
        break missingId;
      }

      id = R.id.rb_ji;
      RadioButton rbJi = ViewBindings.findChildViewById(rootView, id);
      if (rbJi == null) {
        break missingId;
      }

      id = R.id.rb_yi;
      RadioButton rbYi = ViewBindings.findChildViewById(rootView, id);
      if (rbYi == null) {
        break missingId;
      }

      id = R.id.rg_yi_ji;
      RadioGroup rgYiJi = ViewBindings.findChildViewById(rootView, id);
      if (rgYiJi == null) {
        break missingId;
      }

      id = R.id.status_bar_scrim;
      View statusBarScrim = ViewBindings.findChildViewById(rootView, id);
      if (statusBarScrim == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ActivityYiJiDetailBinding((ConstraintLayout) rootView, ivBack, listYiji, rbJi,
          rbYi, rgYiJi, statusBarScrim);
    }
    // This is reached only after a break. For example, a missing rb_ji leaves id at R.id.rb_ji, so
    // the message ends with that resource's full name from getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
