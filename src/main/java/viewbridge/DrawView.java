package viewbridge;

import android.view.View;

/**
 * Widget contract exposing a root View, title texts, a listener and visibility.
 */
public interface DrawView {

    void setTitle(String title);

    void setSubtitle(String subtitle);

    View getView();

    void setListener(WidgetListener listener);

    boolean isVisible();

    /** Whether the widget is showing its own ad. */
    boolean isAdShowing();

    /** Tells the widget of a video event while it shows no ad. */
    void sendEvent(String event);

    /** Tells the widget of a video event. */
    void dispatchEvent(String event);

    interface WidgetListener {
    }

}
