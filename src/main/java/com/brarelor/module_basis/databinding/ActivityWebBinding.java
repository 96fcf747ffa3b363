/*
 * Wraps the activity_web layout. inflate creates the view tree and passes its root to bind, which
 * looks up seven required child views by id and throws on the first one missing. The root and all
 * seven views are kept as final fields, so a caller reaches the web view, progress bar and title
 * controls through one object.
 */
package com.brarelor.module_basis.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarelor.module_basis.R;

public final class ActivityWebBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivWebBack;

  @NonNull
  public final AppCompatImageView ivWebShare;

  @NonNull
  public final ProgressBar progressWeb;

  @NonNull
  public final View statusBarScrim;

  @NonNull
  public final TextView tvWebClose;

  @NonNull
  public final TextView tvWebTitle;

  @NonNull
  public final WebView webview;

  /**
   * Every view passed in is stored, so each id that bind looks up has a matching field.
   */
  public ActivityWebBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivWebBack, @NonNull AppCompatImageView ivWebShare,
      @NonNull ProgressBar progressWeb, @NonNull View statusBarScrim, @NonNull TextView tvWebClose,
      @NonNull TextView tvWebTitle, @NonNull WebView webview) {
    this.rootView = rootView;
    this.ivWebBack = ivWebBack;
    this.ivWebShare = ivWebShare;
    this.progressWeb = progressWeb;
    this.statusBarScrim = statusBarScrim;
    this.tvWebClose = tvWebClose;
    this.tvWebTitle = tvWebTitle;
    this.webview = webview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attach, leaving the caller to place the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is added to parent manually after inflating with false; a null parent combined with
    // attachToParent true makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.activity_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebBinding bind(@NonNull View rootView) {
    // id holds the last looked-up id, reported if that view is missing.
    int id;
    // A null from any lookup leaves this block early, with id set to the view that was not found.
    // The lookups run top to bottom, so if two views are missing, the first one in this order is
    // the one reported.
    missingId: {
      id = R.id.ivWeb_back;
      AppCompatImageView ivWebBack = ViewBindings.findChildViewById(rootView, id);
      if (ivWebBack == null) {
        break missingId;
      }

      id = R.id.ivWeb_share;
      AppCompatImageView ivWebShare = ViewBindings.findChildViewById(rootView, id);
      if (ivWebShare == null) {
        break missingId;
      }

      id = R.id.progressWeb;
      ProgressBar progressWeb = ViewBindings.findChildViewById(rootView, id);
      if (progressWeb == null) {
        break missingId;
      }

      id = R.id.status_bar_scrim;
      View statusBarScrim = ViewBindings.findChildViewById(rootView, id);
      if (statusBarScrim == null) {
        break missingId;
      }

      id = R.id.tvWeb_close;
      TextView tvWebClose = ViewBindings.findChildViewById(rootView, id);
      if (tvWebClose == null) {
        break missingId;
      }

      id = R.id.tvWeb_title;
      TextView tvWebTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvWebTitle == null) {
        break missingId;
      }

      id = R.id.webview;
      WebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; a different root throws
      // ClassCastException.
      return new ActivityWebBinding((ConstraintLayout) rootView, ivWebBack, ivWebShare, progressWeb,
          statusBarScrim, tvWebClose, tvWebTitle, webview);
    }
    // The resource name of the failing id is put into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
