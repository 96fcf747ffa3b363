/*
 * Declares the data-binding contract for the item_almanac_hour row: the ConstraintLayout root and
 * six TextViews as fields, plus an HourAlmanac item variable whose setter is left to the subclass.
 * Both inflate methods end in ViewDataBinding.inflateInternal, which inflates the layout and
 * returns the binding tied to it. Callers then set an item, and the binding fills the text views
 * on its next pass.
 */
package com.brarelor.module_almanac.databinding;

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

import com.brarelor.module_almanac.R;

import almanac2.HourAlmanac;

public abstract class ItemAlmanacHourBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final TextView detailText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView noteText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView summaryText;

  /**
   * Holds the last item passed to setItem; the implementation reads it when bindings execute.
   */
  @Bindable
  public HourAlmanac mItem;

  /**
   * The text-view parameters are stored under different field names, for example value becomes
   * valueText, so the field names decide what code elsewhere reads.
   */
  public ItemAlmanacHourBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout root, ImageView ivJi, ImageView ivYi, TextView value, TextView detail,
      TextView name, TextView note, TextView time, TextView summary) {
    super(_bindingComponent, _root, _localFieldCount);
    this.root = root;
    this.valueText = value;
    this.detailText = detail;
    this.nameText = name;
    this.noteText = note;
    this.timeText = time;
    this.summaryText = summary;
  }

  /**
   * The implementation stores the item and schedules a rebind rather than updating views at once.
   */
  public abstract void setItem(@Nullable HourAlmanac item);

  @NonNull
  public static ItemAlmanacHourBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the application-wide default binding component, which is null unless one was set
    // through DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAlmanacHourBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The data binding library maps the layout id to the concrete binding class and constructs it
    // around the inflated views.
    return ViewDataBinding.<ItemAlmanacHourBinding>inflateInternal(inflater, R.layout.item_almanac_hour, root, attachToRoot, component);
  }
}
