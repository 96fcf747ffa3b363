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

    interface WidgetListener {
    }

}
