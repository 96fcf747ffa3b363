/*
 * Holds typed references to the views of the item_news_image layout, plus the NativeAd bound to
 * them, for a list row that shows either a news item or an ad. The static inflate methods load
 * that layout through ViewDataBinding.inflateInternal, which returns the concrete binding. Callers
 * then hand an item to setNews, and the subclass copies the item's fields into these views. The
 * constructor only stores the views it receives, so the view fields stay fixed while mNews changes
 * with each setNews call.
 */
package com.brarelor.module_calendar.databinding;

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

import com.brarelor.module_calendar.R;

import app.ads2.NativeAd;

public abstract class ItemNewsImageBinding extends ViewDataBinding {
  @NonNull
  public final ImageView adImage;

  @NonNull
  public final ImageView adImage1;

  @NonNull
  public final ImageView adImage2;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView source;

  @NonNull
  public final TextView updateTime;

  @NonNull
  public final TextView title;

  /**
   * Item most recently passed to setNews, possibly null. getNews returns it, and the subclass
   * reads it on every rebind.
   */
  @Bindable
  public NativeAd mNews;

  public ItemNewsImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView adImage, ImageView adImage1, ImageView adImage2, ImageView adImage3,
      LinearLayout container, TextView adSource, TextView source, TextView updateTime,
      TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adImage = adImage;
    this.adImage1 = adImage1;
    this.adImage2 = adImage2;
    this.container = container;
    this.source = source;
    this.updateTime = updateTime;
    this.title = title;
  }

  /**
   * The subclass stores the item, marks it dirty and requests a rebind, so the views refresh on
   * the next binding pass rather than at once.
   */
  public abstract void setNews(@Nullable NativeAd news);
  @Nullable
  public NativeAd getNews() {
    return mNews;
  }

  @NonNull
  public static ItemNewsImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the component registered on DataBindingUtil, so ordinary callers never have to supply
    // one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemNewsImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemNewsImageBinding>inflateInternal(inflater, R.layout.item_news_image, root, attachToRoot, component);
  }
}
