/*
 * Concrete binding for item_modern_other that shows an item's title and content in two TextViews
 * under a LinearLayout root. Changes are tracked in the mDirtyFlags bitmask: setItem sets bit 0x1
 * and invalidateAll sets 0x2. executeBindings takes and clears the flags under the instance lock,
 * then rewrites both texts if either bit was set. requestRebind only schedules that pass, so
 * setItem calls made before it runs are applied together.
 */
package com.brarelor.module_almanac.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import almanac2.ModernModel;
import binding.BR;
import com.brarelor.module_almanac.R;

public class ItemModernOtherBindingImpl extends ItemModernOtherBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // No views are listed by id, so mapBindings finds all three views through their binding tags
    // alone.
    sViewsWithIds = null;
  }
  @NonNull
  private final LinearLayout mboundView0;
  @NonNull
  private final TextView mboundView1;
  @NonNull
  private final TextView mboundView2;
  /**
   * Starts at -1, with every bit set, so hasPendingBindings is true from the start; the
   * constructor then replaces this with 0x2 through invalidateAll.
   */
  private long mDirtyFlags = -1;

  public ItemModernOtherBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings fills a three-slot array. Slot 0 is the root LinearLayout, slot 1 the title
    // TextView and slot 2 the content TextView.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private ItemModernOtherBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 0 means no observable fields are tracked, which is why onFieldChange
    // can always return false.
    super(bindingComponent, root, 0);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (TextView) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (TextView) bindings[2];
    this.mboundView2.setTag(null);
    setRootTag(root);
    // Marks everything dirty, so the first pass writes both texts even if no item is ever set;
    // with a null item, both TextViews get null text.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Assigns instead of ORing: 0x2 alone already passes the 0x3 test in executeBindings, so a
      // pending 0x1 bit does not need to be kept.
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Only BR.item is accepted; any other id returns false and changes nothing. A variable of the
    // wrong type throws ClassCastException at the cast.
    if (BR.item == variableId) {
      setItem((ModernModel.ModernItem) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setItem(@Nullable ModernModel.ModernItem Item) {
    this.mItem = Item;
    synchronized(this) {
      // The bit is set under the same lock that executeBindings uses to read and clear the flags,
      // so a set that lands after the clear survives for the next pass.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.item);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Copying and zeroing the flags in one synchronized block means each dirty bit is consumed by
    // exactly one pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    String itemTitle = null;
    String itemContent = null;
    ModernModel.ModernItem item = mItem;
    // After setItem alone the flags are 0x1, and after invalidateAll they are 0x2. Both values
    // give a nonzero result against 0x3, so either path reads the item.
    if ((dirtyFlags & 0x3L) != 0) {
      if (item != null) {
        // read item.title
        itemTitle = item.getTitle();
        // read item.content
        itemContent = item.getContent();
      }
    }
    if ((dirtyFlags & 0x3L) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, itemTitle);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, itemContent);
    }
  }
}
