/*
 * Binds the fragment_yi_ji_detail layout, whose only required child is the list_yiji RecyclerView
 * under a ConstraintLayout root. inflate builds the view tree and passes it to bind. bind resolves
 * the list and throws a NullPointerException carrying the id's resource name if the list is not
 * found.
 */
package com.brarelor.module_almanac.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarelor.module_almanac.R;

public final class FragmentYiJiDetailBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView listYiji;

  public FragmentYiJiDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView listYiji) {
    this.rootView = rootView;
    this.listYiji = listYiji;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentYiJiDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false inside the inflater so the inflated root, not the parent, is returned and
    // bound. The parent only lends layout params, and passing attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_yi_ji_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentYiJiDetailBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, a break here always means list_yiji was not found in the tree under
    // rootView.
    missingId: {
      id = R.id.list_yiji;
      RecyclerView listYiji = ViewBindings.findChildViewById(rootView, id);
      if (listYiji == null) {
        break missingId;
      }

      // The root view must be a ConstraintLayout for this cast to succeed.
      return new FragmentYiJiDetailBinding((ConstraintLayout) rootView, listYiji);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
