// Stand-in for the content SDK's live-card list: a RecyclerView that keeps which live card is playing; the live previews themselves are the live module's.
package com.bytedance.sdk.dp.core.bulivecard;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class LiveCardRecyclerView extends RecyclerView {
    private boolean init;
    private boolean paused;
    private int playing = NO_POSITION;

    public LiveCardRecyclerView(Context context) {
        this(context, null);
    }

    public LiveCardRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Fresh from a refresh: the first live card bound starts playing. */
    public boolean d() {
        return init;
    }

    /** Whether the view is a row shown by this list. */
    public boolean e(View view) {
        return view != null && view.getParent() == this;
    }

    /** Plays the live card at the position. */
    public void a(int position) {
        playing = position;
        paused = false;
    }

    public void setInit(boolean init) {
        this.init = init;
    }

    /** Pauses the playing card (true) or lets it play again (false). */
    public void c(boolean pause) {
        paused = pause;
    }

    /** Plays the card last played again. */
    public void h() {
        if (playing != NO_POSITION) {
            paused = false;
        }
    }
}
