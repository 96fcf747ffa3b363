/*
 * Gives typed access to the views in the item_almanac_modern layout. inflate creates the layout
 * without attaching it, adds it to the parent if asked, and then calls bind. bind looks up nine
 * child views by id and throws a NullPointerException naming the first id it cannot find. Only
 * seven of these references are kept in fields: the two image views and the description text are
 * checked for presence but not stored.
 */
package com.brarelor.module_almanac.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarelor.module_almanac.R;

public final class ItemAlmanacModernBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout jiLayout;

  @NonNull
  public final LinearLayout yiLayout;

  @NonNull
  public final RecyclerView jiRecycler;

  @NonNull
  public final RecyclerView otherRecycler;

  @NonNull
  public final RecyclerView yiRecycler;

  @NonNull
  public final TextView titleView;

  /**
   * imgJi, imgYi and descView are required arguments, but they are not kept in any field.
   */
  public ItemAlmanacModernBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgJi,
      @NonNull ImageView imgYi, @NonNull LinearLayout jiLayout,
      @NonNull LinearLayout yiLayout, @NonNull RecyclerView jiRecycler,
      @NonNull RecyclerView otherRecycler, @NonNull RecyclerView yiRecycler,
      @NonNull TextView descView, @NonNull TextView titleView) {
    this.rootView = rootView;
    this.jiLayout = jiLayout;
    this.yiLayout = yiLayout;
    this.jiRecycler = jiRecycler;
    this.otherRecycler = otherRecycler;
    this.yiRecycler = yiRecycler;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAlmanacModernBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false and adds the view afterwards, so bind always gets the
    // layout's own root. If attachToParent is true, parent must not be null, because addView is
    // called on it.
    View root = inflater.inflate(R.layout.item_almanac_modern, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAlmanacModernBinding bind(@NonNull View rootView) {
    // id holds the last id looked up. After a break it therefore names the missing view. For
    // example, if recycler_modern_other is absent, the break leaves id set to
    // R.id.recycler_modern_other.
    int id;
    missingId: {
      id = R.id.img_ji;
      ImageView imgJi = ViewBindings.findChildViewById(rootView, id);
      if (imgJi == null) {
        break missingId;
      }

      id = R.id.img_yi;
      ImageView imgYi = ViewBindings.findChildViewById(rootView, id);
      if (imgYi == null) {
        break missingId;
      }

      id = R.id.linear_ji;
      LinearLayout jiLayout = ViewBindings.findChildViewById(rootView, id);
      if (jiLayout == null) {
        break missingId;
      }

      id = R.id.linear_yi;
      LinearLayout yiLayout = ViewBindings.findChildViewById(rootView, id);
      if (yiLayout == null) {
        break missingId;
      }

      id = R.id.recycler_modern_ji;
      RecyclerView jiRecycler = ViewBindings.findChildViewById(rootView, id);
      if (jiRecycler == null) {
        break missingId;
      }

      id = R.id.recycler_modern_other;
      RecyclerView otherRecycler = ViewBindings.findChildViewById(rootView, id);
      if (otherRecycler == null) {
        break missingId;
      }

      id = R.id.recycler_modern_yi;
      RecyclerView yiRecycler = ViewBindings.findChildViewById(rootView, id);
      if (yiRecycler == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView descView = ViewBindings.findChildViewById(rootView, id);
      if (descView == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // Casting assumes the root is a LinearLayout; any other root type raises a
      // ClassCastException instead of the missing-view error.
      return new ItemAlmanacModernBinding((LinearLayout) rootView, imgJi, imgYi, jiLayout,
          yiLayout, jiRecycler, otherRecycler, yiRecycler, descView, titleView);
    }
    // getResourceName turns the numeric id into its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
