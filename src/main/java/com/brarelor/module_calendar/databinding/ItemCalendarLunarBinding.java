/*
 * Gives typed access to the views of the item_calendar_lunar layout and to its two data-binding
 * variables, a CalendarUiData and a CalendarViewModel. A caller gets an instance from inflate,
 * which inflates the layout and passes the views it finds to the constructor. Data then arrives
 * through setUiData and setViewModel. Those setters are abstract, and nothing in this class
 * assigns mUiData or mViewModel, so the getters return only what the concrete subclass has stored.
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

public abstract class ItemCalendarLunarBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView frameLunarAd;

  @NonNull
  public final android.widget.ImageView imgJi;

  @NonNull
  public final android.widget.ImageView imgYi;

  @NonNull
  public final android.widget.ImageView weatherIcon;

  @NonNull
  public final android.widget.LinearLayout lyLayoutLunarWeather;

  @NonNull
  public final android.widget.LinearLayout lunarTab;

  @NonNull
  public final android.widget.LinearLayout lunarRoot;

  @NonNull
  public final android.widget.TextView lunarInfo;

  @NonNull
  public final android.widget.TextView yiJiText;

  @NonNull
  public final android.widget.TextView thirdText;

  @NonNull
  public final android.widget.TextView fifthText;

  @NonNull
  public final android.widget.TextView firstText;

  @NonNull
  public final android.widget.TextView fourthText;

  @NonNull
  public final android.widget.TextView secondText;

  @NonNull
  public final android.widget.TextView weatherCity;

  /**
   * Here yiJiButton is a TextView, while ItemCalendarQueryBinding has a LinearLayout of the same
   * name, so code shared by both items cannot treat the two alike.
   */
  @NonNull
  public final android.widget.TextView yiJiButton;

  @NonNull
  public final android.widget.TextView weatherTemperature;

  @NonNull
  public final android.widget.TextView futureTemperature;

  @NonNull
  public final android.widget.TextView futureWeather;

  @NonNull
  public final android.widget.TextView tempLabel;

  @NonNull
  public final android.widget.TextView subTitle;

  @NonNull
  public final android.widget.TextView lunarDetail;

  @NonNull
  public final android.widget.TextView ganZhiText;

  @Bindable
  protected com.brarelor.module_calendar.data.CalendarUiData mUiData;

  @Bindable
  protected com.brarelor.module_calendar.ui.CalendarViewModel mViewModel;

  /**
   * Receives views already located in the inflated hierarchy; _localFieldCount goes to
   * ViewDataBinding as the number of observable values the binding listens to.
   */
  protected ItemCalendarLunarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView frameLunarAd,
      android.widget.ImageView imgJi,
      android.widget.ImageView imgYi,
      android.widget.ImageView weatherIcon,
      android.widget.LinearLayout lyLayoutLunarWeather,
      android.widget.LinearLayout lunarTab,
      android.widget.LinearLayout lunarRoot,
      android.widget.TextView lunarInfo,
      android.widget.TextView yiJiText,
      android.widget.TextView thirdText,
      android.widget.TextView fifthText,
      android.widget.TextView firstText,
      android.widget.TextView fourthText,
      android.widget.TextView secondText,
      android.widget.TextView weatherCity,
      android.widget.TextView yiJiButton,
      android.widget.TextView weatherTemperature,
      android.widget.TextView futureTemperature,
      android.widget.TextView futureWeather,
      android.widget.TextView tempLabel,
      android.widget.TextView subTitle,
      android.widget.TextView lunarDetail,
      android.widget.TextView ganZhiText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frameLunarAd = frameLunarAd;
    this.imgJi = imgJi;
    this.imgYi = imgYi;
    this.weatherIcon = weatherIcon;
    this.lyLayoutLunarWeather = lyLayoutLunarWeather;
    this.lunarTab = lunarTab;
    this.lunarRoot = lunarRoot;
    this.lunarInfo = lunarInfo;
    this.yiJiText = yiJiText;
    this.thirdText = thirdText;
    this.fifthText = fifthText;
    this.firstText = firstText;
    this.fourthText = fourthText;
    this.secondText = secondText;
    this.weatherCity = weatherCity;
    this.yiJiButton = yiJiButton;
    this.weatherTemperature = weatherTemperature;
    this.futureTemperature = futureTemperature;
    this.futureWeather = futureWeather;
    this.tempLabel = tempLabel;
    this.subTitle = subTitle;
    this.lunarDetail = lunarDetail;
    this.ganZhiText = ganZhiText;
  }

  /**
   * Implemented by the concrete subclass; null is accepted and clears the variable, after which
   * getUiData returns null.
   */
  public abstract void setUiData(@Nullable com.brarelor.module_calendar.data.CalendarUiData uiData);

  @Nullable
  public com.brarelor.module_calendar.data.CalendarUiData getUiData() {
    return mUiData;
  }

  /**
   * Same contract as setUiData, for the view model variable read back by getViewModel.
   */
  public abstract void setViewModel(@Nullable com.brarelor.module_calendar.ui.CalendarViewModel viewModel);

  @Nullable
  public com.brarelor.module_calendar.ui.CalendarViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses DataBindingUtil.getDefaultComponent, which is null unless the app registered one, and
   * delegates to the four-argument overload.
   */
  @NonNull
  public static ItemCalendarLunarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCalendarLunarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.item_calendar_lunar and returns its binding; the view is
    // added to root only when attachToRoot is true, and with a null root attachToRoot has no
    // effect.
    return ViewDataBinding.<ItemCalendarLunarBinding>inflateInternal(inflater, R.layout.item_calendar_lunar, root, attachToRoot, component);
  }
}
