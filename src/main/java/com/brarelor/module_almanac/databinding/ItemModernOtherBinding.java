/*
 * Declares a data-binding holder for the item_modern_other layout. It has one bindable variable, a
 * ModernModel.ModernItem, and no public view fields. inflate goes through inflateInternal, which
 * produces the concrete subclass. ItemModernOtherBindingImpl below is that subclass, and it writes
 * the item's title and content into its views.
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

public abstract class ItemModernOtherBinding extends ViewDataBinding {
  /**
   * getItem reads this field; setItem in the implementing class writes it.
   */
  @Bindable
  public ModernModel.ModernItem mItem;

  public ItemModernOtherBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setItem(@Nullable ModernModel.ModernItem item);

  @Nullable
  public ModernModel.ModernItem getItem() {
    return mItem;
  }

  @NonNull
  public static ItemModernOtherBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemModernOtherBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The deprecated overload takes an explicit binding component; the three-argument form passes
    // DataBindingUtil's default one instead.
    return ViewDataBinding.<ItemModernOtherBinding>inflateInternal(inflater, R.layout.item_modern_other, root, attachToRoot, component);
  }
}
