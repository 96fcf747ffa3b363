/*
 * Base binding for one constellation card. It holds the card, image, name, date, rating,
 * description and ad views, plus two bindable variables: a CalendarViewModel and a CalendarUiData.
 * Inflation goes through ViewDataBinding.inflateInternal with
 * R.layout.item_calendar_constellation, and the concrete subclass implements both setters.
 */
package com.brarelor.module_calendar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brarelor.module_calendar.R;
import com.brarelor.module_calendar.data.CalendarUiData;
import com.brarelor.module_calendar.ui.CalendarViewModel;

public abstract class ItemCalendarConstellationBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView imgConstellation;

  @NonNull
  public final ImageView ivAdLogo;

  @NonNull
  public final LinearLayout lyConstellationAd;

  @NonNull
  public final AppCompatRatingBar starView;

  @NonNull
  public final TextView tvAdText;

  @NonNull
  public final TextView tvAdTitle;

  /**
   * Bound to the view with ID tv_constellation_date.
   */
  @NonNull
  public final TextView tvDate;

  /**
   * Bound to the view with ID tv_constellation_name.
   */
  @NonNull
  public final TextView tvName;

  /**
   * Null until setViewModel is called, and getViewModel returns it unchanged.
   */
  @Bindable
  public CalendarViewModel mViewModel;

  /**
   * Null until setUiData is called, and getUiData returns it unchanged.
   */
  @Bindable
  public CalendarUiData mUiData;

  @NonNull
  public final TextView tvDesc;

  /**
   * frameTextAdContainer is accepted but not kept in a field, so callers cannot reach that
   * container through this binding.
   */
  public ItemCalendarConstellationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CardView cardView, FrameLayout frameTextAdContainer,
      ImageView imgConstellation, ImageView ivAdLogo, LinearLayout lyConstellationAd,
      AppCompatRatingBar starView, TextView tvAdText, TextView tvAdTitle, TextView tvDate,
      TextView tvName, TextView tvDesc) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.imgConstellation = imgConstellation;
    this.ivAdLogo = ivAdLogo;
    this.lyConstellationAd = lyConstellationAd;
    this.starView = starView;
    this.tvAdText = tvAdText;
    this.tvAdTitle = tvAdTitle;
    this.tvDate = tvDate;
    this.tvName = tvName;
    this.tvDesc = tvDesc;
  }

  @NonNull
  public static ItemCalendarConstellationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the library's default DataBindingComponent, which is null when none has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCalendarConstellationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemCalendarConstellationBinding>inflateInternal(inflater, R.layout.item_calendar_constellation, root, attachToRoot, component);
  }

  public abstract void setViewModel(@Nullable CalendarViewModel viewModel);

  public abstract void setUiData(@Nullable CalendarUiData uiData);

  @Nullable
  public CalendarViewModel getViewModel() {
    return mViewModel;
  }

  @Nullable
  public CalendarUiData getUiData() {
    return mUiData;
  }
}
