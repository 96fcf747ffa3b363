/*
 * Gives typed access to the item_almanac_recommend layout. bind treats the root as a
 * ConstraintLayout and requires two child views by id, throwing a NullPointerException naming the
 * first one missing. The root is stored twice, as rootView and as rootLayout, and the jiehuo text
 * is checked for presence but not stored.
 */
package com.brarelor.module_almanac.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarelor.module_almanac.R;

public final class ItemAlmanacRecommendBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final RecyclerView recommendList;

  /**
   * jiehuoText is a required argument, but it is not stored in any field.
   */
  public ItemAlmanacRecommendBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout rootLayout, @NonNull RecyclerView recommendList,
      @NonNull TextView jiehuoText) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.recommendList = recommendList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAlmanacRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that bind receives the layout's own root. If attachToParent is
    // true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.item_almanac_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAlmanacRecommendBinding bind(@NonNull View rootView) {
    // The cast runs before any lookup, so a root that is not a ConstraintLayout fails here with a
    // ClassCastException rather than the missing-view error.
    ConstraintLayout rootLayout = (ConstraintLayout) rootView;

    // id keeps the last id looked up, so after a break it identifies the missing view for the
    // error message.
    int id;
    missingId: {
      id = R.id.rvLayout_list;
      RecyclerView recommendList = ViewBindings.findChildViewById(rootView, id);
      if (recommendList == null) {
        break missingId;
      }

      id = R.id.tvLayout_jiehuo;
      TextView jiehuoText = ViewBindings.findChildViewById(rootView, id);
      if (jiehuoText == null) {
        break missingId;
      }

      // The same root object is passed as both rootView and rootLayout.
      return new ItemAlmanacRecommendBinding(rootLayout, rootLayout,
          recommendList, jiehuoText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
