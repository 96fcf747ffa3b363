/*
 * Abstract data-binding base for the item_solar_terms layout. It holds the two text views and the
 * SolarTermsData variable, and leaves setSolarTerms to the concrete class. inflate hands the
 * layout id to ViewDataBinding.inflateInternal, which builds the concrete binding.
 */
package com.brarelor.module_mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brarelor.module_mine.R;
import com.brarelor.module_mine.data.SolarTermsData;

public abstract class ItemSolarTermsBinding extends ViewDataBinding {
  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView nameText;

  /**
   * Read back by getSolarTerms. The concrete setSolarTerms writes it and marks the views for a
   * rebind.
   */
  @Bindable
  public SolarTermsData mSolarTerms;

  /**
   * Passes the local field count to ViewDataBinding. The view fields are filled from the
   * arguments.
   */
  public ItemSolarTermsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView dateText, TextView nameText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dateText = dateText;
    this.nameText = nameText;
  }

  public abstract void setSolarTerms(@Nullable SolarTermsData solarTerms);

  @Nullable
  public SolarTermsData getSolarTerms() {
    return mSolarTerms;
  }

  @NonNull
  public static ItemSolarTermsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component from DataBindingUtil, so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSolarTermsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id picks which binding is created. The result is cast to this base type through
    // the type argument.
    return ViewDataBinding.<ItemSolarTermsBinding>inflateInternal(inflater, R.layout.item_solar_terms, root, attachToRoot, component);
  }
}
