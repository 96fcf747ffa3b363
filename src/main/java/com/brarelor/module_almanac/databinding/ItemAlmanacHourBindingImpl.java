/*
 * Fills one item_almanac_hour row from an HourAlmanac using deferred binding. setItem and
 * invalidateAll set bits in mDirtyFlags and request a rebind. executeBindings later takes and
 * clears those bits under the instance lock and reads the item's zodiac, title, name, time and
 * gods. It turns a null title or name into an empty string and a null zodiac into the literal 无,
 * then pushes six strings into the text views. The constructor starts with the full-rebind bit, so
 * the first pass writes every view.
 */
package com.brarelor.module_almanac.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brarelor.module_almanac.R;

import almanac2.HourAlmanac;
import binding.BR;
import app.almanac.db2.HourYiJi;

public class ItemAlmanacHourBindingImpl extends ItemAlmanacHourBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Views located by id rather than by binding tag go into slots 7 and 8 of the nine-slot
        // bindings array. Slots 0 to 6 hold the root and the six text views cast below.
        sViewsWithIds.put(R.id.iv_yi, 7);
        sViewsWithIds.put(R.id.iv_ji, 8);
    }

    public ItemAlmanacHourBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and returns the nine views in slot order for the
        // other constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    public ItemAlmanacHourBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order decides which view backs each field; for example, valueText comes from slot 5
        // and timeText from slot 2. Reordering these casts would swap which text lands in which
        // view.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            );
        // Clears the tags the layout used to locate bound views so they do not stay on the views.
        this.root.setTag(null);
        this.valueText.setTag(null);
        this.detailText.setTag(null);
        this.nameText.setTag(null);
        this.noteText.setTag(null);
        this.timeText.setTag(null);
        this.summaryText.setTag(null);
        // Stores this binding on the root view so DataBindingUtil can find the binding from that
        // view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assignment overwrites rather than ORs, so any earlier bits, including the
                // all-ones initial value, are replaced by the full-rebind bit 0x2.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any remaining bit means executeBindings has not yet consumed a change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the item variable is handled here and other ids return false. A value for item that
        // is not an HourAlmanac fails the cast.
        if (BR.item == variableId) {
            setItem((HourAlmanac) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable HourAlmanac Item) {
        this.mItem = Item;
        synchronized(this) {
            // Bit 0x1 marks the item as changed, and the lock keeps this update from racing with
            // executeBindings taking the flags.
            mDirtyFlags |= 0x1L;
        }
        // Observers of the bindable item property are notified first; the views are not touched
        // until executeBindings runs.
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, matching the zero local field count given to the
        // superclass, so field changes never trigger a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The flags are snapshotted and cleared under the lock, so a setItem arriving during this
        // pass sets fresh bits and gets its own rebind.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean itemZodiacIsEmpty = false;
        boolean itemGetTitleIsEmpty = false;
        boolean itemGetNameIsEmpty = false;
        HourYiJi itemZodiac = null;
        java.lang.String itemGetTitle = null;
        java.lang.String itemGetName = null;
        java.lang.String itemGetTimeValue = null;
        java.lang.String itemGods = null;
        java.lang.String itemZodiacValue = null;
        java.lang.String itemZodiacSummary = null;
        java.lang.String itemTitleText = null;
        java.lang.String itemNameText = null;
        java.lang.String itemZodiacValueText = null;
        java.lang.String itemZodiacSummaryText = null;
        HourAlmanac item = mItem;

        // The mask 0x3 matches either an item change or a full rebind; if neither bit is set,
        // nothing below writes to the views.
        if ((dirtyFlags & 0x3L) != 0) {

                // A null item skips every getter. Zodiac, title and name then stay null so the
                // fallbacks below apply, and gods and time are passed on as null.
                if (item != null) {
                    // read item.zodiac
                    itemZodiac = item.getZodiac();
                    // read item.title
                    itemGetTitle = item.getTitle();
                    // read item.name
                    itemGetName = item.getName();
                    // read item.formatTime()
                    itemGetTimeValue = item.formatTime();
                    // read item.formatGods()
                    itemGods = item.formatGods();
                }

                // read item.zodiac == null
                itemZodiacIsEmpty = (itemZodiac) == (null);
            // The zodiac test sets branch bits in the local copy: 0x4 and 0x100 when a zodiac
            // exists, 0x8 and 0x200 when it is null.
            if((dirtyFlags & 0x3L) != 0) {
                if(itemZodiacIsEmpty) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x100L;
                }
            }

                // read item.title == null
                itemGetTitleIsEmpty = ((itemGetTitle) == (null));
            // The title and name null checks record their outcomes as the bit pairs 0x10/0x20 and
            // 0x40/0x80.
            if((dirtyFlags & 0x3L) != 0) {
                if(itemGetTitleIsEmpty) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }

                // read item.name == null
                itemGetNameIsEmpty = ((itemGetName) == (null));
            if((dirtyFlags & 0x3L) != 0) {
                if(itemGetNameIsEmpty) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
        }

        // A null title or name becomes an empty string, so detailText or noteText get empty text
        // when the item lacks that value.
        if ((dirtyFlags & 0x3L) != 0) {
                // read item.title == null ? "" : item.title
                itemTitleText = ((itemGetTitleIsEmpty) ? ("") : (itemGetTitle));
                // read item.name == null ? "" : item.name
                itemNameText = ((itemGetNameIsEmpty) ? ("") : (itemGetName));
        }
        // Bit 0x100 is set only when the zodiac is non-null, so getYiOrNone is called only on an
        // existing zodiac.
        if ((dirtyFlags & 0x100L) != 0) {

                if (itemZodiac != null) {
                    // read item.zodiac.value
                    itemZodiacValue = itemZodiac.getYiOrNone();
                }
        }
        // Bit 0x4 likewise guards the call to getJiOrNone.
        if ((dirtyFlags & 0x4L) != 0) {

                if (itemZodiac != null) {
                    // read item.zodiac.summary
                    itemZodiacSummary = itemZodiac.getJiOrNone();
                }
        }
        // For example, an item with no zodiac sets 0x8 and 0x200, so both zodiac getters are
        // skipped and valueText and summaryText each show 无.
        if ((dirtyFlags & 0x3L) != 0) {
                // read item.zodiac == null ? "无" : item.zodiac.value
                itemZodiacValueText = ((itemZodiacIsEmpty) ? ("无") : (itemZodiacValue));
                // read item.zodiac == null ? "无" : item.zodiac.summary
                itemZodiacSummaryText = ((itemZodiacIsEmpty) ? ("无") : (itemZodiacSummary));
        }
        // The views are written together in this mapping: valueText gets the zodiac's yi text,
        // detailText the title, nameText the gods, noteText the name, timeText the formatted time
        // and summaryText the ji text.
        if ((dirtyFlags & 0x3L) != 0) {

            // The adapter's setText compares against the current text before setting, so rebinding
            // an unchanged item leaves the view as it is.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.valueText, itemZodiacValueText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.detailText, itemTitleText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, itemGods);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.noteText, itemNameText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.timeText, itemGetTimeValue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.summaryText, itemZodiacSummaryText);
        }
    }
    // dirty flags: 0x1 item changed, 0x2 full rebind requested
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
