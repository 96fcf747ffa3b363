/*
 * Gives typed access to the views of the item_calendar_yun layout, which groups an overall score
 * with a progress bar and four text rows with trend icons, plus an ad area. Its single
 * data-binding variable is a CalendarUiData named data, so the accessors are setData and getData.
 * Callers inflate it, then call setData, which the concrete subclass implements. getData returns
 * only what that subclass stored in mData, because nothing here assigns it.
 */
package com.brarelor.module_calendar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.brarelor.module_calendar.R;

public abstract class ItemCalendarYunBinding extends ViewDataBinding {
  /**
   * A plain ImageView, while the five trend icons below are AppCompatImageView.
   */
  @NonNull
  public final android.widget.ImageView ivConstellationAd;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivAllTrend;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivHealthTrend;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivLoveTrend;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivMoneyTrend;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivWorkTrend;

  @NonNull
  public final android.widget.LinearLayout lyConstellationAd;

  /**
   * A MyProgressBar from lib_base; this class only holds the reference and does no setup on it.
   */
  @NonNull
  public final com.brarelor.lib_base.weight.MyProgressBar progressAll;

  @NonNull
  public final android.widget.TextView tvConstellationAd;

  @NonNull
  public final android.widget.TextView tvAll;

  @NonNull
  public final android.widget.TextView tvAllLevel;

  @NonNull
  public final android.widget.TextView tvLayoutHealth;

  @NonNull
  public final android.widget.TextView tvHealth;

  @NonNull
  public final android.widget.TextView tvHealthTip;

  @NonNull
  public final android.widget.TextView tvLayoutLove;

  @NonNull
  public final android.widget.TextView tvLove;

  @NonNull
  public final android.widget.TextView tvLoveTip;

  @NonNull
  public final android.widget.TextView tvLayoutMoney;

  @NonNull
  public final android.widget.TextView tvMoney;

  @NonNull
  public final android.widget.TextView tvMoneyTip;

  @NonNull
  public final android.widget.TextView tvMore;

  /**
   * Shares its name with a field in ItemCalendarQueryBinding, but the two belong to separate
   * layouts.
   */
  @NonNull
  public final android.widget.TextView tvLayoutToday;

  @NonNull
  public final android.widget.TextView tvLayoutWork;

  @NonNull
  public final android.widget.TextView tvWork;

  @NonNull
  public final android.widget.TextView tvWorkTip;

  /**
   * The variable is called data, not uiData as in ItemCalendarLunarBinding, even though both hold
   * a CalendarUiData, so the accessor names differ between the two bindings.
   */
  @Bindable
  protected com.brarelor.module_calendar.data.CalendarUiData mData;

  /**
   * Gets the 25 views already found in the inflated layout; every one is stored in a final field,
   * and none is replaced later.
   */
  protected ItemCalendarYunBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView ivConstellationAd,
      androidx.appcompat.widget.AppCompatImageView ivAllTrend,
      androidx.appcompat.widget.AppCompatImageView ivHealthTrend,
      androidx.appcompat.widget.AppCompatImageView ivLoveTrend,
      androidx.appcompat.widget.AppCompatImageView ivMoneyTrend,
      androidx.appcompat.widget.AppCompatImageView ivWorkTrend,
      android.widget.LinearLayout lyConstellationAd,
      com.brarelor.lib_base.weight.MyProgressBar progressAll,
      android.widget.TextView tvConstellationAd,
      android.widget.TextView tvAll,
      android.widget.TextView tvAllLevel,
      android.widget.TextView tvLayoutHealth,
      android.widget.TextView tvHealth,
      android.widget.TextView tvHealthTip,
      android.widget.TextView tvLayoutLove,
      android.widget.TextView tvLove,
      android.widget.TextView tvLoveTip,
      android.widget.TextView tvLayoutMoney,
      android.widget.TextView tvMoney,
      android.widget.TextView tvMoneyTip,
      android.widget.TextView tvMore,
      android.widget.TextView tvLayoutToday,
      android.widget.TextView tvLayoutWork,
      android.widget.TextView tvWork,
      android.widget.TextView tvWorkTip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivConstellationAd = ivConstellationAd;
    this.ivAllTrend = ivAllTrend;
    this.ivHealthTrend = ivHealthTrend;
    this.ivLoveTrend = ivLoveTrend;
    this.ivMoneyTrend = ivMoneyTrend;
    this.ivWorkTrend = ivWorkTrend;
    this.lyConstellationAd = lyConstellationAd;
    this.progressAll = progressAll;
    this.tvConstellationAd = tvConstellationAd;
    this.tvAll = tvAll;
    this.tvAllLevel = tvAllLevel;
    this.tvLayoutHealth = tvLayoutHealth;
    this.tvHealth = tvHealth;
    this.tvHealthTip = tvHealthTip;
    this.tvLayoutLove = tvLayoutLove;
    this.tvLove = tvLove;
    this.tvLoveTip = tvLoveTip;
    this.tvLayoutMoney = tvLayoutMoney;
    this.tvMoney = tvMoney;
    this.tvMoneyTip = tvMoneyTip;
    this.tvMore = tvMore;
    this.tvLayoutToday = tvLayoutToday;
    this.tvLayoutWork = tvLayoutWork;
    this.tvWork = tvWork;
    this.tvWorkTip = tvWorkTip;
  }

  /**
   * Implemented by the concrete subclass; null clears the variable.
   */
  public abstract void setData(@Nullable com.brarelor.module_calendar.data.CalendarUiData data);

  @Nullable
  public com.brarelor.module_calendar.data.CalendarUiData getData() {
    return mData;
  }

  @NonNull
  public static ItemCalendarYunBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component, which is null unless the app set one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCalendarYunBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.item_calendar_yun and returns its binding; the view joins root only when
    // attachToRoot is true.
    return ViewDataBinding.<ItemCalendarYunBinding>inflateInternal(inflater, R.layout.item_calendar_yun, root, attachToRoot, component);
  }
}
