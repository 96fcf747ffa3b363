/*
 * Binds the holiday item layout by looking up its child views by id and holding the text views as
 * final fields. Either inflate or bind can be the entry point: inflate builds the view tree from
 * R.layout.item_calendar_holiday, then hands the root to bind. bind resolves each required view in
 * a fixed order and stops at the first one that is absent, so a partly built binding never exists.
 * After construction the fields never change, so callers can set text on them directly without
 * null checks.
 */
package com.brarelor.module_calendar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarelor.module_calendar.R;

public final class ItemCalendarHolidayBinding implements ViewBinding {
  /**
   * Top view of the inflated layout and the value getRoot returns; bind casts the root it receives
   * to ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The sixteen holiday, lunar, time and week fields come in four groups matched by the digit in
   * their layout ids, for example tvLayout_holiday_1_holiday, tvLayout_holiday_1_lunar,
   * tvLayout_holiday_1_time and tvLayout_holiday_1_week for group 1.
   */
  @NonNull
  public final TextView holiday1Text;

  @NonNull
  public final TextView lunar1Text;

  @NonNull
  public final TextView time1Text;

  @NonNull
  public final TextView week1Text;

  @NonNull
  public final TextView holiday2Text;

  @NonNull
  public final TextView lunar2Text;

  @NonNull
  public final TextView time2Text;

  @NonNull
  public final TextView week2Text;

  @NonNull
  public final TextView holiday3Text;

  @NonNull
  public final TextView lunar3Text;

  @NonNull
  public final TextView time3Text;

  @NonNull
  public final TextView week3Text;

  @NonNull
  public final TextView holiday4Text;

  @NonNull
  public final TextView lunar4Text;

  @NonNull
  public final TextView time4Text;

  @NonNull
  public final TextView week4Text;

  /**
   * lastText through last4Text come from the ids tvLayout_holiday_last, tvLayout_holiday_last2,
   * tvLayout_holiday_last3 and tvLayout_holiday_last4, in that order.
   */
  @NonNull
  public final TextView lastText;

  @NonNull
  public final TextView last2Text;

  @NonNull
  public final TextView last3Text;

  @NonNull
  public final TextView last4Text;

  /**
   * Takes 26 views in the exact order bind passes them. A new lookup added to bind must be added
   * here at the same position, or arguments of the same type would silently swap.
   */
  public ItemCalendarHolidayBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView holiday1Text, @NonNull TextView lunar1Text, @NonNull TextView time1Text,
      @NonNull TextView week1Text, @NonNull TextView holiday2Text, @NonNull TextView lunar2Text,
      @NonNull TextView time2Text, @NonNull TextView week2Text, @NonNull TextView holiday3Text,
      @NonNull TextView lunar3Text, @NonNull TextView time3Text, @NonNull TextView week3Text,
      @NonNull TextView holiday4Text, @NonNull TextView lunar4Text, @NonNull TextView time4Text,
      @NonNull TextView week4Text, @NonNull TextView lastText, @NonNull TextView last2Text,
      @NonNull TextView last3Text, @NonNull TextView last4Text, @NonNull TextView holidayText,
      @NonNull View vLinjiView1, @NonNull View vLinjiView11, @NonNull View vLinjiView111,
      @NonNull View vLinjiView1111) {
    this.rootView = rootView;
    this.holiday1Text = holiday1Text;
    this.lunar1Text = lunar1Text;
    this.time1Text = time1Text;
    this.week1Text = week1Text;
    this.holiday2Text = holiday2Text;
    this.lunar2Text = lunar2Text;
    this.time2Text = time2Text;
    this.week2Text = week2Text;
    this.holiday3Text = holiday3Text;
    this.lunar3Text = lunar3Text;
    this.time3Text = time3Text;
    this.week3Text = week3Text;
    this.holiday4Text = holiday4Text;
    this.lunar4Text = lunar4Text;
    this.time4Text = time4Text;
    this.week4Text = week4Text;
    this.lastText = lastText;
    this.last2Text = last2Text;
    this.last3Text = last3Text;
    this.last4Text = last4Text;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCalendarHolidayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attach set to false, so parent only supplies layout
    // parameters here, and attaching is left to the explicit addView below.
    View root = inflater.inflate(R.layout.item_calendar_holiday, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null because addView is called on it.
      parent.addView(root);
    }
    // Every view lookup happens in bind, so inflate and bind fail in the same way when the layout
    // lacks a required id.
    return bind(root);
  }

  @NonNull
  public static ItemCalendarHolidayBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every step writes the id before looking it up, so a break leaves id holding the first view
    // that was not found. A successful run returns from inside the block, so the code after it
    // runs only on failure.
    missingId: {
      id = R.id.tvLayout_holiday_1_holiday;
      TextView holiday1Text = ViewBindings.findChildViewById(rootView, id);
      if (holiday1Text == null) {
        break missingId;
      }

      id = R.id.tvLayout_holiday_1_lunar;
      TextView lunar1Text = ViewBindings.findChildViewById(rootView, id);
      if (lunar1Text == null) {
        break missingId;
      }

      id = R.id.tvLayout_holiday_1_time;
      TextView time1Text = ViewBindings.findChildViewById(rootView, id);
      if (time1Text == null) {
        break missingId;
      }

      id = R.id.tvLayout_holiday_1_week;
      TextView week1Text = ViewBindings.findChildViewById(rootView, id);
      if (week1Text == null) {
        break missingId;
      }

      id = R.id.tvLayout_holiday_2_holiday;
      TextView holiday2Text = ViewBindings.findChildViewById(rootView, id);
      if (holiday2Text == null) {
        break missingId;
      }

      id = R.id.tvLayout_holiday_2_lunar;
      TextView lunar2Text = ViewBindings.findChildViewById(rootView, id);
      if (lunar2Text == null) {
        break missingId;
      }

      id = R.id.tvLayout_holiday_2_time;
      TextView time2Text = ViewBindings.findChildViewById(rootView, id);
      if (time2Text == null) {
        break missingId;
      }

      id = R.id.tvLayout_holiday_2_week;
      TextView week2Text = ViewBindings.findChildViewById(rootView, id);
      if (week2Text == null) {
        break missingId;
      }

      id = R.id.tvLayout_holiday_3_holiday;
      TextView holiday3Text = ViewBindings.findChildViewById(rootView, id);
      if (holiday3Text == null) {
        break missingId;
      }

      id = R.id.tvLayout_holiday_3_lunar;
      TextView lunar3Text = ViewBindings.findChildViewById(rootView, id);
      if (lunar3Text == null) {
        break missingId;
      }

      id = R.id.tvLayout_holiday_3_time;
      TextView time3Text = ViewBindings.findChildViewById(rootView, id);
      if (time3Text == null) {
        break missingId;
      }

      id = R.id.tvLayout_holiday_3_week;
      TextView week3Text = ViewBindings.findChildViewById(rootView, id);
      if (week3Text == null) {
        break missingId;
      }

      id = R.id.tvLayout_holiday_4_holiday;
      TextView holiday4Text = ViewBindings.findChildViewById(rootView, id);
      if (holiday4Text == null) {
        break missingId;
      }

      id = R.id.tvLayout_holiday_4_lunar;
      TextView lunar4Text = ViewBindings.findChildViewById(rootView, id);
      if (lunar4Text == null) {
        break missingId;
      }

      id = R.id.tvLayout_holiday_4_time;
      TextView time4Text = ViewBindings.findChildViewById(rootView, id);
      if (time4Text == null) {
        break missingId;
      }

      id = R.id.tvLayout_holiday_4_week;
      TextView week4Text = ViewBindings.findChildViewById(rootView, id);
      if (week4Text == null) {
        break missingId;
      }

      id = R.id.tvLayout_holiday_last;
      TextView lastText = ViewBindings.findChildViewById(rootView, id);
      if (lastText == null) {
        break missingId;
      }

      id = R.id.tvLayout_holiday_last2;
      TextView last2Text = ViewBindings.findChildViewById(rootView, id);
      if (last2Text == null) {
        break missingId;
      }

      id = R.id.tvLayout_holiday_last3;
      TextView last3Text = ViewBindings.findChildViewById(rootView, id);
      if (last3Text == null) {
        break missingId;
      }

      id = R.id.tvLayout_holiday_last4;
      TextView last4Text = ViewBindings.findChildViewById(rootView, id);
      if (last4Text == null) {
        break missingId;
      }

      // holidayText and the four vLayout_holiday_N_view views are looked up as well, and a missing
      // one fails bind just like a missing field view.
      id = R.id.tvLayout_holiday_text;
      TextView holidayText = ViewBindings.findChildViewById(rootView, id);
      if (holidayText == null) {
        break missingId;
      }

      id = R.id.vLayout_holiday_1_view;
      View vLinjiView1 = ViewBindings.findChildViewById(rootView, id);
      if (vLinjiView1 == null) {
        break missingId;
      }

      id = R.id.vLayout_holiday_2_view;
      View vLinjiView11 = ViewBindings.findChildViewById(rootView, id);
      if (vLinjiView11 == null) {
        break missingId;
      }

      id = R.id.vLayout_holiday_3_view;
      View vLinjiView111 = ViewBindings.findChildViewById(rootView, id);
      if (vLinjiView111 == null) {
        break missingId;
      }

      id = R.id.vLayout_holiday_4_view;
      View vLinjiView1111 = ViewBindings.findChildViewById(rootView, id);
      if (vLinjiView1111 == null) {
        break missingId;
      }

      // If the root is not a ConstraintLayout, this cast throws ClassCastException even though
      // every child view was found.
      return new ItemCalendarHolidayBinding((ConstraintLayout) rootView, holiday1Text, lunar1Text,
          time1Text, week1Text, holiday2Text, lunar2Text, time2Text, week2Text, holiday3Text,
          lunar3Text, time3Text, week3Text, holiday4Text, lunar4Text, time4Text, week4Text,
          lastText, last2Text, last3Text, last4Text, holidayText, vLinjiView1, vLinjiView11,
          vLinjiView111, vLinjiView1111);
    }
    // getResourceName turns the numeric id into its resource name for the message. For example, if
    // tvLayout_holiday_2_lunar is absent, the message names that id and no later lookup runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
