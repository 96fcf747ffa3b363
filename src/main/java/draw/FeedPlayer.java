/*
 * View contract a presenter uses to look up feed items, switch mute and playback, read progress
 * and refresh the list.
 */
package draw;

import mvp.PresenterView;

import java.util.List;

public interface FeedPlayer extends PresenterView {
    Object getItem(int position);

    void setMuted(boolean muted);

    void setPlaying(boolean state);

    long getPosition();

    int getState();

    void refresh(int totalSize, boolean checkLastIdChanged, boolean checkForHeader, List appendData);
}
