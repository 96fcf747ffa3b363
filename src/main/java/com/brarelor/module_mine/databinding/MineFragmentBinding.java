/*
 * Declares typed view handles and a view-model slot for the mine_fragment layout as an abstract
 * data binding. The constructor sets up the base class with the binding component, root and
 * observed-field count, then stores the views handed in by the subclass. inflate resolves the
 * layout through DataBindingUtil, which creates the binding class registered for that layout, and
 * the result is cast to this type. setViewModel is left to the subclass, which decides how the
 * stored view model reaches click handlers.
 */
package com.brarelor.module_mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.brarelor.module_mine.R;
import com.brarelor.module_mine.ui.MineViewModel;

public abstract class MineFragmentBinding extends ViewDataBinding {
  @NonNull
  public final CardView cvQuery;

  @NonNull
  public final ImageView imgFloat;

  @NonNull
  public final ImageView imgFloatClose;

  @NonNull
  public final LinearLayout menuItem1;

  @NonNull
  public final LinearLayout menuItem10;

  @NonNull
  public final LinearLayout menuItem11;

  @NonNull
  public final LinearLayout menuItem12;

  @NonNull
  public final LinearLayout menuItem2;

  @NonNull
  public final LinearLayout menuItem3;

  @NonNull
  public final LinearLayout menuItem4;

  @NonNull
  public final LinearLayout menuItem5;

  @NonNull
  public final LinearLayout menuItem6;

  @NonNull
  public final LinearLayout menuItem7;

  @NonNull
  public final LinearLayout menuItem8;

  @NonNull
  public final LinearLayout menuItem9;

  @NonNull
  public final RelativeLayout relRightFloat;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final View statusBarView;

  @Bindable
  public MineViewModel mViewModel;

  /**
   * _localFieldCount tells the base class how many observable fields this binding tracks; the
   * subclass passes 0 because it observes none.
   */
  public MineFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cvQuery, ImageView imgFloat, ImageView imgFloatClose, LinearLayout menuItem1,
      LinearLayout menuItem2, LinearLayout menuItem3, LinearLayout menuItem4,
      LinearLayout menuItem5, LinearLayout menuItem6, LinearLayout menuItem7,
      LinearLayout menuItem8, LinearLayout menuItem9, LinearLayout menuItem10,
      LinearLayout menuItem11, LinearLayout menuItem12, RelativeLayout relRightFloat,
      RecyclerView rvList, View statusBarView, View vMineTop) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cvQuery = cvQuery;
    this.imgFloat = imgFloat;
    this.imgFloatClose = imgFloatClose;
    this.menuItem1 = menuItem1;
    this.menuItem2 = menuItem2;
    this.menuItem3 = menuItem3;
    this.menuItem4 = menuItem4;
    this.menuItem5 = menuItem5;
    this.menuItem6 = menuItem6;
    this.menuItem7 = menuItem7;
    this.menuItem8 = menuItem8;
    this.menuItem9 = menuItem9;
    this.menuItem10 = menuItem10;
    this.menuItem11 = menuItem11;
    this.menuItem12 = menuItem12;
    this.relRightFloat = relRightFloat;
    this.rvList = rvList;
    this.statusBarView = statusBarView;
  }

  /**
   * Implementations store the value and request a rebind; null is accepted and leaves click
   * handlers with nothing to call.
   */
  public abstract void setViewModel(@Nullable MineViewModel viewModel);

  @NonNull
  public static MineFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses the process-wide default DataBindingComponent, which is null unless one has been set.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MineFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent,
      @Nullable Object bindingComponent) {
    // The cast holds because inflateInternal creates the binding class registered for
    // R.layout.mine_fragment. attachToParent is passed straight through, so here the library does
    // the attaching, unlike the manual addView in the view-binding classes.
    return (MineFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.mine_fragment, parent, attachToParent, bindingComponent);
  }
}
