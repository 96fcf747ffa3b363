/*
 * Gives typed access to the item_modern_index layout. It consists of a RelativeLayout root, stored
 * as both rootView and rootLayout, and a single required label, looked up by id. inflate creates
 * the view unattached, adds it to the parent when asked, and binds it. bind throws a
 * NullPointerException naming tv_label if the label is absent.
 */
package com.brarelor.module_almanac.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarelor.module_almanac.R;

public final class ItemModernIndexBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final TextView label;

  public ItemModernIndexBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rootLayout, @NonNull TextView label) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.label = label;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemModernIndexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so bind receives the layout's own root. When attachToParent is
    // true, parent must be non-null.
    View root = inflater.inflate(R.layout.item_modern_index, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemModernIndexBinding bind(@NonNull View rootView) {
    // The root must be a RelativeLayout; otherwise this cast throws before the label lookup.
    RelativeLayout rootLayout = (RelativeLayout) rootView;

    int id;
    // With a single lookup, a break here always means tv_label is missing, so the error names that
    // id.
    missingId: {
      id = R.id.tv_label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      // rootLayout fills both the rootView and rootLayout fields, so the two fields refer to one
      // view.
      return new ItemModernIndexBinding(rootLayout, rootLayout, label);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
