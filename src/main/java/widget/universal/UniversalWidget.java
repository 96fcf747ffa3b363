/*
 * Card that holds the playable feed items fetched by a UniversalPresenter and exposes them as
 * native data items instead of a view. load creates a presenter, wires it to this widget and the
 * params, and starts a fetch. The presenter then calls setItems before it hands the widget to the
 * callback, so getApiDatas reflects the latest successful fetch.
 */
package widget.universal;

import android.view.View;

import androidx.annotation.NonNull;

import com.bytedance.sdk.dp.DPWidgetUniversalParams;
import com.bytedance.sdk.dp.IDPNativeData;
import com.bytedance.sdk.dp.IDPWidgetFactory;

import java.util.ArrayList;
import java.util.List;

import ad.AdManager;
import widget.BaseCard;
import app.feed.FeedItem;
import app.reporter.EventReporter;

public class UniversalWidget extends BaseCard {

    public UniversalPresenter presenter;
    public String cardType;
    public DPWidgetUniversalParams params;
    public List<FeedItem> items;
    public IDPWidgetFactory.Callback callback;

    public UniversalWidget(String cardType, DPWidgetUniversalParams params, IDPWidgetFactory.Callback callback) {
        this.cardType = cardType;
        this.params = params;
        this.callback = callback;
    }

    /**
     * Builds a new presenter on each call, and refresh reuses the stored one, so load must run at
     * least once before refresh.
     */
    public void load() {
        presenter = new UniversalPresenter();
        presenter.setWidget(this);
        presenter.setParams(params);
        presenter.load(callback);
    }

    public void setItems(@NonNull List<FeedItem> items) {
        this.items = items;
    }

    @Override
    public void destroy() {
        if (params != null) {
            // The params' hash code is the key passed to release.
            AdManager.getInstance().release(params.hashCode());
        }
    }

    @Override
    public List<IDPNativeData> getApiDatas() {
        List<IDPNativeData> dataList = new ArrayList<>();
        if (items != null) {
            for (FeedItem item : items) {
                // Wraps the items afresh on every call, passing cardType as each item's category.
                dataList.add(new UniversalDataItem(item, cardType, params));
            }
        }
        return dataList;
    }

    @Override
    public void refresh() {
        super.refresh();
        presenter.load(callback);
    }

    @Override
    public void reportShow() {
        super.reportShow();
        // Reports the first item when there is one, otherwise null.
        EventReporter.reportComponentShow("video_universal_interface", params.mComponentPosition, params.mScene,
                items != null && !items.isEmpty() ? items.get(0) : null, null);
    }

    @Override
    public View getView() {
        return null;
    }

}
