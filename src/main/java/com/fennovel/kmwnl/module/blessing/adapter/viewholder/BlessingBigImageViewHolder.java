package com.fennovel.kmwnl.module.blessing.adapter.viewholder;

import com.fennovel.kmwnl.module.blessing.adapter.BlessingTabAdapter;

public class BlessingBigImageViewHolder extends BlessingTabAdapter.BaseBlessingViewHolder {

    @Override
    public void d(BlessingTabAdapter.BlessingItem item, int position) {

    }
}
