/*
 * Wraps a TTFeedAd behind the app's AdAdapter API: the getters read text, images, logo, cover and
 * duration from the SDK ad, while setPlayCallback and registerView translate SDK video and
 * interaction events into app callbacks. Objects handed to those callbacks are new wrappers, not
 * this instance: a FeedAdAdapter stamped with the current time for video events and a
 * NativeAdAdapter for interaction events. A null feedAd is tolerated throughout, with each method
 * returning an empty or null value or doing nothing.
 */
package ads.bridge;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTImage;
import com.bytedance.sdk.openadsdk.TTNativeAd;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import ads.model.AdAdapter;

public class FeedAdAdapter extends AdAdapter {

    public TTFeedAd feedAd;
    /**
     * Creation time given by the caller and returned unchanged by getCreatedAt.
     */
    public long createdAt;

    public FeedAdAdapter(TTFeedAd feedAd, long createdAt) {
        this.feedAd = feedAd;
        this.createdAt = createdAt;
    }

    @Override
    public String getTitle() {
        // Title and button text fall back to an empty string, whereas description, icon URL, logo
        // and view fall back to null.
        if (feedAd == null) {
            return "";
        }
        return feedAd.getTitle();
    }

    @Override
    public String getButtonText() {
        if (feedAd == null) {
            return "";
        }
        return feedAd.getButtonText();
    }

    @Override
    public Bitmap getLogo() {
        if (feedAd == null) {
            return null;
        }
        return feedAd.getAdLogo();
    }

    @Override
    public View getAdView() {
        if (feedAd == null) {
            return null;
        }
        return feedAd.getAdView();
    }

    @Override
    public long getCreatedAt() {
        return createdAt;
    }

    @Override
    public String getId() {
        return AdInfoHelper.getCreativeId(feedAd);
    }

    @Override
    public String getIconUrl() {
        if (feedAd != null && feedAd.getIcon() != null) {
            return feedAd.getIcon().getImageUrl();
        }
        return null;
    }

    @Override
    public String getDescription() {
        if (feedAd == null) {
            return null;
        }
        return feedAd.getDescription();
    }

    /**
     * Returns null, not an empty list, when there is no ad or the SDK list is null or empty;
     * otherwise each TTImage is wrapped in an ImageAdapter in the SDK's order.
     */
    public List<AdImage> getImageAds() {
        if (feedAd != null && feedAd.getImageList() != null && !feedAd.getImageList().isEmpty()) {
            List<AdImage> images = new ArrayList<>();
            for (TTImage item : feedAd.getImageList()) {
                images.add(new ImageAdapter(item));
            }
            return images;
        }
        return null;
    }

    @Override
    public String getVideoCoverUrl() {
        if (feedAd != null && feedAd.getVideoCoverImage() != null) {
            // The cover's own URL wins; only when it is empty are the feed images searched, and
            // the first non-empty URL is returned. If the cover image object itself is null, the
            // images are not consulted and null is returned.
            if (!TextUtils.isEmpty(feedAd.getVideoCoverImage().getImageUrl())) {
                return feedAd.getVideoCoverImage().getImageUrl();
            } else {
                List<AdImage> images = getImageAds();
                if (images == null || images.isEmpty()) {
                    return null;
                }
                for (AdImage item : images) {
                    if (item != null && !TextUtils.isEmpty(item.getUrl())) {
                        return item.getUrl();
                    }
                }
            }
        }
        return null;
    }

    @Override
    public long getVideoDuration() {
        if (feedAd == null) {
            return 0;
        }
        // The cast truncates any fractional part of the SDK value.
        long duration = (long) feedAd.getVideoDuration();
        // Values under 1000 are taken as seconds and scaled to milliseconds, so 15 becomes 15000,
        // while 15000 is kept as is and 0 stays 0.
        if (duration < 1000) {
            // 秒
            duration = duration * 1000;
        }
        return duration;
    }

    @Override
    public CustomVideo getCustomVideo() {
        // A new CustomVideoAdapter is built on every call, so two calls never return the same
        // object.
        if (feedAd != null && feedAd.getCustomVideo() != null) {
            return new CustomVideoAdapter(feedAd.getCustomVideo());
        }
        return null;
    }

    @Override
    public Map<String, Object> getExtraInfo() {
        return AdInfoHelper.getExtraInfo(feedAd);
    }

    @Override
    public void setPlayCallback(final PlayCallback callback) {
        // With a null ad or callback nothing is registered. The SDK-supplied ad in each event is
        // rewrapped with System.currentTimeMillis() as its creation time, so those wrappers differ
        // from this adapter.
        if (feedAd != null && callback != null) {
            feedAd.setVideoAdListener(new TTFeedAd.VideoAdListener() {

                @Override
                public void onVideoLoad(TTFeedAd ad) {
                    // 视频加载完毕
                    callback.onVideoLoad(new FeedAdAdapter(ad, System.currentTimeMillis()));
                }

                @Override
                public void onVideoError(int errorCode, int extraCode) {
                    // 错误回调
                    callback.onVideoError(errorCode, extraCode);
                }

                @Override
                public void onVideoAdStartPlay(TTFeedAd ad) {
                    // 视频开始播放
                    callback.onVideoAdStartPlay(new FeedAdAdapter(ad, System.currentTimeMillis()));
                }

                @Override
                public void onVideoAdContinuePlay(TTFeedAd ad) {
                    // 视频继续播放
                    callback.onVideoAdContinuePlay(new FeedAdAdapter(ad, System.currentTimeMillis()));
                }

                @Override
                public void onProgressUpdate(long current, long duration) {
                    // 进度更新回调
                    callback.onProgressUpdate(current, duration);
                }

                @Override
                public void onVideoAdPaused(TTFeedAd ad) {
                    // 视频暂停
                    callback.onVideoAdPaused(new FeedAdAdapter(ad, System.currentTimeMillis()));
                }

                @Override
                public void onVideoAdComplete(TTFeedAd ad) {
                    // 视频播放完成回调
                    callback.onVideoAdComplete(new FeedAdAdapter(ad, System.currentTimeMillis()));
                }
            });
        }
    }

    @Override
    public void registerView(ViewGroup view, List<View> clickViews, List<View> creativeViews, final AdInteractionCallback callback) {
        if (feedAd == null) {
            return;
        }
        // callback is invoked without a null check, so callers must pass one; each SDK interaction
        // is reported with the ad wrapped in a new NativeAdAdapter.
        feedAd.registerViewForInteraction(view, clickViews, creativeViews, new TTNativeAd.AdInteractionListener() {

            @Override
            public void onAdClicked(View view, TTNativeAd ad) {
                // 广告点击回调
                callback.onAdClicked(view, new NativeAdAdapter(ad));
            }

            @Override
            public void onAdCreativeClick(View view, TTNativeAd ad) {
                // 广告创意点击回调
                callback.onAdCreativeClick(view, new NativeAdAdapter(ad));
            }

            @Override
            public void onAdShow(TTNativeAd ad) {
                // 广告展示回调
                callback.onAdShow(new NativeAdAdapter(ad));
            }
        });
    }

}
