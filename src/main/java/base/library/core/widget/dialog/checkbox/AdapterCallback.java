package base.library.core.widget.dialog.checkbox;

import com.dorromex.baselib.widget.dialog.checkbox.CheckBoxDialogAdapter;

/**
 * Takes a holder's checked row into the adapter: the row becomes the only selected one and the
 * adapter's listener hears of it.
 */
public class AdapterCallback implements CheckBoxDialogAdapter.CheckBoxViewHolder.ViewHolderCallback {
    public final CheckBoxDialogAdapter adapter;

    public AdapterCallback(CheckBoxDialogAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onItemChecked(int position) {
        adapter.selectedPosition = position;
        adapter.notifyDataSetChanged();
        if (adapter.listener != null) {
            adapter.listener.onItemChecked(position);
        }
    }
}
