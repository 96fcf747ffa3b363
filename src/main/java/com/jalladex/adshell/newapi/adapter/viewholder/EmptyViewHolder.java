/*
 * NewsAdapter uses this holder for unmapped item types. bindData calls showEmpty, which does
 * nothing, so the row keeps its inflated empty layout.
 */
package com.jalladex.adshell.newapi.adapter.viewholder;

import android.view.View;

import androidx.annotation.NonNull;

import com.jalladex.adshell.newapi.adapter.model.IYYNewsModel;

public class EmptyViewHolder extends BaseNewsViewHolder {
    public EmptyViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    @Override
    public void bindData(IYYNewsModel newsModel, int position) {
        showEmpty();
    }

    public void showEmpty() {
        //  不显示任何界面
    }
}
