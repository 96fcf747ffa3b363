/*
 * Declares the public face of the constellation list item. A subclass constructor hands in four
 * view references, and the class adds the two bindable variables mData and mViewModel with their
 * getters. Static inflate methods build the item_constellation layout and return it as this type.
 * The setters are abstract so the concrete binding can mark its own dirty bits and schedule a
 * rebind when a variable changes.
 */
package com.brarelor.module_calendar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brarelor.lib_base.data.ConstellationData;
import com.brarelor.module_calendar.R;
import com.brarelor.module_calendar.weight.ConstellationDialogViewModel;

public abstract class ItemConstellationBinding extends ViewDataBinding {
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView timeText;
    @Bindable
    public ConstellationData mData;
    @Bindable
    public ConstellationDialogViewModel mViewModel;
    /**
     * Takes the views in the order rootLayout, iconImage, timeText, nameText. The concrete class
     * must pass its bindings entries in this same order, because timeText and nameText share a
     * type and a swap would compile silently.
     */
    public ItemConstellationBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ConstraintLayout rootLayout, ImageView iconImage, TextView timeText, TextView nameText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.iconImage = iconImage;
    this.timeText = timeText;
    this.nameText = nameText;
}
    /**
     * Implemented in ItemConstellationBindingImpl, where each setter sets its own dirty bit and
     * requests a rebind.
     */
    public abstract void setData(@Nullable ConstellationData Data);
    public abstract void setViewModel(@Nullable ConstellationDialogViewModel ViewModel);
    @Nullable
    public ConstellationData getData() {
        return mData;
    }
    @Nullable
    public ConstellationDialogViewModel getViewModel() {
        return mViewModel;
    }
    @NonNull
    public static ItemConstellationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default DataBindingComponent from DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ItemConstellationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates R.layout.item_constellation and returns the binding created for
        // it. The cast holds only while that layout maps to a subclass of this type.
        return (ItemConstellationBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_constellation, root, attachToRoot, component);
    }
}
