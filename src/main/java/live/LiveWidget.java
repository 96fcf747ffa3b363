package live;

import android.view.View;

/**
 * A live room's player view.
 */
public interface LiveWidget {
    View getView();

    void prepare(String liveInfo);

    void play();

    void stop();
}
