/*
 * Binds the item_mine_dream layout, whose root is a ConstraintLayout. inflate passes the inflated
 * view to bind. bind requires five child ids to be present and returns an instance holding the
 * root, the list and the title. There is no single-argument inflate here, so callers must always
 * say whether the item is attached to a parent.
 */
package com.brarelor.module_mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarelor.module_mine.R;

/**
 * Provides references to the views in the layout file once it is inflated,
 * making it simpler to access them without having to call findViewById().
 */
public final class ItemMineDreamBinding implements ViewBinding {
  /**
   * Top-level view returned by getRoot. bind casts the root to ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvDreamLayoutList;

  @NonNull
  public final TextView tvDreamLayoutTitle;

  public ItemMineDreamBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivDreamLayoutLogo, @NonNull AppCompatImageView ivDreamLayoutRight,
      @NonNull RecyclerView rvDreamLayoutList, @NonNull TextView tvDreamLayoutMore,
      @NonNull TextView tvDreamLayoutTitle) {
    // Keeps the root, the list and the title in the fields.
    this.rootView = rootView;
    this.rvDreamLayoutList = rvDreamLayoutList;
    this.tvDreamLayoutTitle = tvDreamLayoutTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with attachToRoot set to false, so the parent only supplies layout params. The view
   * is added to the parent by hand only when attachToParent is true.
   */
  @NonNull
  public static ItemMineDreamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_mine_dream, parent, false);
    // A true flag with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks ivDream_layout_logo, ivDream_layout_right, rvDream_layout_list, tvDream_layout_more and
   * tvDream_layout_title in that order. The first one that is absent ends the search, and its id
   * is reported.
   */
  @NonNull
  public static ItemMineDreamBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so the id of a failed lookup is still available after
    // break.
    int id;
    missingId: {
      id = R.id.ivDream_layout_logo;
      ImageView ivDreamLayoutLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivDreamLayoutLogo == null) {
        break missingId;
      }

      id = R.id.ivDream_layout_right;
      AppCompatImageView ivDreamLayoutRight = ViewBindings.findChildViewById(rootView, id);
      if (ivDreamLayoutRight == null) {
        break missingId;
      }

      id = R.id.rvDream_layout_list;
      RecyclerView rvDreamLayoutList = ViewBindings.findChildViewById(rootView, id);
      if (rvDreamLayoutList == null) {
        break missingId;
      }

      id = R.id.tvDream_layout_more;
      TextView tvDreamLayoutMore = ViewBindings.findChildViewById(rootView, id);
      if (tvDreamLayoutMore == null) {
        break missingId;
      }

      id = R.id.tvDream_layout_title;
      TextView tvDreamLayoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDreamLayoutTitle == null) {
        break missingId;
      }

      // Runs only when all five lookups returned non-null views.
      return new ItemMineDreamBinding((ConstraintLayout) rootView, ivDreamLayoutLogo,
          ivDreamLayoutRight, rvDreamLayoutList, tvDreamLayoutMore, tvDreamLayoutTitle);
    }
    // Turns the failing id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
