/*
 * Declares the image and text views and two bindable slots, a FuncBean and a
 * ConstellationPageViewModel, for the item_almanac_news layout. Both setters are left to a
 * concrete subclass. Inflation goes through inflateInternal, with either the default binding
 * component or one supplied by the caller.
 */
package com.brarelor.module_fortune.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brarelor.lib_base.data.FuncBean;
import com.brarelor.module_fortune.R;
import com.brarelor.module_fortune.ui.page.ConstellationPageViewModel;

public abstract class ItemAlmanacNewsBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgNews;

  @NonNull
  public final TextView tvShareDesc;

  /**
   * Source of the image URL and share text shown in the item. ItemAlmanacNewsBindingImpl also
   * hands it to the page view model on click.
   */
  @Bindable
  public FuncBean mFuncBean;

  /**
   * ItemAlmanacNewsBindingImpl reads this only when the item is clicked, never while binding
   * views.
   */
  @Bindable
  public ConstellationPageViewModel mPageViewModel;

  public ItemAlmanacNewsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView card, ImageView imgNews, TextView tvShareDesc) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgNews = imgNews;
    this.tvShareDesc = tvShareDesc;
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
  public static ItemAlmanacNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses DataBindingUtil's default component. inflateInternal then inflates item_almanac_news,
    // attaching it only if attachToParent is true, and binds it.
    return inflateWithComponent(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAlmanacNewsBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return inflateInternal(inflater, R.layout.item_almanac_news, parent, attachToParent, component);
  }
}
