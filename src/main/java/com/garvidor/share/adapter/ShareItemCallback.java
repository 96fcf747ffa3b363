package com.garvidor.share.adapter;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import com.garvidor.share.ShareItem;

/**
 * Share targets are the same target when their labels match, and unchanged when the icon matches too.
 */
public class ShareItemCallback extends DiffUtil.ItemCallback<ShareItem> {
    @Override
    public boolean areItemsTheSame(@NonNull ShareItem oldItem, @NonNull ShareItem newItem) {
        return TextUtils.equals(oldItem.getLabel(), newItem.getLabel());
    }

    @Override
    public boolean areContentsTheSame(@NonNull ShareItem oldItem, @NonNull ShareItem newItem) {
        return oldItem.getIcon() == newItem.getIcon() && TextUtils.equals(oldItem.getLabel(), newItem.getLabel());
    }
}
