/*
 * Tracks which adapter positions of a RecyclerView are on screen and reports each change once.
 * attach hooks check to every scroll and every global layout. check reads the visible range from a
 * linear or staggered layout manager, reports the positions that left, then the ones that entered,
 * and keeps the new set for the next call. With any other layout manager it does nothing.
 */
package expose;

import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import java.util.HashSet;
import java.util.Set;

/**
 * Tells which rows of a list come into view and which leave it, as the list scrolls or lays out.
 */
public class ExposeHelper {

    public interface Callback {
        void onVisibilityChanged(boolean visible, int position);
    }

    /**
     * Positions reported visible and not yet reported hidden; this is the only state kept between
     * checks.
     */
    private final Set<Integer> visible = new HashSet<>();
    private RecyclerView recyclerView;
    private Callback callback;

    /**
     * Each call adds new listeners, so attaching twice runs check twice per scroll. The callback
     * must be non-null before the first scroll or layout.
     */
    public void attach(RecyclerView recyclerView, Callback callback) {
        this.recyclerView = recyclerView;
        this.callback = callback;
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                check();
            }
        });
        recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                check();
            }
        });
    }

    /** The first and last visible positions of a staggered grid, over all its columns; -1 when empty. */
    public static int[] findVisiblePositions(StaggeredGridLayoutManager manager) {
        int[] first = manager.findFirstVisibleItemPositions(null);
        int[] last = manager.findLastVisibleItemPositions(null);
        int min = -1;
        int max = -1;
        // Columns without a row report negative positions, so they are skipped for the minimum;
        // for example, firsts {-1, 3, 1} give 1.
        for (int p : first) {
            if (p >= 0 && (min < 0 || p < min)) min = p;
        }
        // max starts at -1, so lasts that are all negative leave -1; for example, lasts {7, 9}
        // give 9.
        for (int p : last) {
            if (p > max) max = p;
        }
        return new int[]{min, max};
    }

    private void check() {
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        int first;
        int last;
        if (manager instanceof LinearLayoutManager) {
            first = ((LinearLayoutManager) manager).findFirstVisibleItemPosition();
            last = ((LinearLayoutManager) manager).findLastVisibleItemPosition();
        } else if (manager instanceof StaggeredGridLayoutManager) {
            int[] range = findVisiblePositions((StaggeredGridLayoutManager) manager);
            first = range[0];
            last = range[1];
        } else {
            return;
        }
        Set<Integer> now = new HashSet<>();
        // With no visible rows first is -1 and the set stays empty, so every position seen before
        // is reported hidden.
        if (first >= 0) {
            for (int i = first; i <= last; i++) {
                now.add(i);
            }
        }
        // Looping over a copy lets remove run during the loop. Hides are reported before shows;
        // for example, going from range 2–5 to 4–7 reports 2 and 3 hidden, then 6 and 7 shown.
        for (Integer p : new HashSet<>(visible)) {
            if (!now.contains(p)) {
                visible.remove(p);
                callback.onVisibilityChanged(false, p);
            }
        }
        for (Integer p : now) {
            if (visible.add(p)) {
                callback.onVisibilityChanged(true, p);
            }
        }
    }
}
