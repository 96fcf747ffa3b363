/*
 * Declares the data-binding contract for a query-operation item: an icon, a title, and two
 * bindable variables, the selection listener and the FuncBean shown. Subclasses implement the
 * setters so that storing a variable also schedules a rebind, while the getters just return the
 * stored fields. Both inflate overloads end in ViewDataBinding.inflateInternal with the
 * item_query_operation layout.
 */
package com.brarelor.lib_base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brarelor.lib_base.R;
import com.brarelor.lib_base.data.FuncBean;

import app.common.IndexSelectListener;

public abstract class ItemQueryOperationBinding extends ViewDataBinding {
    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView title;

    /**
     * The implementation reads this field at click time, so it can be set after the item is
     * already shown.
     */
    @Bindable
    public IndexSelectListener<FuncBean> mListener;

    @Bindable
    public FuncBean mFunc;

    public ItemQueryOperationBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView icon, TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.title = title;
    }

    public abstract void setListener(@Nullable IndexSelectListener<FuncBean> listener);

    @Nullable
    public IndexSelectListener<FuncBean> getListener() {
        return mListener;
    }

    @Nullable
    public FuncBean getFunc() {
        return mFunc;
    }

    public abstract void setFunc(@Nullable FuncBean func);

    @NonNull
    public static ItemQueryOperationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Uses the process-wide default binding component set through DataBindingUtil, which is
        // null unless one was registered.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemQueryOperationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent,
            @Nullable Object component) {
        return ViewDataBinding.<ItemQueryOperationBinding>inflateInternal(inflater, R.layout.item_query_operation, parent, attachToParent, component);
    }
}
