/*
 * Opens a news screen from an encrypted string supplied by the caller. enterNews decodes the
 * string, parses the JSON and builds a FeedItem. It marks the item as coming from the API, copies
 * the sender's user fields from the JSON, checks the item with isFeedError and only then calls
 * openNewsPage. Every failure stops the chain and tells the optional listener: -1 for empty,
 * undecodable or unparsable input, -2 for a feed missing required fields, and 0 once the page is
 * opened.
 */
package app.news;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.feed.FeedItem;

import com.bytedance.sdk.dp.DPWidgetNewsParams;
import com.bytedance.sdk.dp.IDPWidgetFactory;
import com.bytedance.sdk.dp.act.DPDrawPlayActivity;
import com.bytedance.sdk.dp.act.DPNewsDetailActivity;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import app.storage.ReportHelper;
import app.support.ApiParamsUtil;
import app.support.CategoryMapper;
import app.support.JsonUtils;
import app.support.Logger2;

public class ApiNewsManager {

    private static final String TAG = "ApiNewsManager";
    public static volatile ApiNewsManager instance;

    /**
     * Double-checked locking on the class; the volatile field keeps other threads from seeing a
     * partly built instance.
     */
    public static ApiNewsManager getInstance() {
        if (instance == null) {
            synchronized (ApiNewsManager.class) {
                if (instance == null) {
                    instance = new ApiNewsManager();
                }
            }
        }
        return instance;
    }

    public void enterNews(@NonNull DPWidgetNewsParams newsParams, String encryptData, IDPWidgetFactory.IEnterListener enterListener) {
        if (TextUtils.isEmpty(encryptData)) {
            if (enterListener != null) {
                enterListener.onEnterResult(-1, "传入的数据为空");
            }
            return;
        }
        String decryptJson = ApiParamsUtil.getInstance().decodeData(encryptData);
        if (TextUtils.isEmpty(decryptJson)) {
            if (enterListener != null) {
                enterListener.onEnterResult(-1, "数据解密失败");
            }
            return;
        }
        JSONObject jsonObject = JsonUtils.parseJsonObject(decryptJson);
        if (jsonObject == null) {
            if (enterListener != null) {
                enterListener.onEnterResult(-1, "数据解析失败1");
            }
            return;
        }
        FeedItem feedItem = FeedItem.from(jsonObject);
        if (feedItem == null) {
            if (enterListener != null) {
                enterListener.onEnterResult(-1, "数据解析失败2");
            }
            return;
        }
        feedItem.setFromApi(true);
        // The user fields come from the decoded JSON rather than the feed, and must be set here
        // because isFeedError rejects an empty user id or a user type of 0.
        feedItem.setUserId(JsonUtils.getStringOrDefault(jsonObject, "from_user_id", null));
        feedItem.setUserType(JsonUtils.getInt(jsonObject, "from_user_type"));

        if (isFeedError(feedItem)) {
            if (enterListener != null) {
                enterListener.onEnterResult(-2, "缺少必备参数");
            }
            return;
        }
        // The listener hears 0 only after openNewsPage returns, so an exception thrown there skips
        // the success callback.
        openNewsPage(newsParams, feedItem);
        if (enterListener != null) {
            enterListener.onEnterResult(0, "success");
        }
    }

    public final void openNewsPage(@NonNull DPWidgetNewsParams mNewsParams, FeedItem feedItem) {
        // Both branches report activation first and share this map, whose end_type is outside or
        // inside from mIsOutside; isDrawVideo then picks the draw-video player or the article
        // detail screen.
        Map<String, Object> extra = new HashMap<>();
        extra.put("end_type", mNewsParams.mIsOutside ? "outside" : "inside");
        if (feedItem.isDrawVideo()) {
            String feedPage = CategoryMapper.getSecondaryValue(mNewsParams.mScene);
            // A scene with no mapped secondary value falls back to hotsoon_video_detail_draw as
            // the report page.
            if (TextUtils.isEmpty(feedPage)) {
                feedPage = "hotsoon_video_detail_draw";
            }
            new ReportHelper(null, feedPage, "news_api", extra).reportActivate(mNewsParams.mScene);
            DPDrawPlayActivity.o(feedItem, mNewsParams.mNewsDrawAdCodeId, mNewsParams.mNewsDrawNativeAdCodeId, mNewsParams.mScene,
                    mNewsParams.mListener, mNewsParams.mAdListener, mNewsParams.mReportTopPadding, extra);
        } else {
            // Articles always report under __all__; the feed's own category is passed separately
            // to the detail builder.
            new ReportHelper(null, "__all__", "news_api", extra).reportActivate(mNewsParams.mScene);
            DPNewsDetailActivity.j(com.bytedance.sdk.dp.core.bunewsdetail.e_2.a()
                    .f(false, 0L)
                    .e(feedItem)
                    .g(feedItem.getCategory())
                    .c(mNewsParams));
        }
    }

    /**
     * Checks run in this order and stop at the first failure, which is logged: null feed, user
     * type 0, empty user id, empty category, not an API stream. The null check comes first, so
     * later getters are never called on null.
     */
    public final boolean isFeedError(FeedItem feedItem) {
        if (feedItem == null) {
            Logger2.debug(TAG, "isFeedError: feed is null");
            return true;
        }
        if (feedItem.getUserType() == 0) {
            Logger2.debug(TAG, "isFeedError: user type is 0");
            return true;
        }
        if (TextUtils.isEmpty(feedItem.getUserId())) {
            Logger2.debug(TAG, "isFeedError: user id is null");
            return true;
        }
        if (TextUtils.isEmpty(feedItem.getCategory())) {
            Logger2.debug(TAG, "isFeedError: category name is null");
            return true;
        }
        if (!feedItem.isApiStream()) {
            Logger2.debug(TAG, "isFeedError: is not api stream");
            return true;
        }
        Logger2.debug(TAG, "isFeedError: false");
        return false;
    }
}
