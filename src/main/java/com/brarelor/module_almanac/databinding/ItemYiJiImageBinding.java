/*
 * Wraps an image item whose FrameLayout root holds a single ImageView, ivBg. Both inflate
 * overloads inflate item_yi_ji_image and go through bind. bind returns a binding only when iv_bg
 * is found and otherwise throws a NullPointerException that names that id.
 */
package com.brarelor.module_almanac.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.view.View;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.brarelor.module_almanac.R;

public final class ItemYiJiImageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivBg;

  private ItemYiJiImageBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivBg) {
    this.rootView = rootView;
    this.ivBg = ivBg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemYiJiImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemYiJiImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned root is the FrameLayout itself; the parent only
    // lends layout parameters.
    View root = inflater.inflate(R.layout.item_yi_ji_image, parent, false);
    // A true attachToParent with a null parent fails in addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemYiJiImageBinding bind(@NonNull View rootView) {
    int id;
    // With one lookup, the only failure this block can report is a missing iv_bg.
    missingId: {
      id = R.id.iv_bg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      // Requires the root of item_yi_ji_image to be a FrameLayout.
      return new ItemYiJiImageBinding((FrameLayout) rootView, ivBg);
    }
    // Builds the exception text from the resource name of the id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
