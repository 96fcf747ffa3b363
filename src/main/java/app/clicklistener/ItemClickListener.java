/*
 * Forwards a view click to a ClickCallback together with the list position fixed at construction,
 * so one callback can serve many rows.
 */
package app.clicklistener;

import android.view.View;

public final class ItemClickListener implements View.OnClickListener {
    public final int position;
    public final ClickCallback callback;

    public ItemClickListener(ClickCallback callback, int position) {
        this.callback = callback;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        callback.onItemClick(position, view);
    }

    public interface ClickCallback {
        void onItemClick(int position, View view);
    }
}
