/*
 * Inflates or wraps the item_zodiac_image layout and exposes its RelativeLayout root and the image
 * view iv_banner as final fields. inflate builds the view tree and hands it to bind, which looks
 * up the child by id and either returns a filled binding or throws when the child is absent.
 */
package com.brarelor.module_mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarelor.module_mine.R;

public final class ItemZodiacImageBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBanner;

  public ItemZodiacImageBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivBanner,
      @NonNull RelativeLayout rootLayout) {
    this.rootView = rootView;
    this.ivBanner = ivBanner;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemZodiacImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the inflater give the root the parent's
    // layout params, while attaching stays under the caller's control just below.
    View root = inflater.inflate(R.layout.item_zodiac_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemZodiacImageBinding bind(@NonNull View rootView) {
    int id;
    // A break out of this block jumps to the throw, with id still holding the id that was not
    // found.
    missingId: {
      id = R.id.iv_banner;
      ImageView ivBanner = ViewBindings.findChildViewById(rootView, id);
      if (ivBanner == null) {
        break missingId;
      }

      // The root of this layout must be a RelativeLayout; any other root type fails here with a
      // ClassCastException.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      return new ItemZodiacImageBinding(rootLayout, ivBanner, rootLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
