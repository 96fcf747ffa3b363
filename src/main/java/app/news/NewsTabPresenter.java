package app.news;

import mvp.BasePresenter;

/**
 * The news tabs screen's presenter; the channels come from the settings, so it only holds the screen.
 */
public class NewsTabPresenter extends BasePresenter<NewsTabView> {
}
