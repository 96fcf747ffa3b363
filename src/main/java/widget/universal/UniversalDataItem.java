/*
 * Wraps one feed item as native data for the universal widget. Entering its detail passes the
 * item, two code ids from DrawConfig and the widget's scene and listeners to DPDrawPlayActivity,
 * then records a component click and an activation for the scene.
 */
package widget.universal;

import com.bytedance.sdk.dp.DPWidgetUniversalParams;
import com.bytedance.sdk.dp.act.DPDrawPlayActivity;

import app.config.DrawConfig;
import app.feed.FeedItem;
import app.nativedata.BaseDataItem;
import app.reporter.EventReporter;
import app.storage.ReportHelper;

public class UniversalDataItem extends BaseDataItem {

    public final DPWidgetUniversalParams params;
    public final ReportHelper reporter;

    public UniversalDataItem(FeedItem feed, String category, DPWidgetUniversalParams params) {
        super(feed, category);
        this.params = params;
        // The reporter is built once per item, using this item's category and the fixed
        // universal_interface label.
        reporter = new ReportHelper(null, this.category, "universal_interface", null);
    }

    @Override
    public void enterDetail() {
        FeedItem feed = this.feed;
        // Without a feed nothing is passed on and no event is reported.
        if (feed == null) return;
        String scene1 = DrawConfig.getInstance().getAdCodeId();
        String scene2 = DrawConfig.getInstance().getNativeAdCodeId();
        DPDrawPlayActivity.w(feed, scene1, scene2, this.params.mScene, this.params.mListener, this.params.mAdListener);
        EventReporter.reportComponentClick("video_universal_interface", this.params.mComponentPosition, this.params.mScene, this.feed, null);
        reporter.reportActivate(this.params.mScene);
    }

}
