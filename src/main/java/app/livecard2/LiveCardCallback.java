package app.livecard2;

import java.util.List;

import mvp.PresenterView;

/**
 * Delivers list results. isRefresh separates a refresh from a load-more.
 */
public interface LiveCardCallback extends PresenterView {

    /**
     * 回调直播卡请求的数据信息
     */
    void onLiveCardLoaded(boolean isRefresh, List list);

    /** The live data update ended (done or failed): the list asks for its first page. */
    void onLiveCardRefreshFinish();
}
