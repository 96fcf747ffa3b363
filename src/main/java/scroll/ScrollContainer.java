/*
 * Contract exposing a container's scrolled views and the view currently scrolling.
 */
package scroll;

import android.view.View;

import java.util.List;

public interface ScrollContainer {
    List<View> getScrolledViews();

    View getCurrentScrollerView();
}
