/*
 * Holder for the big-image blessing entry; its bind leaves the item unused.
 */
package com.fennovel.kmwnl.module.blessing.adapter.viewholder;

import com.fennovel.kmwnl.module.blessing.adapter.BlessingTabAdapter;

public class BlessingBigImageViewHolder extends BlessingTabAdapter.BaseBlessingViewHolder {

    @Override
    public void bind(BlessingTabAdapter.BlessingItem item, int position) {

    }
}
