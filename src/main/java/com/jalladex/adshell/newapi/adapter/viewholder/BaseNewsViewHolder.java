/*
 * Common base that fixes the bound item type to IYYNewsModel, so every news holder's bindData and
 * onItemClick receive that interface.
 */
package com.jalladex.adshell.newapi.adapter.viewholder;

import android.view.View;

import androidx.annotation.NonNull;

import com.jalladex.adshell.newapi.adapter.model.IYYNewsModel;
import com.dorromex.baselib.recycler.BaseViewHolder;

public abstract class BaseNewsViewHolder extends BaseViewHolder<IYYNewsModel> {

    public BaseNewsViewHolder(@NonNull View itemView) {
        super(itemView);
    }


}
