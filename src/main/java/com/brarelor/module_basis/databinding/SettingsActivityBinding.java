/*
 * Wraps the settings_activity layout. inflate builds the tree from the layout and passes the root
 * to bind. bind requires sixteen child views by id, checked one after another, and throws on the
 * first one absent. The constructor keeps the root and twelve of those views as final fields,
 * which callers use to reach the rows, title views and status view.
 */
package com.brarelor.module_basis.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarelor.module_basis.R;

public final class SettingsActivityBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgLogo;

  @NonNull
  public final AppCompatImageView imgNew;

  @NonNull
  public final AppCompatImageView imgWeatherTitleBack;

  @NonNull
  public final RelativeLayout relFeedBack;

  @NonNull
  public final RelativeLayout relPrivacyAgreement;

  @NonNull
  public final RelativeLayout relPushSwitch;

  @NonNull
  public final RelativeLayout relUserAgreement;

  @NonNull
  public final RelativeLayout relVersion;

  @NonNull
  public final TextView tvAppName;

  @NonNull
  public final TextView tvVersionName;

  @NonNull
  public final TextView tvWeatherTitleTxt;

  @NonNull
  public final View vSettingStatus;

  /**
   * imgWeatherTitleClose, lyLogo, rlTitle and switchPush are accepted but not stored, so they are
   * checked for presence by bind yet cannot be reached from this object.
   */
  public SettingsActivityBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgLogo,
      @NonNull AppCompatImageView imgNew, @NonNull AppCompatImageView imgWeatherTitleBack,
      @NonNull ImageView imgWeatherTitleClose, @NonNull LinearLayout lyLogo,
      @NonNull RelativeLayout relFeedBack, @NonNull RelativeLayout relPrivacyAgreement,
      @NonNull RelativeLayout relPushSwitch, @NonNull RelativeLayout relUserAgreement,
      @NonNull RelativeLayout relVersion, @NonNull RelativeLayout rlTitle,
      @NonNull SwitchCompat switchPush, @NonNull TextView tvAppName,
      @NonNull TextView tvVersionName, @NonNull TextView tvWeatherTitleTxt, @NonNull View vSettingStatus) {
    this.rootView = rootView;
    this.imgLogo = imgLogo;
    this.imgNew = imgNew;
    this.imgWeatherTitleBack = imgWeatherTitleBack;
    this.relFeedBack = relFeedBack;
    this.relPrivacyAgreement = relPrivacyAgreement;
    this.relPushSwitch = relPushSwitch;
    this.relUserAgreement = relUserAgreement;
    this.relVersion = relVersion;
    this.tvAppName = tvAppName;
    this.tvVersionName = tvVersionName;
    this.tvWeatherTitleTxt = tvWeatherTitleTxt;
    this.vSettingStatus = vSettingStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and then added by addView, so a null parent with
    // attachToParent true throws NullPointerException.
    View root = inflater.inflate(R.layout.settings_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsActivityBinding bind(@NonNull View rootView) {
    // id holds the last looked-up id, reported if that view is missing.
    int id;
    // Each lookup sets id before searching, so when a null breaks out of the block, id names
    // exactly the view that was missing. Because checks stop at the first failure, a layout
    // missing both img_logo and tv_app_name reports only img_logo.
    missingId: {
      id = R.id.img_logo;
      ImageView imgLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgLogo == null) {
        break missingId;
      }

      id = R.id.img_new;
      AppCompatImageView imgNew = ViewBindings.findChildViewById(rootView, id);
      if (imgNew == null) {
        break missingId;
      }

      id = R.id.img_weather_title_back;
      AppCompatImageView imgWeatherTitleBack = ViewBindings.findChildViewById(rootView, id);
      if (imgWeatherTitleBack == null) {
        break missingId;
      }

      id = R.id.img_weather_title_close;
      ImageView imgWeatherTitleClose = ViewBindings.findChildViewById(rootView, id);
      if (imgWeatherTitleClose == null) {
        break missingId;
      }

      id = R.id.ly_logo;
      LinearLayout lyLogo = ViewBindings.findChildViewById(rootView, id);
      if (lyLogo == null) {
        break missingId;
      }

      id = R.id.rel_feed_back;
      RelativeLayout relFeedBack = ViewBindings.findChildViewById(rootView, id);
      if (relFeedBack == null) {
        break missingId;
      }

      id = R.id.rel_privacy_agreement;
      RelativeLayout relPrivacyAgreement = ViewBindings.findChildViewById(rootView, id);
      if (relPrivacyAgreement == null) {
        break missingId;
      }

      // The field relPushSwitch reads the id spelled rel_push_swtich, so the view id in the layout
      // must match that spelling exactly or bind throws.
      id = R.id.rel_push_swtich;
      RelativeLayout relPushSwitch = ViewBindings.findChildViewById(rootView, id);
      if (relPushSwitch == null) {
        break missingId;
      }

      id = R.id.rel_user_agreement;
      RelativeLayout relUserAgreement = ViewBindings.findChildViewById(rootView, id);
      if (relUserAgreement == null) {
        break missingId;
      }

      id = R.id.rel_version;
      RelativeLayout relVersion = ViewBindings.findChildViewById(rootView, id);
      if (relVersion == null) {
        break missingId;
      }

      id = R.id.rl_title;
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.switch_push;
      SwitchCompat switchPush = ViewBindings.findChildViewById(rootView, id);
      if (switchPush == null) {
        break missingId;
      }

      id = R.id.tv_app_name;
      TextView tvAppName = ViewBindings.findChildViewById(rootView, id);
      if (tvAppName == null) {
        break missingId;
      }

      id = R.id.tv_version_name;
      TextView tvVersionName = ViewBindings.findChildViewById(rootView, id);
      if (tvVersionName == null) {
        break missingId;
      }

      id = R.id.tv_weather_title_txt;
      TextView tvWeatherTitleTxt = ViewBindings.findChildViewById(rootView, id);
      if (tvWeatherTitleTxt == null) {
        break missingId;
      }

      id = R.id.vSetting_status;
      View vSettingStatus = ViewBindings.findChildViewById(rootView, id);
      if (vSettingStatus == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; the argument order must match the constructor's
      // parameter list, since several parameters share the RelativeLayout type and a swap would
      // still compile.
      return new SettingsActivityBinding((ConstraintLayout) rootView, imgLogo, imgNew,
          imgWeatherTitleBack, imgWeatherTitleClose, lyLogo, relFeedBack, relPrivacyAgreement,
          relPushSwitch, relUserAgreement, relVersion, rlTitle, switchPush, tvAppName,
          tvVersionName, tvWeatherTitleTxt, vSettingStatus);
    }
    // The resource name of the last id tried becomes part of the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
