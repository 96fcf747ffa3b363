/*
 * Declares a data-binding holder for item_modern_yi_ji that exposes one TextView, tvText, and a
 * bindable ModernModel.ModernItem. The concrete ItemModernYiJiBindingImpl passes in the view it
 * finds for R.id.tv_text. It fills that view with the item's title and keeps the content text in a
 * private field.
 */
package com.brarelor.module_almanac.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import almanac2.ModernModel;
import com.brarelor.module_almanac.R;

public abstract class ItemModernYiJiBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvText;

  @Bindable
  public ModernModel.ModernItem mItem;

  /**
   * tvText is supplied by the subclass from its mapped views and is never reassigned.
   */
  public ItemModernYiJiBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvText = tvText;
  }

  public abstract void setItem(@Nullable ModernModel.ModernItem item);

  @Nullable
  public ModernModel.ModernItem getItem() {
    return mItem;
  }

  @NonNull
  public static ItemModernYiJiBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemModernYiJiBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Delegates to inflateInternal with the item_modern_yi_ji layout; the shorter overload above
    // passes the default component.
    return ViewDataBinding.<ItemModernYiJiBinding>inflateInternal(inflater, R.layout.item_modern_yi_ji, root, attachToRoot, component);
  }
}
