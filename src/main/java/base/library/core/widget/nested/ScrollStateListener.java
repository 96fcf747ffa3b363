package base.library.core.widget.nested;

/**
 * Told when the parent list hands scrolling to the child list (COLLAPSED) or takes it back
 * (EXPANDED).
 */
public interface ScrollStateListener {
    enum ScrollState {
        IDLE, COLLAPSED, EXPANDED
    }

    void onScrollStateChanged(ScrollState state);
}
