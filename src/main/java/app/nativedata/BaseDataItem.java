/*
 * Adapts a FeedItem to the IDPNativeData interface, so a host can read an item's title, counts,
 * author, covers and like/favor flags. Each getter first checks feed and returns a neutral default
 * (0, false, an empty string, or null for covers) when it is missing; otherwise it forwards to the
 * feed. getDataExtra packs the feed's raw JSON, its like/favor state and the category into one
 * string keyed by the group id, and NativeDataRouter.parseFeed decodes strings of this shape.
 * enterDetail does nothing here; NewsNativeData overrides it.
 */
package app.nativedata;

import android.text.TextUtils;

import com.bytedance.sdk.dp.IDPNativeData;
import com.bytedance.sdk.dp.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import app.feed.FeedItem;
import app.storage.AppContext;
import app.support.CodecUtils;
import app.support.JsonUtils;
import app.support.StringUtils;

public class BaseDataItem implements IDPNativeData {

    /**
     * 资讯 Feed，根据 Feed 构建 Data
     */
    public FeedItem feed;
    /**
     * 频道分类
     */
    public String category;

    /**
     * Either argument may be null; a null feed makes every getter fall back to its default.
     */
    public BaseDataItem(FeedItem feed, String category) {
        this.feed = feed;
        this.category = category;
    }

    /**
     * 转换封面图片列表
     *
     * @return 图片列表
     */
    public final List<Image> buildCoverImages() {
        // Returns null, not an empty list, when there is no feed or no cover list. Null entries
        // are skipped, so [a, null, b] gives two images and an all-null list gives an empty one.
        if (feed == null || feed.getCoverList() == null) {
            return null;
        }
        List<String> images = feed.getCoverList();
        List<Image> coverImages = new ArrayList<>();
        for (int i = 0; i < images.size(); i++) {
            String feedImage = images.get(i);
            if (feedImage == null) {
                continue;
            }
            // Only the URL is filled in, so width and height stay 0 and uri stays null.
            ImageItem imageItem = new ImageItem();
            imageItem.setUrl(feedImage);
            coverImages.add(imageItem);
        }
        return coverImages;
    }

    @Override
    public void enterDetail() {
        // default do nothing
    }

    @Override
    public int getCellType() {
        // NewsNativeData.enterDetail acts only on cell types 0 and 49; a missing feed reports 0
        // here.
        if (feed == null) {
            return 0;
        }
        return feed.getCellType();
    }

    @Override
    public long getCommentCount() {
        if (feed == null) {
            return 0L;
        }
        return feed.getCommentCount();
    }

    @Override
    public List<Image> getCoverImageList() {
        if (feed == null) {
            return null;
        }
        //Can be empty, not necessary
        return buildCoverImages();
    }

    @Override
    public long getCoverMode() {
        if (feed == null) {
            return 0L;
        }
        return feed.getCoverMode();
    }

    @Override
    public String getDataExtra() {
        if (feed == null || feed.getRawJson() == null) {
            return "";
        }
        // Like, favor and category travel beside the untouched feed JSON because parseFeed reads
        // them separately and sets them on the rebuilt feed.
        JSONObject extra = JsonUtils.createObject();
        JsonUtils.putString(extra, "feed_original", feed.getRawJson().toString());
        JsonUtils.putBoolean(extra, "is_like", feed.isLike());
        JsonUtils.putBoolean(extra, "is_favor", feed.isFavor());
        JsonUtils.putString(extra, "category", category);

        // The group id's decimal string, for example "123", keys both the encoded body and the
        // appended suffix.
        String uniq = String.valueOf(feed.getGroupId());
        String encode = CodecUtils.encryptToBase64(extra.toString(), uniq);
        // Body and suffix are joined with no separator, so a reader has to know the suffix length
        // to split them.
        String key = StringUtils.hash(CodecUtils.buildKey(uniq));
        return encode + key;
    }

    @Override
    public long getGroupId() {
        if (feed == null) {
            return 0L;
        }
        return feed.getGroupId();
    }

    @Override
    public String getSource() {
        if (feed == null) {
            return "";
        }
        return feed.getSource();
    }

    @Override
    public String getTag() {
        if (feed == null) {
            return "";
        }
        return feed.getTag();
    }

    @Override
    public String getTitle() {
        if (feed == null) {
            return "";
        }
        if (TextUtils.isEmpty(feed.getTitle())) {
            // A null or empty title is replaced by a fixed string resource.
            return AppContext.getContext().getString(R.string.ttdp_news_draw_video_text);
        }
        return feed.getTitle();
    }

    @Override
    public int getUpCount() {
        if (feed == null) {
            return 0;
        }
        return feed.getLikeCount();
    }

    @Override
    public String getUserAvatarUrl() {
        // Avatar URL and user name both come from the feed's author; without it both are empty.
        if (feed == null || feed.getAuthor() == null) {
            return "";
        }
        return feed.getAuthor().getAvatarUrl();
    }

    @Override
    public String getUserName() {
        if (feed == null || feed.getAuthor() == null) {
            return "";
        }
        return feed.getAuthor().getName();
    }

    @Override
    public long getVideoDuration() {
        if (feed == null) {
            return 0L;
        }
        return (long) feed.getVideoDuration();
    }

    @Override
    public int getWatchCount() {
        if (feed == null) {
            return 0;
        }
        return feed.getWatchCount();
    }

    @Override
    public boolean isFavor() {
        if (feed == null) {
            return false;
        }
        return feed.isFavor();
    }

    @Override
    public boolean isHasVideo() {
        if (feed == null) {
            return false;
        }
        return feed.isVideo();
    }

    @Override
    public boolean isLike() {
        if (feed == null) {
            return false;
        }
        return feed.isLike();
    }
}
