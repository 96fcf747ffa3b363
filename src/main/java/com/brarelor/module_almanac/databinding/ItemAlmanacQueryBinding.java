/*
 * Abstract data-binding base for the item_almanac_query layout. It holds typed references to its
 * views and a bindable AlmanacViewModel. A subclass supplies setModel, and both static inflate
 * methods end in ViewDataBinding.inflateInternal with this layout, which returns the matching
 * binding.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.brarelor.module_almanac.R;
import com.brarelor.module_almanac.ui.AlmanacViewModel;

public abstract class ItemAlmanacQueryBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageAd;

  @NonNull
  public final LinearLayout layoutMain;

  @NonNull
  public final LinearLayout layoutJiemeng;

  @NonNull
  public final LinearLayout layoutJiri;

  @NonNull
  public final LinearLayout layoutLingqian;

  @NonNull
  public final LinearLayout layoutMore;

  @NonNull
  public final RecyclerView listRecycler;

  @NonNull
  public final TextView textAd;

  /**
   * Written by the subclass's setModel and read back through getModel.
   */
  @Bindable
  public AlmanacViewModel mModel;

  /**
   * tvLayoutToday is accepted in the argument list but not stored in a field.
   */
  public ItemAlmanacQueryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageAd, LinearLayout layoutMain, LinearLayout layoutJiemeng,
      LinearLayout layoutJiri, LinearLayout layoutLingqian, LinearLayout layoutMore,
      RecyclerView listRecycler, TextView textAd, TextView tvLayoutToday) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageAd = imageAd;
    this.layoutMain = layoutMain;
    this.layoutJiemeng = layoutJiemeng;
    this.layoutJiri = layoutJiri;
    this.layoutLingqian = layoutLingqian;
    this.layoutMore = layoutMore;
    this.listRecycler = listRecycler;
    this.textAd = textAd;
  }

  public abstract void setModel(@Nullable AlmanacViewModel model);

  @Nullable
  public AlmanacViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static ItemAlmanacQueryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemAlmanacQueryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot is passed straight to the inflater. The generic type argument determines the
    // cast of the returned binding.
    return ViewDataBinding.<ItemAlmanacQueryBinding>inflateInternal(inflater, R.layout.item_almanac_query, root, attachToRoot, component);
  }
}
