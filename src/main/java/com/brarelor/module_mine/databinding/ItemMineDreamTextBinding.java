/*
 * Binds the item_mine_dream_text layout, a FrameLayout root that holds one required TextView.
 * inflate passes the inflated view to bind. bind finds tvDream_layout_text and returns an instance
 * holding both views, or throws naming that id.
 */
package com.brarelor.module_mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarelor.module_mine.R;

/**
 * Provides references to the views in the layout file once it is inflated,
 * making it simpler to access them without having to call findViewById().
 */
public final class ItemMineDreamTextBinding implements ViewBinding {
  /**
   * Top-level view. bind casts the root to FrameLayout, so the layout must start with one.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView tvDreamLayoutText;

  public ItemMineDreamTextBinding(@NonNull FrameLayout rootView,
      @NonNull TextView tvDreamLayoutText) {
    this.rootView = rootView;
    this.tvDreamLayoutText = tvDreamLayoutText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * The parent supplies layout params, but it is added to only when attachToParent is true. In
   * that case parent must not be null.
   */
  @NonNull
  public static ItemMineDreamTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_mine_dream_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With a single lookup, a failure can only name tvDream_layout_text. id is kept outside the
   * block so the message can report it.
   */
  @NonNull
  public static ItemMineDreamTextBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tvDream_layout_text;
      TextView tvDreamLayoutText = ViewBindings.findChildViewById(rootView, id);
      if (tvDreamLayoutText == null) {
        break missingId;
      }

      // Reached only when the text view was found.
      return new ItemMineDreamTextBinding((FrameLayout) rootView, tvDreamLayoutText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
