/*
 * View contract with one callback for loaded channels and whether they were local.
 */
package app.news;

import java.util.List;

import mvp.PresenterView;

public interface NewsTabView extends PresenterView {

    void onChannelsLoaded(boolean local, List list);
}
