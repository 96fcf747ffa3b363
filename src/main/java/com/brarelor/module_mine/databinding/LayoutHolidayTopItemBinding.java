/*
 * Binds the layout_holiday_top_item layout, a ConstraintLayout root with two TextViews, tvBody and
 * tvTitle. bind checks three children in a fixed order: body text, title text, then the view
 * vLayout_holiday_bc. The first one missing ends the lookup with a NullPointerException that names
 * it. Only when all three are present is the binding built.
 */
package com.brarelor.module_mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarelor.module_mine.R;

public final class LayoutHolidayTopItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tvBody;

  @NonNull
  public final TextView tvTitle;

  public LayoutHolidayTopItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvBody,
      @NonNull TextView tvTitle, @NonNull View vLayoutHolidayBc) {
    this.rootView = rootView;
    this.tvBody = tvBody;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHolidayTopItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_holiday_top_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHolidayTopItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookups run in this order, so when several children are missing the message names the
      // first one. For example, with tvLayout_holiday_body present and tvLayout_holiday_title
      // absent, id is left at the title id and the error reports that.
      id = R.id.tvLayout_holiday_body;
      TextView tvBody = ViewBindings.findChildViewById(rootView, id);
      if (tvBody == null) {
        break missingId;
      }

      id = R.id.tvLayout_holiday_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // This view is required too: a layout without it fails here even if both text views were
      // found.
      id = R.id.vLayout_holiday_bc;
      View vLayoutHolidayBc = ViewBindings.findChildViewById(rootView, id);
      if (vLayoutHolidayBc == null) {
        break missingId;
      }

      // The root is cast only after all lookups succeed, so a missing child is reported before a
      // wrong root type.
      return new LayoutHolidayTopItemBinding((ConstraintLayout) rootView, tvBody, tvTitle,
          vLayoutHolidayBc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
