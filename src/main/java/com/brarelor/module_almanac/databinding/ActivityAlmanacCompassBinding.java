/*
 * Holds typed references to the root and the ten child views of activity_almanac_compass. inflate
 * inflates the layout without attaching it, optionally adds it to the parent itself, and hands the
 * root to bind. bind looks up every required child by id and throws a NullPointerException naming
 * the first id it cannot find.
 */
package com.brarelor.module_almanac.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.brarelor.lib_base.weight.CompassView;
import android.view.View;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.brarelor.module_almanac.R;

public final class ActivityAlmanacCompassBinding implements ViewBinding {
  /**
   * The root is private and is exposed through getRoot, typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View statusBarView;

  @NonNull
  public final AppCompatImageView imgBack;

  @NonNull
  public final CompassView compassView;

  @NonNull
  public final TextView tvCaiShenBtn;

  @NonNull
  public final TextView tvXiShenBtn;

  @NonNull
  public final TextView tvFuShenBtn;

  @NonNull
  public final TextView tvYangGuiBtn;

  @NonNull
  public final TextView tvYinGuiBtn;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvLabel;

  /**
   * The constructor is private, so instances come only from bind, after every view has been found.
   */
  private ActivityAlmanacCompassBinding(@NonNull ConstraintLayout rootView, @NonNull View statusBarView, @NonNull AppCompatImageView imgBack, @NonNull CompassView compassView, @NonNull TextView tvCaiShenBtn, @NonNull TextView tvXiShenBtn, @NonNull TextView tvFuShenBtn, @NonNull TextView tvYangGuiBtn, @NonNull TextView tvYinGuiBtn, @NonNull TextView tvDesc, @NonNull TextView tvLabel) {
    this.rootView = rootView;
    this.statusBarView = statusBarView;
    this.imgBack = imgBack;
    this.compassView = compassView;
    this.tvCaiShenBtn = tvCaiShenBtn;
    this.tvXiShenBtn = tvXiShenBtn;
    this.tvFuShenBtn = tvFuShenBtn;
    this.tvYangGuiBtn = tvYangGuiBtn;
    this.tvYinGuiBtn = tvYinGuiBtn;
    this.tvDesc = tvDesc;
    this.tvLabel = tvLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAlmanacCompassBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes have no parent from which to build
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAlmanacCompassBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attachToRoot false, so inflate returns the layout's own
    // root for bind rather than the parent. Attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_almanac_compass, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAlmanacCompassBinding bind(@NonNull View rootView) {
    // This records the id currently being looked up, so after a break the exception names exactly
    // that view.
    int id;
    // Any missing view breaks out of this labeled block to the throw; only when all ten views are
    // found does the method return.
    missingId: {
      id = R.id.status_bar_view;
      // findChildViewById searches the root's descendants, not the root itself.
      View statusBarView = ViewBindings.findChildViewById(rootView, id);
      if (statusBarView == null) {
        break missingId;
      }

      id = R.id.img_back;
      AppCompatImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.compass_view;
      CompassView compassView = ViewBindings.findChildViewById(rootView, id);
      if (compassView == null) {
        break missingId;
      }

      id = R.id.tv_cai_shen_btn;
      TextView tvCaiShenBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvCaiShenBtn == null) {
        break missingId;
      }

      id = R.id.tv_xi_shen_btn;
      TextView tvXiShenBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvXiShenBtn == null) {
        break missingId;
      }

      id = R.id.tv_fu_shen_btn;
      TextView tvFuShenBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvFuShenBtn == null) {
        break missingId;
      }

      id = R.id.tv_yang_gui_btn;
      TextView tvYangGuiBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvYangGuiBtn == null) {
        break missingId;
      }

      id = R.id.tv_yin_gui_btn;
      TextView tvYinGuiBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvYinGuiBtn == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_label;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      // The root view must be a ConstraintLayout, otherwise the cast throws ClassCastException.
      return new ActivityAlmanacCompassBinding((ConstraintLayout) rootView, statusBarView, imgBack, compassView, tvCaiShenBtn, tvXiShenBtn, tvFuShenBtn, tvYangGuiBtn, tvYinGuiBtn, tvDesc, tvLabel);
    }
    // getResourceName gives the full package:type/entry name of the id that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
