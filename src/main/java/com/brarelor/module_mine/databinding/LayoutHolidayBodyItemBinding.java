/*
 * Binds the layout_holiday_body_item layout, whose LinearLayout root is exposed twice, as rootView
 * and as body, together with its title TextView. inflate creates the views and defers to bind,
 * which casts the root, finds the title by id and throws, naming the id, if it is absent.
 */
package com.brarelor.module_mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarelor.module_mine.R;

public final class LayoutHolidayBodyItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout body;

  @NonNull
  public final TextView tvTitle;

  public LayoutHolidayBodyItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout body,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.body = body;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHolidayBodyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself; addView below does that only when the caller
    // asks.
    View root = inflater.inflate(R.layout.layout_holiday_body_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHolidayBodyItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs before any lookup, so a root of another type fails with a ClassCastException
      // rather than the missing-view error.
      LinearLayout body = (LinearLayout) rootView;

      id = R.id.tvLayout_holiday_body_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Both fields receive the same root instance, so changes made through body and through
      // rootView act on one view.
      return new LayoutHolidayBodyItemBinding(body, body, tvTitle);
    }
    // Reached only after a break; getResourceName turns the stored id into its full resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
