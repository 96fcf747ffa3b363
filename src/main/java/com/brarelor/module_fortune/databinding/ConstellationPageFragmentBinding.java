/*
 * Binds the constellation_page_fragment layout, whose root must be a NestedScrollView. inflate
 * builds the view tree without letting the inflater attach it and adds it to the parent on
 * request. bind then looks up every required id in a fixed order, stops at the first one that
 * cannot be found and throws with that id's resource name. If all lookups succeed, bind passes the
 * found views to the constructor. The resulting object only exposes the views through final
 * fields; adapters, text and progress values are left to the caller.
 */
package com.brarelor.module_fortune.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarelor.lib_base.weight.MyProgressBar;
import com.brarelor.module_fortune.R;

/**
 * When built through bind, every field is non-null, since bind never constructs an instance after
 * a failed lookup; the constructor itself checks nothing.
 */
public final class ConstellationPageFragmentBinding implements ViewBinding {
  /**
   * This comes from casting the inflated root, so a layout whose outermost element is not a
   * NestedScrollView makes bind throw ClassCastException.
   */
  @NonNull
  public final NestedScrollView rootView;

  /**
   * Despite the shared card prefix, cardJin is a CardView while cardLuck below is a LinearLayout;
   * each field type must match its element in the layout.
   */
  @NonNull
  public final CardView cardJin;

  @NonNull
  public final LinearLayout cardLuck;

  /**
   * Field names follow their ids with underscores removed and the next letter capitalised, so
   * ivConstellation_all_ad becomes ivConstellationAllAd and ivConstellation_f_ad becomes
   * ivConstellationFAd.
   */
  @NonNull
  public final ImageView ivConstellationAllAd;

  @NonNull
  public final ImageView ivConstellationFAd;

  @NonNull
  public final LinearLayout lyConstellationAd;

  @NonNull
  public final LinearLayout lyConstellationFAd;

  /**
   * These fields are typed as MyProgressBar from lib_base, so the layout must declare these ids
   * with that class.
   */
  @NonNull
  public final MyProgressBar pbConstellationYHealth;

  @NonNull
  public final MyProgressBar pbConstellationYLove;

  @NonNull
  public final MyProgressBar pbConstellationYMoney;

  @NonNull
  public final MyProgressBar pbConstellationYWork;

  /**
   * Both lists are only exposed here; layout managers and adapters must be set by the caller.
   */
  @NonNull
  public final RecyclerView rvConstellationNews;

  @NonNull
  public final RecyclerView rvConstellationTips;

  /**
   * The all_ad and f_ad suffixes each appear on an image, a container and a text view (the
   * ivConstellation, lyConstellation and tvConstellation prefixes).
   */
  @NonNull
  public final TextView tvConstellationAllAd;

  @NonNull
  public final TextView tvConstellationAllContent;

  @NonNull
  public final TextView tvConstellationAllNumber;

  @NonNull
  public final TextView tvConstellationAllTop;

  @NonNull
  public final TextView tvConstellationFAd;

  @NonNull
  public final TextView tvConstellationXColor;

  @NonNull
  public final TextView tvConstellationXFriend;

  @NonNull
  public final TextView tvConstellationXNumber;

  /**
   * The Y fields form four parallel sets, Health, Love, Money and Work, each with a progress bar
   * above plus a Number and a Text view. The sets keep that order in declarations, parameters,
   * assignments and lookups.
   */
  @NonNull
  public final TextView tvConstellationYHealthNumber;

  @NonNull
  public final TextView tvConstellationYHealthText;

  @NonNull
  public final TextView tvConstellationYLoveNumber;

  @NonNull
  public final TextView tvConstellationYLoveText;

  @NonNull
  public final TextView tvConstellationYMoneyNumber;

  @NonNull
  public final TextView tvConstellationYMoneyText;

  @NonNull
  public final TextView tvConstellationYWorkNumber;

  @NonNull
  public final TextView tvConstellationYWorkText;

  /**
   * Parameters must line up with the argument order in bind. Many share the TextView type, so a
   * swapped pair still compiles but wires the wrong view to a field.
   */
  public ConstellationPageFragmentBinding(@NonNull NestedScrollView rootView,
      @NonNull CardView cardJin, @NonNull LinearLayout cardLuck,
      @NonNull ImageView ivConstellationAllAd, @NonNull ImageView ivConstellationFAd,
      @NonNull ImageView ivConstellationYHealth, @NonNull ImageView ivConstellationYLove,
      @NonNull ImageView ivConstellationYMoney, @NonNull ImageView ivConstellationYWork,
      @NonNull LinearLayout lyConstellationAd, @NonNull LinearLayout lyConstellationFAd,
      @NonNull MyProgressBar pbConstellationYHealth, @NonNull MyProgressBar pbConstellationYLove,
      @NonNull MyProgressBar pbConstellationYMoney, @NonNull MyProgressBar pbConstellationYWork,
      @NonNull RecyclerView rvConstellationNews, @NonNull RecyclerView rvConstellationTips,
      @NonNull TextView tvConstellationAllAd, @NonNull TextView tvConstellationAllContent,
      @NonNull TextView tvConstellationAllNumber, @NonNull TextView tvConstellationAllTitle,
      @NonNull TextView tvConstellationAllTop, @NonNull TextView tvConstellationFAd,
      @NonNull TextView tvConstellationTips, @NonNull TextView tvConstellationXColor,
      @NonNull TextView tvConstellationXFriend, @NonNull TextView tvConstellationXNumber,
      @NonNull TextView tvConstellationXTitle, @NonNull TextView tvConstellationYHealth,
      @NonNull TextView tvConstellationYHealthNumber,
      @NonNull TextView tvConstellationYHealthText, @NonNull TextView tvConstellationYLove,
      @NonNull TextView tvConstellationYLoveNumber, @NonNull TextView tvConstellationYLoveText,
      @NonNull TextView tvConstellationYMoney, @NonNull TextView tvConstellationYMoneyNumber,
      @NonNull TextView tvConstellationYMoneyText, @NonNull TextView tvConstellationYTitle,
      @NonNull TextView tvConstellationYWork, @NonNull TextView tvConstellationYWorkNumber,
      @NonNull TextView tvConstellationYWorkText) {
    // Only references are stored; the views remain part of the tree under rootView.
    this.rootView = rootView;
    this.cardJin = cardJin;
    this.cardLuck = cardLuck;
    this.ivConstellationAllAd = ivConstellationAllAd;
    this.ivConstellationFAd = ivConstellationFAd;
    this.lyConstellationAd = lyConstellationAd;
    this.lyConstellationFAd = lyConstellationFAd;
    this.pbConstellationYHealth = pbConstellationYHealth;
    this.pbConstellationYLove = pbConstellationYLove;
    this.pbConstellationYMoney = pbConstellationYMoney;
    this.pbConstellationYWork = pbConstellationYWork;
    this.rvConstellationNews = rvConstellationNews;
    this.rvConstellationTips = rvConstellationTips;
    this.tvConstellationAllAd = tvConstellationAllAd;
    this.tvConstellationAllContent = tvConstellationAllContent;
    this.tvConstellationAllNumber = tvConstellationAllNumber;
    this.tvConstellationAllTop = tvConstellationAllTop;
    this.tvConstellationFAd = tvConstellationFAd;
    this.tvConstellationXColor = tvConstellationXColor;
    this.tvConstellationXFriend = tvConstellationXFriend;
    this.tvConstellationXNumber = tvConstellationXNumber;
    this.tvConstellationYHealthNumber = tvConstellationYHealthNumber;
    this.tvConstellationYHealthText = tvConstellationYHealthText;
    this.tvConstellationYLoveNumber = tvConstellationYLoveNumber;
    this.tvConstellationYLoveText = tvConstellationYLoveText;
    this.tvConstellationYMoneyNumber = tvConstellationYMoneyNumber;
    this.tvConstellationYMoneyText = tvConstellationYMoneyText;
    this.tvConstellationYWorkNumber = tvConstellationYWorkNumber;
    this.tvConstellationYWorkText = tvConstellationYWorkText;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ConstellationPageFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout's own root, which bind needs,
    // rather than parent; parent still supplies layout parameters.
    View root = inflater.inflate(R.layout.constellation_page_fragment, parent, false);
    // With attachToParent true, parent must be non-null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConstellationPageFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // Each break exits this block with id holding the failed lookup, skipping the return and
    // reaching the throw at the end.
    missingId: {
      id = R.id.card_jin;
      CardView cardJin = ViewBindings.findChildViewById(rootView, id);
      if (cardJin == null) {
        break missingId;
      }

      id = R.id.card_luck;
      LinearLayout cardLuck = ViewBindings.findChildViewById(rootView, id);
      if (cardLuck == null) {
        break missingId;
      }

      // Ids here mix a camel-case prefix with underscores, so a lookup must use the exact
      // spelling, such as ivConstellation_all_ad.
      id = R.id.ivConstellation_all_ad;
      ImageView ivConstellationAllAd = ViewBindings.findChildViewById(rootView, id);
      if (ivConstellationAllAd == null) {
        break missingId;
      }

      id = R.id.ivConstellation_f_ad;
      ImageView ivConstellationFAd = ViewBindings.findChildViewById(rootView, id);
      if (ivConstellationFAd == null) {
        break missingId;
      }

      // The Y image lookups come one per set in the order health, love, money, work, the same
      // order used later for the progress bars and the text views.
      id = R.id.ivConstellation_y_health;
      ImageView ivConstellationYHealth = ViewBindings.findChildViewById(rootView, id);
      if (ivConstellationYHealth == null) {
        break missingId;
      }

      id = R.id.ivConstellation_y_love;
      ImageView ivConstellationYLove = ViewBindings.findChildViewById(rootView, id);
      if (ivConstellationYLove == null) {
        break missingId;
      }

      id = R.id.ivConstellation_y_money;
      ImageView ivConstellationYMoney = ViewBindings.findChildViewById(rootView, id);
      if (ivConstellationYMoney == null) {
        break missingId;
      }

      id = R.id.ivConstellation_y_work;
      ImageView ivConstellationYWork = ViewBindings.findChildViewById(rootView, id);
      if (ivConstellationYWork == null) {
        break missingId;
      }

      id = R.id.lyConstellation_ad;
      LinearLayout lyConstellationAd = ViewBindings.findChildViewById(rootView, id);
      if (lyConstellationAd == null) {
        break missingId;
      }

      id = R.id.lyConstellation_f_ad;
      LinearLayout lyConstellationFAd = ViewBindings.findChildViewById(rootView, id);
      if (lyConstellationFAd == null) {
        break missingId;
      }

      // findChildViewById is generic, so the cast to MyProgressBar happens at this assignment. A
      // view of another class under this id throws ClassCastException here instead of breaking
      // out.
      id = R.id.pbConstellation_y_health;
      MyProgressBar pbConstellationYHealth = ViewBindings.findChildViewById(rootView, id);
      if (pbConstellationYHealth == null) {
        break missingId;
      }

      id = R.id.pbConstellation_y_love;
      MyProgressBar pbConstellationYLove = ViewBindings.findChildViewById(rootView, id);
      if (pbConstellationYLove == null) {
        break missingId;
      }

      id = R.id.pbConstellation_y_money;
      MyProgressBar pbConstellationYMoney = ViewBindings.findChildViewById(rootView, id);
      if (pbConstellationYMoney == null) {
        break missingId;
      }

      id = R.id.pbConstellation_y_work;
      MyProgressBar pbConstellationYWork = ViewBindings.findChildViewById(rootView, id);
      if (pbConstellationYWork == null) {
        break missingId;
      }

      // Both list ids are required like every other id; if one is absent, bind ends with the
      // exception naming it.
      id = R.id.rvConstellation_news;
      RecyclerView rvConstellationNews = ViewBindings.findChildViewById(rootView, id);
      if (rvConstellationNews == null) {
        break missingId;
      }

      id = R.id.rvConstellation_tips;
      RecyclerView rvConstellationTips = ViewBindings.findChildViewById(rootView, id);
      if (rvConstellationTips == null) {
        break missingId;
      }

      id = R.id.tvConstellation_all_ad;
      TextView tvConstellationAllAd = ViewBindings.findChildViewById(rootView, id);
      if (tvConstellationAllAd == null) {
        break missingId;
      }

      id = R.id.tvConstellation_all_content;
      TextView tvConstellationAllContent = ViewBindings.findChildViewById(rootView, id);
      if (tvConstellationAllContent == null) {
        break missingId;
      }

      id = R.id.tvConstellation_all_number;
      TextView tvConstellationAllNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvConstellationAllNumber == null) {
        break missingId;
      }

      // tvConstellation_all_title is looked up between number and top, keeping the alphabetical
      // order that the constructor's parameters also follow.
      id = R.id.tvConstellation_all_title;
      TextView tvConstellationAllTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvConstellationAllTitle == null) {
        break missingId;
      }

      id = R.id.tvConstellation_all_top;
      TextView tvConstellationAllTop = ViewBindings.findChildViewById(rootView, id);
      if (tvConstellationAllTop == null) {
        break missingId;
      }

      id = R.id.tvConstellation_f_ad;
      TextView tvConstellationFAd = ViewBindings.findChildViewById(rootView, id);
      if (tvConstellationFAd == null) {
        break missingId;
      }

      // This id differs from rvConstellation_tips only in its prefix, so when the exception names
      // a tips id, check which prefix the layout lacks.
      id = R.id.tvConstellation_tips;
      TextView tvConstellationTips = ViewBindings.findChildViewById(rootView, id);
      if (tvConstellationTips == null) {
        break missingId;
      }

      id = R.id.tvConstellation_x_color;
      TextView tvConstellationXColor = ViewBindings.findChildViewById(rootView, id);
      if (tvConstellationXColor == null) {
        break missingId;
      }

      id = R.id.tvConstellation_x_friend;
      TextView tvConstellationXFriend = ViewBindings.findChildViewById(rootView, id);
      if (tvConstellationXFriend == null) {
        break missingId;
      }

      id = R.id.tvConstellation_x_number;
      TextView tvConstellationXNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvConstellationXNumber == null) {
        break missingId;
      }

      id = R.id.tvConstellation_x_title;
      TextView tvConstellationXTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvConstellationXTitle == null) {
        break missingId;
      }

      // Within each Y set, the plain id is looked up before its _number and _text ids:
      // tvConstellation_y_health, then _health_number, then _health_text.
      id = R.id.tvConstellation_y_health;
      TextView tvConstellationYHealth = ViewBindings.findChildViewById(rootView, id);
      if (tvConstellationYHealth == null) {
        break missingId;
      }

      id = R.id.tvConstellation_y_health_number;
      TextView tvConstellationYHealthNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvConstellationYHealthNumber == null) {
        break missingId;
      }

      id = R.id.tvConstellation_y_health_text;
      TextView tvConstellationYHealthText = ViewBindings.findChildViewById(rootView, id);
      if (tvConstellationYHealthText == null) {
        break missingId;
      }

      id = R.id.tvConstellation_y_love;
      TextView tvConstellationYLove = ViewBindings.findChildViewById(rootView, id);
      if (tvConstellationYLove == null) {
        break missingId;
      }

      id = R.id.tvConstellation_y_love_number;
      TextView tvConstellationYLoveNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvConstellationYLoveNumber == null) {
        break missingId;
      }

      id = R.id.tvConstellation_y_love_text;
      TextView tvConstellationYLoveText = ViewBindings.findChildViewById(rootView, id);
      if (tvConstellationYLoveText == null) {
        break missingId;
      }

      id = R.id.tvConstellation_y_money;
      TextView tvConstellationYMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvConstellationYMoney == null) {
        break missingId;
      }

      id = R.id.tvConstellation_y_money_number;
      TextView tvConstellationYMoneyNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvConstellationYMoneyNumber == null) {
        break missingId;
      }

      id = R.id.tvConstellation_y_money_text;
      TextView tvConstellationYMoneyText = ViewBindings.findChildViewById(rootView, id);
      if (tvConstellationYMoneyText == null) {
        break missingId;
      }

      id = R.id.tvConstellation_y_title;
      TextView tvConstellationYTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvConstellationYTitle == null) {
        break missingId;
      }

      id = R.id.tvConstellation_y_work;
      TextView tvConstellationYWork = ViewBindings.findChildViewById(rootView, id);
      if (tvConstellationYWork == null) {
        break missingId;
      }

      id = R.id.tvConstellation_y_work_number;
      TextView tvConstellationYWorkNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvConstellationYWorkNumber == null) {
        break missingId;
      }

      // This is the last lookup, so reaching the return below means every id was found.
      id = R.id.tvConstellation_y_work_text;
      TextView tvConstellationYWorkText = ViewBindings.findChildViewById(rootView, id);
      if (tvConstellationYWorkText == null) {
        break missingId;
      }

      // The cast fixes rootView's required type, and the argument order must match the
      // constructor's parameter list exactly.
      return new ConstellationPageFragmentBinding((NestedScrollView) rootView, cardJin, cardLuck,
          ivConstellationAllAd, ivConstellationFAd, ivConstellationYHealth, ivConstellationYLove,
          ivConstellationYMoney, ivConstellationYWork, lyConstellationAd, lyConstellationFAd,
          pbConstellationYHealth, pbConstellationYLove, pbConstellationYMoney, pbConstellationYWork,
          rvConstellationNews, rvConstellationTips, tvConstellationAllAd, tvConstellationAllContent,
          tvConstellationAllNumber, tvConstellationAllTitle, tvConstellationAllTop,
          tvConstellationFAd, tvConstellationTips, tvConstellationXColor, tvConstellationXFriend,
          tvConstellationXNumber, tvConstellationXTitle, tvConstellationYHealth,
          tvConstellationYHealthNumber, tvConstellationYHealthText, tvConstellationYLove,
          tvConstellationYLoveNumber, tvConstellationYLoveText, tvConstellationYMoney,
          tvConstellationYMoneyNumber, tvConstellationYMoneyText, tvConstellationYTitle,
          tvConstellationYWork, tvConstellationYWorkNumber, tvConstellationYWorkText);
    }
    // getResourceName gives the full "package:id/entry" name, such as one ending in id/card_jin.
    // It throws Resources.NotFoundException itself if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so it passes out through inflate as well as bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
