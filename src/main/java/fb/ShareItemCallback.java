package fb;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import eb.ShareItem;

/**
 * Share targets are the same target when their labels match, and unchanged when the icon matches too.
 */
public class ShareItemCallback extends DiffUtil.ItemCallback<ShareItem> {
    @Override
    public boolean areItemsTheSame(@NonNull ShareItem oldItem, @NonNull ShareItem newItem) {
        return TextUtils.equals(oldItem.b(), newItem.b());
    }

    @Override
    public boolean areContentsTheSame(@NonNull ShareItem oldItem, @NonNull ShareItem newItem) {
        return oldItem.a() == newItem.a() && TextUtils.equals(oldItem.b(), newItem.b());
    }
}
