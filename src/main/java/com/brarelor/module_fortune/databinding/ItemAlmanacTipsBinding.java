/*
 * Declares the tip image view and two bindable slots, a FuncBean and a ConstellationPageViewModel,
 * for the item_almanac_tips layout. The setters are abstract, and both inflate methods end in
 * inflateInternal.
 */
package com.brarelor.module_fortune.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brarelor.lib_base.data.FuncBean;
import com.brarelor.module_fortune.R;
import com.brarelor.module_fortune.ui.page.ConstellationPageViewModel;

public abstract class ItemAlmanacTipsBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgTip;

  /**
   * Its image URL is shown in imgTip. ItemAlmanacTipsBindingImpl also hands it to the page view
   * model when the card is clicked.
   */
  @Bindable
  public FuncBean mFuncBean;

  /**
   * Used only at click time, never while binding views.
   */
  @Bindable
  public ConstellationPageViewModel mPageViewModel;

  public ItemAlmanacTipsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgTip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgTip = imgTip;
  }

  @Nullable
  public FuncBean getFuncBean() {
    return mFuncBean;
  }

  @Nullable
  public ConstellationPageViewModel getPageViewModel() {
    return mPageViewModel;
  }

  public abstract void setFuncBean(@Nullable FuncBean funcBean);

  public abstract void setPageViewModel(@Nullable ConstellationPageViewModel pageViewModel);

  @NonNull
  public static ItemAlmanacTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes DataBindingUtil's default component; the deprecated variant below lets a caller
    // supply its own component.
    return inflateWithComponent(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAlmanacTipsBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return inflateInternal(inflater, R.layout.item_almanac_tips, parent, attachToParent, component);
  }
}
