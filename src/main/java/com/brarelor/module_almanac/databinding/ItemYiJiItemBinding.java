/*
 * Wraps a list item whose FrameLayout root contains an item LinearLayout, a name TextView and an
 * ImageView tag. Every inflate overload inflates item_yi_ji_item and ends in bind. bind looks up
 * layout_item, tv_name and iv_marriage_tag in that order and stops at the first one absent. A
 * returned binding always holds all three views.
 */
package com.brarelor.module_almanac.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.view.View;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.brarelor.module_almanac.R;

public final class ItemYiJiItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout layoutItem;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final ImageView ivMarriageTag;

  private ItemYiJiItemBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout layoutItem, @NonNull TextView tvName, @NonNull ImageView ivMarriageTag) {
    this.rootView = rootView;
    this.layoutItem = layoutItem;
    this.tvName = tvName;
    this.ivMarriageTag = ivMarriageTag;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemYiJiItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemYiJiItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters here; attaching is done below, so bind always
    // receives the FrameLayout root.
    View root = inflater.inflate(R.layout.item_yi_ji_item, parent, false);
    // attachToParent true needs a non-null parent for this addView call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemYiJiItemBinding bind(@NonNull View rootView) {
    int id;
    // Leaving the block early keeps in id the id of the first view not found. For example, a
    // layout without tv_name reports tv_name even if iv_marriage_tag is also absent.
    missingId: {
      id = R.id.layout_item;
      LinearLayout layoutItem = ViewBindings.findChildViewById(rootView, id);
      if (layoutItem == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.iv_marriage_tag;
      ImageView ivMarriageTag = ViewBindings.findChildViewById(rootView, id);
      if (ivMarriageTag == null) {
        break missingId;
      }

      // The root of item_yi_ji_item must be a FrameLayout, or this cast throws ClassCastException.
      return new ItemYiJiItemBinding((FrameLayout) rootView, layoutItem, tvName, ivMarriageTag);
    }
    // getResourceName gives the readable name of the missing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
