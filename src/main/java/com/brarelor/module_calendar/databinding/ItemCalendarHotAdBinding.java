/*
 * Exposes a CardView kept in a public, mutable field as this binding's root; nothing here creates
 * or assigns it.
 */
package com.brarelor.module_calendar.databinding;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

public final class ItemCalendarHotAdBinding implements ViewBinding {
  @NonNull
  public CardView rootCard;

  @Override
  @NonNull
  public CardView getRoot() {
    return rootCard;
  }
}
