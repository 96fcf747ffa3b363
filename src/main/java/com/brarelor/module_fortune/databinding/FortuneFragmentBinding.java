/*
 * Declares the typed view fields and the bindable FortuneViewModel slot for the fortune_fragment
 * layout, and leaves the setter to a concrete subclass. The constructor receives every view from
 * the subclass, which takes them from its mapped view array. It passes the binding component, the
 * root and the observed-field count on to ViewDataBinding. Both inflate paths end in
 * inflateInternal, which inflates fortune_fragment and binds it.
 */
package com.brarelor.module_fortune.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.brarelor.module_fortune.R;
import com.brarelor.module_fortune.ui.FortuneViewModel;

public abstract class FortuneFragmentBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final EditText etUserName;

  @NonNull
  public final LinearLayout linearEdit;

  @NonNull
  public final RadioButton rbMan;

  @NonNull
  public final RelativeLayout rlSubmit;

  @NonNull
  public final RadioGroup rgSex;

  @NonNull
  public final View statusBarView;

  @NonNull
  public final TabLayout tabLayOutConstellation;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final TextView tvUserDate;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final ViewPager2 vpConstellation;

  /**
   * getViewModel returns this as last assigned, possibly null. FortuneFragmentBindingImpl also
   * reads it at click time. The field is public, so assigning it directly skips the dirty flag and
   * rebind that setViewModel performs.
   */
  @Bindable
  public FortuneViewModel mViewModel;

  public FortuneFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, TextView btnConfirm, CoordinatorLayout coordinator,
      EditText etUserName, ImageView imgEdit, LinearLayout linearEdit, RadioButton rbMan,
      RadioButton rbWoman, RelativeLayout rlSubmit, RadioGroup rgSex, View statusBarView,
      TabLayout tabLayOutConstellation, TextView tvEditTitle, TextView tvSubmit,
      TextView tvUserDate, TextView tvUserName, ViewPager2 vpConstellation) {
    // FortuneFragmentBindingImpl passes 0 here, so no observable field of the view model is
    // tracked for change notifications.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnConfirm = btnConfirm;
    this.etUserName = etUserName;
    this.linearEdit = linearEdit;
    this.rbMan = rbMan;
    this.rlSubmit = rlSubmit;
    this.rgSex = rgSex;
    this.statusBarView = statusBarView;
    this.tabLayOutConstellation = tabLayOutConstellation;
    this.tvSubmit = tvSubmit;
    this.tvUserDate = tvUserDate;
    this.tvUserName = tvUserName;
    this.vpConstellation = vpConstellation;
  }

  @Nullable
  public FortuneViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * In FortuneFragmentBindingImpl this stores the model, sets its dirty bit and requests a rebind.
   * A null model is accepted; clicks then do nothing.
   */
  public abstract void setViewModel(@Nullable FortuneViewModel viewModel);

  @NonNull
  public static FortuneFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses DataBindingUtil's default component, which may be null when none was set for the app.
    return inflateWithComponent(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FortuneFragmentBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // inflateInternal inflates fortune_fragment into parent, attaching it only when attachToParent
    // is true, then binds it and returns the binding.
    return inflateInternal(inflater, R.layout.fortune_fragment, parent, attachToParent, component);
  }
}
