/*
 * Declares the root, icon, name and tag views and two bindable slots, a ConstellationData and a
 * ConstellationFortuneDialogViewModel, for the item_fortune_constellation layout. The constructor
 * takes the views from a subclass and passes the binding component, root and observed-field count
 * to ViewDataBinding. The setters for both slots are abstract. inflate uses the default component,
 * and both inflate methods end in inflateInternal on item_fortune_constellation.
 */
package com.brarelor.module_fortune.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brarelor.lib_base.data.ConstellationData;
import com.brarelor.module_fortune.R;
import com.brarelor.module_fortune.ui.constellation.ConstellationFortuneDialogViewModel;

public abstract class ItemFortuneConstellationBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTag;

  /**
   * The item's data. getConstellationData returns it as last assigned, possibly null.
   */
  @Bindable
  public ConstellationData mConstellationData;

  /**
   * Null until a setter or a direct assignment fills it; getDialogViewModel returns it as it is.
   */
  @Bindable
  public ConstellationFortuneDialogViewModel mDialogViewModel;

  public ItemFortuneConstellationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout root, ImageView imgIcon, TextView tvName,
      TextView tvTag) {
    super(_bindingComponent, _root, _localFieldCount);
    this.root = root;
    this.imgIcon = imgIcon;
    this.tvName = tvName;
    this.tvTag = tvTag;
  }

  @Nullable
  public ConstellationData getConstellationData() {
    return mConstellationData;
  }

  @Nullable
  public ConstellationFortuneDialogViewModel getDialogViewModel() {
    return mDialogViewModel;
  }

  public abstract void setConstellationData(@Nullable ConstellationData constellationData);

  public abstract void setDialogViewModel(
      @Nullable ConstellationFortuneDialogViewModel dialogViewModel);

  @NonNull
  public static ItemFortuneConstellationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes DataBindingUtil's default component, which may be null when none was set.
    return inflateWithComponent(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemFortuneConstellationBinding inflateWithComponent(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent,
      @Nullable Object component) {
    // inflateInternal inflates item_fortune_constellation into parent, attaching it only if
    // attachToParent is true, and binds it.
    return inflateInternal(inflater, R.layout.item_fortune_constellation, parent, attachToParent, component);
  }
}
