/*
 * Holds direct references to the views of the activity_weather layout so callers need not search
 * for them by id. inflate builds the view tree and hands it to bind, which looks up each required
 * child by id in a fixed order and stops at the first one it cannot find. Only when all are found
 * does bind call the constructor, which stores views in public final fields that callers then
 * read. getRoot returns the ConstraintLayout at the top of the tree.
 */
package com.brarelor.module_calendar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarelor.module_calendar.R;
import com.brarelor.module_calendar.weight.weather.WeatherView;

/**
 * Every field is filled from bind, so each is non-null once a binding exists.
 */
public final class ActivityWeatherBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flWeatherAd;

  @NonNull
  public final AppCompatImageView ivWeatherAqi;

  @NonNull
  public final AppCompatImageView ivWeatherBack;

  @NonNull
  public final ImageView ivWeatherBg;

  @NonNull
  public final NestedScrollView nsWeather;

  @NonNull
  public final RecyclerView rvWeatherLife;

  @NonNull
  public final TextView tvWeatherAqi;

  @NonNull
  public final TextView tvWeatherContent;

  @NonNull
  public final TextView tvWeatherJi;

  @NonNull
  public final TextView tvWeatherLunar;

  @NonNull
  public final TextView tvWeatherTemperature;

  @NonNull
  public final TextView tvWeatherText;

  @NonNull
  public final TextView tvWeatherTitle;

  @NonNull
  public final TextView tvWeatherYi;

  @NonNull
  public final View vWeatherTop;

  @NonNull
  public final WeatherView weatherLine;

  @NonNull
  public final RecyclerView rvWeatherFuture;

  @NonNull
  public final View vWeatherLine1;

  @NonNull
  public final TextView tvWeatherLifeTitle;

  @NonNull
  public final TextView tvWeatherDu;

  @NonNull
  public final TextView tvWeatherFutureTitle;

  /**
   * Takes every view found by bind, in the order bind passes them; the field tvWeatherLunar is set
   * from the tvWeatherLunar parameter, not from ivWeatherLunar, which is also a TextView.
   */
  public ActivityWeatherBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flWeatherAd, @NonNull AppCompatImageView ivWeatherAqi,
      @NonNull AppCompatImageView ivWeatherBack, @NonNull ImageView ivWeatherBg,
      @NonNull ImageView ivWeatherJi, @NonNull TextView ivWeatherLunar,
      @NonNull ImageView ivWeatherYi, @NonNull NestedScrollView nsWeather,
      @NonNull RecyclerView rvWeatherFuture, @NonNull RecyclerView rvWeatherLife,
      @NonNull TextView tvWeatherAqi, @NonNull TextView tvWeatherContent,
      @NonNull TextView tvWeatherDu, @NonNull TextView tvWeatherFutureTitle,
      @NonNull TextView tvWeatherJi, @NonNull TextView tvWeatherLifeTitle,
      @NonNull TextView tvWeatherLunar, @NonNull TextView tvWeatherTemperature,
      @NonNull TextView tvWeatherText, @NonNull TextView tvWeatherTitle,
      @NonNull TextView tvWeatherYi, @NonNull View vWeatherLine1,
      @NonNull View vWeatherTop, @NonNull WeatherView weatherLine,
      @NonNull View wnlStatusBarView) {
    this.rootView = rootView;
    this.flWeatherAd = flWeatherAd;
    this.ivWeatherAqi = ivWeatherAqi;
    this.ivWeatherBack = ivWeatherBack;
    this.ivWeatherBg = ivWeatherBg;
    this.nsWeather = nsWeather;
    this.rvWeatherLife = rvWeatherLife;
    this.tvWeatherAqi = tvWeatherAqi;
    this.tvWeatherContent = tvWeatherContent;
    this.tvWeatherJi = tvWeatherJi;
    this.tvWeatherLunar = tvWeatherLunar;
    this.tvWeatherTemperature = tvWeatherTemperature;
    this.tvWeatherText = tvWeatherText;
    this.tvWeatherTitle = tvWeatherTitle;
    this.tvWeatherYi = tvWeatherYi;
    this.vWeatherTop = vWeatherTop;
    this.weatherLine = weatherLine;
    this.rvWeatherFuture = rvWeatherFuture;
    this.vWeatherLine1 = vWeatherLine1;
    this.tvWeatherLifeTitle = tvWeatherLifeTitle;
    this.tvWeatherDu = tvWeatherDu;
    this.tvWeatherFutureTitle = tvWeatherFutureTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience overload for callers that attach the root themselves, for example with
   * setContentView.
   */
  @NonNull
  public static ActivityWeatherBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so layout params from a container are not applied and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWeatherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout params but attaching is always false here; addView attaches
    // afterwards, so bind still receives the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.activity_weather, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind checks the fresh tree at once, so a layout missing a required view fails here rather
    // than when a field is read.
    return bind(root);
  }

  @NonNull
  public static ActivityWeatherBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the first missing view can be named in the exception.
    int id;
    // The labelled block acts as a single exit for all failed lookups: break skips the constructor
    // call and lands on the exception with id still holding the failed id.
    missingId: {
      // Lookups run in this order, so if both flWeather_ad and ivWeather_aqi are missing, the
      // exception names only flWeather_ad.
      id = R.id.flWeather_ad;
      FrameLayout flWeatherAd = ViewBindings.findChildViewById(rootView, id);
      if (flWeatherAd == null) {
        break missingId;
      }

      id = R.id.ivWeather_aqi;
      AppCompatImageView ivWeatherAqi = ViewBindings.findChildViewById(rootView, id);
      if (ivWeatherAqi == null) {
        break missingId;
      }

      id = R.id.ivWeather_back;
      AppCompatImageView ivWeatherBack = ViewBindings.findChildViewById(rootView, id);
      if (ivWeatherBack == null) {
        break missingId;
      }

      id = R.id.ivWeather_bg;
      ImageView ivWeatherBg = ViewBindings.findChildViewById(rootView, id);
      if (ivWeatherBg == null) {
        break missingId;
      }

      id = R.id.ivWeather_ji;
      ImageView ivWeatherJi = ViewBindings.findChildViewById(rootView, id);
      if (ivWeatherJi == null) {
        break missingId;
      }

      id = R.id.ivWeather_lunar;
      // The view found here must be a TextView; a view of another type fails with a
      // ClassCastException at this assignment rather than at the null check.
      TextView ivWeatherLunar = ViewBindings.findChildViewById(rootView, id);
      if (ivWeatherLunar == null) {
        break missingId;
      }

      id = R.id.ivWeather_yi;
      ImageView ivWeatherYi = ViewBindings.findChildViewById(rootView, id);
      if (ivWeatherYi == null) {
        break missingId;
      }

      id = R.id.nsWeather;
      NestedScrollView nsWeather = ViewBindings.findChildViewById(rootView, id);
      if (nsWeather == null) {
        break missingId;
      }

      id = R.id.rvWeather_future;
      RecyclerView rvWeatherFuture = ViewBindings.findChildViewById(rootView, id);
      if (rvWeatherFuture == null) {
        break missingId;
      }

      id = R.id.rvWeather_life;
      RecyclerView rvWeatherLife = ViewBindings.findChildViewById(rootView, id);
      if (rvWeatherLife == null) {
        break missingId;
      }

      id = R.id.tvWeather_aqi;
      TextView tvWeatherAqi = ViewBindings.findChildViewById(rootView, id);
      if (tvWeatherAqi == null) {
        break missingId;
      }

      id = R.id.tvWeather_content;
      TextView tvWeatherContent = ViewBindings.findChildViewById(rootView, id);
      if (tvWeatherContent == null) {
        break missingId;
      }

      id = R.id.tvWeather_du;
      TextView tvWeatherDu = ViewBindings.findChildViewById(rootView, id);
      if (tvWeatherDu == null) {
        break missingId;
      }

      id = R.id.tvWeather_future_title;
      TextView tvWeatherFutureTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvWeatherFutureTitle == null) {
        break missingId;
      }

      id = R.id.tvWeather_ji;
      TextView tvWeatherJi = ViewBindings.findChildViewById(rootView, id);
      if (tvWeatherJi == null) {
        break missingId;
      }

      id = R.id.tvWeather_life_title;
      TextView tvWeatherLifeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvWeatherLifeTitle == null) {
        break missingId;
      }

      id = R.id.tvWeather_lunar;
      TextView tvWeatherLunar = ViewBindings.findChildViewById(rootView, id);
      if (tvWeatherLunar == null) {
        break missingId;
      }

      id = R.id.tvWeather_temperature;
      TextView tvWeatherTemperature = ViewBindings.findChildViewById(rootView, id);
      if (tvWeatherTemperature == null) {
        break missingId;
      }

      id = R.id.tvWeather_text;
      TextView tvWeatherText = ViewBindings.findChildViewById(rootView, id);
      if (tvWeatherText == null) {
        break missingId;
      }

      id = R.id.tvWeather_title;
      TextView tvWeatherTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvWeatherTitle == null) {
        break missingId;
      }

      id = R.id.tvWeather_yi;
      TextView tvWeatherYi = ViewBindings.findChildViewById(rootView, id);
      if (tvWeatherYi == null) {
        break missingId;
      }

      id = R.id.vWeather_line1;
      View vWeatherLine1 = ViewBindings.findChildViewById(rootView, id);
      if (vWeatherLine1 == null) {
        break missingId;
      }

      id = R.id.vWeather_top;
      View vWeatherTop = ViewBindings.findChildViewById(rootView, id);
      if (vWeatherTop == null) {
        break missingId;
      }

      id = R.id.weather_line;
      WeatherView weatherLine = ViewBindings.findChildViewById(rootView, id);
      if (weatherLine == null) {
        break missingId;
      }

      id = R.id.wnl_status_bar_view;
      // A layout lacking wnl_status_bar_view cannot be bound, since a missing id here also ends in
      // the exception.
      View wnlStatusBarView = ViewBindings.findChildViewById(rootView, id);
      if (wnlStatusBarView == null) {
        break missingId;
      }

      // The cast requires the root of activity_weather to be a ConstraintLayout; any other root
      // type throws a ClassCastException instead of the NullPointerException below.
      return new ActivityWeatherBinding((ConstraintLayout) rootView, flWeatherAd, ivWeatherAqi,
          ivWeatherBack, ivWeatherBg, ivWeatherJi, ivWeatherLunar, ivWeatherYi, nsWeather,
          rvWeatherFuture, rvWeatherLife, tvWeatherAqi, tvWeatherContent, tvWeatherDu,
          tvWeatherFutureTitle, tvWeatherJi, tvWeatherLifeTitle, tvWeatherLunar,
          tvWeatherTemperature, tvWeatherText, tvWeatherTitle, tvWeatherYi, vWeatherLine1,
          vWeatherTop, weatherLine, wnlStatusBarView);
    }
    // getResourceName gives the full resource name in the form package:id/entry, so the message
    // identifies the missing view by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces at bind time, before any binding object exists, so callers never see a
    // half-filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
