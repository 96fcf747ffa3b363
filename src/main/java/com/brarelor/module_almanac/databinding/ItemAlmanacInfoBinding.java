/*
 * Declares the data-binding holder for the almanac info item. It has forty-two final view fields:
 * one AlmanacHourView, two ImageViews, twenty LinearLayouts and nineteen TextViews. It also has
 * one bindable AlmanacViewModel. The class is abstract: setModel is left to a subclass, and
 * getModel only returns whatever that subclass stored in mModel. Instances come from inflate,
 * which calls ViewDataBinding.inflateInternal with the item_almanac_info layout and a binding
 * component, so the concrete type is picked by the data binding runtime and not chosen here.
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
import com.brarelor.lib_base.weight.AlmanacHourView;
import com.brarelor.module_almanac.R;
import com.brarelor.module_almanac.ui.AlmanacViewModel;

public abstract class ItemAlmanacInfoBinding extends ViewDataBinding {
  @NonNull public final AlmanacHourView almanacSh;
  @NonNull public final ImageView ivPrevDay;
  @NonNull public final ImageView ivNextDay;
  @NonNull public final LinearLayout linearAlmanacContent;
  @NonNull public final LinearLayout layoutSelectDate;
  @NonNull public final LinearLayout linearIndex;
  @NonNull public final LinearLayout linearCaiShen;
  @NonNull public final LinearLayout linearChongsha;
  @NonNull public final LinearLayout linearFushen;
  @NonNull public final LinearLayout linearJi;
  @NonNull public final LinearLayout linearJianchu;
  @NonNull public final LinearLayout linearJishenyiqu;
  @NonNull public final LinearLayout linearPengZu;
  @NonNull public final LinearLayout linearReadMore;
  @NonNull public final LinearLayout linearTaishen;
  @NonNull public final LinearLayout linearWuxing;
  @NonNull public final LinearLayout linearXishen;
  @NonNull public final LinearLayout linearXingxiu;
  @NonNull public final LinearLayout linearXiongshenyiji;
  @NonNull public final LinearLayout linearYangGui;
  @NonNull public final LinearLayout linearYi;
  @NonNull public final LinearLayout wcLayoutAlmanac;
  @NonNull public final LinearLayout linearZhishen;
  @NonNull public final TextView tvSolarTerm;
  @NonNull public final TextView tvAvoid;
  @NonNull public final TextView tvDate;
  @NonNull public final TextView tvZodiacSign;
  @NonNull public final TextView tvJi;
  @NonNull public final TextView tvHourDirection;
  @NonNull public final TextView tvFestivalFirst;
  @NonNull public final TextView tvGanZhi;
  @NonNull public final TextView tvLunarDate;
  @NonNull public final TextView tvLunarDay;
  @NonNull public final TextView tvLunarMonth;
  @NonNull public final TextView tvAlmanacDate;
  @NonNull public final TextView tvClash;
  @NonNull public final TextView tvSuitable;
  @NonNull public final TextView tvFestivalSecond;
  @NonNull public final TextView tvWuXing;
  @NonNull public final TextView tvYi;
  @NonNull public final TextView tvJdCalendar;
  @NonNull public final TextView tvGanZhiYear;

  @Bindable
  public AlmanacViewModel mModel;

  /**
   * Each parameter is stored in the field assigned to it below, and several of those fields carry
   * a different name from the parameter. For example, imgDateLeft goes into ivPrevDay,
   * linearAlmanacDate into layoutSelectDate and tvCaiShen into tvSolarTerm. Callers must therefore
   * match views to parameter positions, not to field names.
   */
  public ItemAlmanacInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AlmanacHourView almanacSh, ImageView imgDateLeft, ImageView imgDateRight,
      LinearLayout linearAlmanacContent, LinearLayout linearAlmanacDate, LinearLayout linearIndex,
      LinearLayout linearCaiShen, LinearLayout linearChongsha, LinearLayout linearFushen,
      LinearLayout linearJi, LinearLayout linearJianchu, LinearLayout linearJishenyiqu,
      LinearLayout linearPengZu, LinearLayout linearReadMore, LinearLayout linearTaishen,
      LinearLayout linearWuxing, LinearLayout linearXishen, LinearLayout linearXingxiu,
      LinearLayout linearXiongshenyiji, LinearLayout linearYangGui, LinearLayout linearYi,
      LinearLayout wcLayoutAlmanac, LinearLayout linearZhishen, TextView tvCaiShen,
      TextView tvChongsha, TextView tvDate, TextView tvFuShen, TextView tvJi, TextView tvJianchu,
      TextView tvJishenyiqu, TextView tvLunarDate, TextView tvLunarDateDetail, TextView tvPengZu,
      TextView tvTaishen, TextView tvWuxing, TextView tvXiShen, TextView tvXingxiu,
      TextView tvXiongshenyiji, TextView tvYangGui, TextView tvYi, TextView tvJdCalendar,
      TextView tvZhishen) {
    // _localFieldCount tells ViewDataBinding how many observable fields the subclass tracks for
    // change callbacks.
    super(_bindingComponent, _root, _localFieldCount);
    this.almanacSh = almanacSh;
    this.ivPrevDay = imgDateLeft;
    this.ivNextDay = imgDateRight;
    this.linearAlmanacContent = linearAlmanacContent;
    this.layoutSelectDate = linearAlmanacDate;
    this.linearIndex = linearIndex;
    this.linearCaiShen = linearCaiShen;
    this.linearChongsha = linearChongsha;
    this.linearFushen = linearFushen;
    this.linearJi = linearJi;
    this.linearJianchu = linearJianchu;
    this.linearJishenyiqu = linearJishenyiqu;
    this.linearPengZu = linearPengZu;
    this.linearReadMore = linearReadMore;
    this.linearTaishen = linearTaishen;
    this.linearWuxing = linearWuxing;
    this.linearXishen = linearXishen;
    this.linearXingxiu = linearXingxiu;
    this.linearXiongshenyiji = linearXiongshenyiji;
    this.linearYangGui = linearYangGui;
    this.linearYi = linearYi;
    this.wcLayoutAlmanac = wcLayoutAlmanac;
    this.linearZhishen = linearZhishen;
    this.tvSolarTerm = tvCaiShen;
    this.tvAvoid = tvChongsha;
    this.tvDate = tvDate;
    this.tvZodiacSign = tvXiShen;
    this.tvJi = tvJi;
    this.tvHourDirection = tvJianchu;
    this.tvFestivalFirst = tvJishenyiqu;
    this.tvGanZhi = tvLunarDate;
    this.tvLunarDate = tvLunarDateDetail;
    this.tvLunarDay = tvTaishen;
    this.tvLunarMonth = tvPengZu;
    this.tvAlmanacDate = tvWuxing;
    this.tvClash = tvFuShen;
    this.tvSuitable = tvXingxiu;
    this.tvFestivalSecond = tvXiongshenyiji;
    this.tvWuXing = tvYangGui;
    this.tvYi = tvYi;
    this.tvJdCalendar = tvJdCalendar;
    this.tvGanZhiYear = tvZhishen;
  }

  /**
   * Left abstract, so getModel only reflects values that the implementing subclass writes into
   * mModel.
   */
  public abstract void setModel(@Nullable AlmanacViewModel model);

  @Nullable
  public AlmanacViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static ItemAlmanacInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default component from DataBindingUtil, which is null unless one was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAlmanacInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates item_almanac_info into root, attaching it only when attachToRoot is
    // true. It then returns the binding that the runtime maps to that layout, typed as this class.
    return ViewDataBinding.<ItemAlmanacInfoBinding>inflateInternal(inflater, R.layout.item_almanac_info, root, attachToRoot, component);
  }
}
