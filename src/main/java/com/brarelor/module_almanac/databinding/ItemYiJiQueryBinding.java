/*
 * Binds a query result row's root LinearLayout to seven TextViews: year and month, day, lunar
 * month label, ganzhi, lunar date, gods and star. Every inflate overload inflates item_yi_ji_query
 * and passes the root to bind. bind resolves each view by id in the same order as the fields. It
 * throws a NullPointerException that names the first id it cannot find, so a returned binding
 * never holds a null view.
 */
package com.brarelor.module_almanac.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.view.View;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.brarelor.module_almanac.R;

public final class ItemYiJiQueryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvYearMonth;

  @NonNull
  public final TextView tvDay;

  @NonNull
  public final TextView tvLunarMonthLabel;

  @NonNull
  public final TextView tvGanZhi;

  @NonNull
  public final TextView tvLunarDate;

  @NonNull
  public final TextView tvGods;

  @NonNull
  public final TextView tvStar;

  private ItemYiJiQueryBinding(@NonNull LinearLayout rootView, @NonNull TextView tvYearMonth, @NonNull TextView tvDay, @NonNull TextView tvLunarMonthLabel, @NonNull TextView tvGanZhi, @NonNull TextView tvLunarDate, @NonNull TextView tvGods, @NonNull TextView tvStar) {
    this.rootView = rootView;
    this.tvYearMonth = tvYearMonth;
    this.tvDay = tvDay;
    this.tvLunarMonthLabel = tvLunarMonthLabel;
    this.tvGanZhi = tvGanZhi;
    this.tvLunarDate = tvLunarDate;
    this.tvGods = tvGods;
    this.tvStar = tvStar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemYiJiQueryBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the root gets no layout parameters from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemYiJiQueryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so the inflated LinearLayout itself is returned and bound;
    // attaching is done by hand below.
    View root = inflater.inflate(R.layout.item_yi_ji_query, parent, false);
    // A null parent with attachToParent true throws in addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemYiJiQueryBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first missing id. For example, a layout lacking tv_gan_zhi and tv_star
    // reports tv_gan_zhi, because it is checked first.
    missingId: {
      id = R.id.tv_year_month;
      TextView tvYearMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvYearMonth == null) {
        break missingId;
      }

      id = R.id.tv_day;
      TextView tvDay = ViewBindings.findChildViewById(rootView, id);
      if (tvDay == null) {
        break missingId;
      }

      id = R.id.tv_lunar_month_label;
      TextView tvLunarMonthLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLunarMonthLabel == null) {
        break missingId;
      }

      id = R.id.tv_gan_zhi;
      TextView tvGanZhi = ViewBindings.findChildViewById(rootView, id);
      if (tvGanZhi == null) {
        break missingId;
      }

      id = R.id.tv_lunar_date;
      TextView tvLunarDate = ViewBindings.findChildViewById(rootView, id);
      if (tvLunarDate == null) {
        break missingId;
      }

      id = R.id.tv_gods;
      TextView tvGods = ViewBindings.findChildViewById(rootView, id);
      if (tvGods == null) {
        break missingId;
      }

      id = R.id.tv_star;
      TextView tvStar = ViewBindings.findChildViewById(rootView, id);
      if (tvStar == null) {
        break missingId;
      }

      // The root of item_yi_ji_query must be a LinearLayout for this cast to succeed.
      return new ItemYiJiQueryBinding((LinearLayout) rootView, tvYearMonth, tvDay, tvLunarMonthLabel, tvGanZhi, tvLunarDate, tvGods, tvStar);
    }
    // Turns the id left by the failed lookup into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
