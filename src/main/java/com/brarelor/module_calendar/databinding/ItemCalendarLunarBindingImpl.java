/*
 * Connects the lunar calendar item layout to a CalendarViewModel and CalendarUiData through the
 * data binding framework. The constructor maps the view tree into a 24-slot array, passes the
 * typed views to the superclass, and creates a click listener that calls back into this object.
 * Dirty flags, guarded by synchronized blocks, record what needs rebinding. executeBindings
 * consumes those flags and, on a full rebind, attaches the listener to lunarRoot. A click then
 * runs onItemClick, which calls refresh on whatever view model is set at that moment.
 */
package com.brarelor.module_calendar.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.brarelor.module_calendar.R;
import com.brarelor.module_calendar.data.CalendarUiData;
import com.brarelor.module_calendar.ui.CalendarViewModel;

import binding.BR;
import app.clicklistener.ItemClickListener;

public class ItemCalendarLunarBindingImpl extends ItemCalendarLunarBinding implements ItemClickListener.ClickCallback {

    /**
     * A null value means this layout has no included sub-layouts for mapBindings to resolve.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the bindings array, covering slots 2 to 23. Slots 0 and 1 are not
     * keyed by id; the constructor reads them as the root card and lunarRoot and clears their
     * tags.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.linear_lunar_info, 2);
        sViewsWithIds.put(R.id.tv_lunar_date, 3);
        sViewsWithIds.put(R.id.tv_lunar_detail, 4);
        sViewsWithIds.put(R.id.tv_festival, 5);
        sViewsWithIds.put(R.id.img_yi, 6);
        sViewsWithIds.put(R.id.tv_yi, 7);
        sViewsWithIds.put(R.id.img_ji, 8);
        sViewsWithIds.put(R.id.tv_ji, 9);
        sViewsWithIds.put(R.id.tvLayout_jiehun, 10);
        sViewsWithIds.put(R.id.tvLayout_kaiye, 11);
        sViewsWithIds.put(R.id.tvLayout_banxinfang, 12);
        sViewsWithIds.put(R.id.tvLayout_kaigong, 13);
        sViewsWithIds.put(R.id.tvLayout_chuxing, 14);
        sViewsWithIds.put(R.id.tvLayout_lunar_jiri_more, 15);
        sViewsWithIds.put(R.id.linear_lunar_ad, 16);
        sViewsWithIds.put(R.id.tvLayout_temperature_text, 17);
        sViewsWithIds.put(R.id.tvLayout_lunar_temperature, 18);
        sViewsWithIds.put(R.id.ivLayout_lunar_weather, 19);
        sViewsWithIds.put(R.id.tvLayout_lunar_weather, 20);
        sViewsWithIds.put(R.id.tvLayout_lunar_temperature_interval, 21);
        sViewsWithIds.put(R.id.tvLayout_lunar_address, 22);
        sViewsWithIds.put(R.id.frame_lunar_ad, 23);
    }
    @NonNull
    public final androidx.cardview.widget.CardView adCard;
    @Nullable
    public final android.view.View.OnClickListener adClickListener;

    public ItemCalendarLunarBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 24 is the array size, one more than the highest slot number 23, so every index used by
        // the constructor below is in range.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    public ItemCalendarLunarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts and argument order must match the superclass constructor. For example, slot 23 is
        // frame_lunar_ad and goes first as an ImageView, and slot 8 is img_ji.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[23]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            );
        // Clears the tag that let mapBindings find this view, now that the view is held in a
        // field.
        this.lunarRoot.setTag(null);
        this.adCard = (androidx.cardview.widget.CardView) bindings[0];
        this.adCard.setTag(null);
        // Stores this binding on the root view so it can be retrieved from the view later.
        setRootTag(root);
        // Built with this object as its callback and source id 1; onItemClick ignores that id, so
        // every click reaches the same code.
        adClickListener = new ItemClickListener(this, 1);
        // Replaces the all-ones initial flags with 0x4, so the first executeBindings attaches the
        // click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns true only for the uiData and viewModel ids. A value of the wrong type for either
        // one throws ClassCastException from the cast.
        if (BR.uiData == variableId) {
            setUiData((CalendarUiData) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((CalendarViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUiData(@Nullable CalendarUiData UiData) {
        // Only stores the value: no flag is set and no rebind is requested.
        this.mUiData = UiData;
    }
    @Override
    public void setViewModel(@Nullable CalendarViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Marks 0x2 and requests a rebind. executeBindings acts only on 0x4, so a rebind
            // caused by this change alone clears the flag and leaves every view as it was.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void onItemClick(int sourceId , android.view.View callbackArg_0) {
        // mViewModel is read once into a local, and refresh runs only when that local is non-null;
        // a click before any view model is set does nothing.
        com.brarelor.module_calendar.ui.CalendarViewModel viewModel = mViewModel;
        boolean viewModelJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

            viewModel.refresh();
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a change that arrives during
            // binding sets fresh flags for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // After the constructor the flags are 0x4 and the listener is set; after setViewModel
        // alone they are 0x2 and this test fails.
        if ((dirtyFlags & 0x4L) != 0) {
            this.lunarRoot.setOnClickListener(this.adClickListener);
        }
    }
    // dirty flags: 0x2L viewModel changed, 0x4L full rebind
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
