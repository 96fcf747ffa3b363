/*
 * Concrete binding for the constellation card. The constructor maps eleven view slots, with the
 * card itself as slot 0, and builds one click listener. The first binding pass, triggered by bit
 * 0x4 from invalidateAll, attaches that listener to tvAdTitle. setViewModel sets bit 0x1 and
 * requests a rebind, setUiData only stores its value, and executeBindings reacts to 0x4 alone. A
 * tap on tvAdTitle ends in onItemClick, which calls the view model's showDialog when one is set.
 */
package com.brarelor.module_calendar.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brarelor.module_calendar.R;
import com.brarelor.module_calendar.ui.CalendarViewModel;

import binding.BR;
import app.clicklistener.ItemClickListener;

public class ItemCalendarConstellationBindingImpl extends ItemCalendarConstellationBinding implements ItemClickListener.ClickCallback {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The IDs here fill slots 2 to 10. Slot 0 is the card root and slot 1 is the ad title, both
     * found by layout tag. tv_constellation_name goes to slot 4 and tv_constellation_date to slot
     * 5, which the constructor passes on as tvName and tvDate.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.frame_text_ad_container, 2);
        sViewsWithIds.put(R.id.img_constellation, 3);
        sViewsWithIds.put(R.id.tv_constellation_name, 4);
        sViewsWithIds.put(R.id.tv_constellation_date, 5);
        sViewsWithIds.put(R.id.star_view, 6);
        sViewsWithIds.put(R.id.tv_desc, 7);
        sViewsWithIds.put(R.id.lyConstellation_ad, 8);
        sViewsWithIds.put(R.id.ivAd_logo, 9);
        sViewsWithIds.put(R.id.tvAd_text, 10);
    }

    @Nullable
    public final View.OnClickListener clickListener;

    public ItemCalendarConstellationBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is one past the highest slot index, 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    public ItemCalendarConstellationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order, not slot order. For example, slot 1
        // becomes tvAdTitle, slot 10 becomes tvAdText and slot 7 becomes tvDesc.
        super(bindingComponent, root, 0, (CardView) bindings[0], (FrameLayout) bindings[2], (ImageView) bindings[3], (ImageView) bindings[9], (LinearLayout) bindings[8], (AppCompatRatingBar) bindings[6], (TextView) bindings[10], (TextView) bindings[1], (TextView) bindings[5], (TextView) bindings[4], (TextView) bindings[7]);
        // Clears the tags that mapBindings used to locate the card root and tvAdTitle.
        this.cardView.setTag(null);
        this.tvAdTitle.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new ItemClickListener(this, 1);
        // Runs after clickListener is assigned, because the pass it schedules attaches that
        // listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 is the bit executeBindings tests; 0x1 belongs to the view model.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Accepts viewModel or uiData. Any other ID returns false, and a value of the wrong type
        // throws ClassCastException.
        if (BR.viewModel == variableId) {
            setViewModel((com.brarelor.module_calendar.ui.CalendarViewModel) variable);
        } else if (BR.uiData == variableId) {
            setUiData((com.brarelor.module_calendar.data.CalendarUiData) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setUiData(@Nullable com.brarelor.module_calendar.data.CalendarUiData UiData) {
        // Stores the value without setting a dirty bit or requesting a rebind, and executeBindings
        // reads nothing from it.
        this.mUiData = UiData;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshots and resets the flags under the lock, so bits set during the pass survive
            // for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // A fresh binding has 0x4 and attaches the listener. After setViewModel alone the flags
        // are 0x1, so this branch is skipped and the existing listener stays in place.
        if ((dirtyFlags & 0x4L) != 0) {
            this.tvAdTitle.setOnClickListener(clickListener);
        }
    }

    @Override
    public void setViewModel(@Nullable com.brarelor.module_calendar.ui.CalendarViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // Marks the view-model bit. Clicks read mViewModel at tap time, so the new model is
            // used even though no view is rebound.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    // Listener Stub Implementations
    @Override
    public final void onItemClick(int id, android.view.View callbackArg_0) {
        // Copies the field into a local so the null check and the showDialog call use the same
        // instance.
        CalendarViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.showDialog();
        }
    }
    // dirty flag
    public long dirtyFlags = 0xffffffffffffffffL;
}
