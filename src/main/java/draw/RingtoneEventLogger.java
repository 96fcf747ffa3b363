/*
 * Sends analytics events for a ringtone video feed through EventBuilder, each carrying the tag,
 * referrer and extra parameters given to setup, so setup should run before any log call. Each
 * item-based method returns early on a null item and copies the item's category, group and item
 * ids and source. The detail-page events also add category name, enter-from and list-entrance
 * values that ReportHelper derives from the from and mode (or index) arguments. The playing flag
 * pairs play-start and play-over events: one start is reported per play until resetPlaying clears
 * it, and an over event is sent only while the flag is set.
 */
package draw;

import app.feed.FeedItem;
import event.EventBuilder;
import params.ExtraParams;
import report.ReportHelper;

import java.util.Map;

public class RingtoneEventLogger {
  /**
   * Shared by every event built here; the map is passed to EventBuilder as stored.
   */
  public Map<String, Object> extraParams;
  public String referrer;
  public String eventTag;
  /**
   * Set by logPlayStart and cleared only by resetPlaying; logPlayOver reads it but leaves it set.
   */
  public boolean playing = false;

  /**
   * Stores the values that all later events carry; calling it again changes them only for events
   * sent after that point.
   */
  public void setup(String ref, String tag, Map<String, Object> params) {
    this.referrer = ref;
    this.eventTag = tag;
    this.extraParams = params;
  }

  /**
   * Reports a tap on the avatar at the detail position. ReportHelper turns from and mode into
   * category name, enter-from and list entrance, and turns from alone into scene and component
   * type.
   */
  public void logAvatarClick(FeedItem item, int from, int mode) {
    if (item == null) {
      return;
    }

    String categoryName = ReportHelper.getCategoryName(from, mode);
    String enterFrom = ReportHelper.getEnterFrom(item, from, mode);
    String listEntrance = ReportHelper.getListEntrance(from, mode);
    EventBuilder.create(this.eventTag, "rt_click_avatar", this.referrer, this.extraParams)
            .putString("category_server", item.getCategoryServer()).putLong("group_id", item.getGroupId()).putLong("item_id", item.getItemId())
            .putInt("group_source", item.getGroupSource()).putString("enter_from", enterFrom).putString("category_name", categoryName)
            .putString("position", "detail").putString("list_entrance", listEntrance).putString("scene_type", ReportHelper.getSceneType(from))
            .putString("component_type", ReportHelper.getComponentType(from)).send();
  }

  /**
   * Sends the same fields as logAvatarClick under a separate event name, so the two taps can be
   * told apart.
   */
  public void logAvatarIdClick(FeedItem item, int from, int mode) {
    if (item == null) {
      return;
    }

    String categoryName = ReportHelper.getCategoryName(from, mode);
    String enterFrom = ReportHelper.getEnterFrom(item, from, mode);
    String listEntrance = ReportHelper.getListEntrance(from, mode);
    EventBuilder.create(this.eventTag, "rt_click_avatar_id", this.referrer, this.extraParams)
            .putString("category_server", item.getCategoryServer()).putLong("group_id", item.getGroupId()).putLong("item_id", item.getItemId())
            .putInt("group_source", item.getGroupSource()).putString("enter_from", enterFrom).putString("category_name", categoryName)
            .putString("position", "detail").putString("list_entrance", listEntrance).putString("scene_type", ReportHelper.getSceneType(from))
            .putString("component_type", ReportHelper.getComponentType(from)).send();
  }

  /**
   * Adds a fixed from_page value naming the short-video comment page on top of the shared detail
   * fields.
   */
  public void logCommentEnter(FeedItem item, int from, int mode) {
    if (item == null) {
      return;
    }

    String categoryName = ReportHelper.getCategoryName(from, mode);
    String enterFrom = ReportHelper.getEnterFrom(item, from, mode);
    String listEntrance = ReportHelper.getListEntrance(from, mode);
    EventBuilder.create(this.eventTag, "enter_comment", this.referrer, this.extraParams)
            .putString("category_server", item.getCategoryServer()).putLong("group_id", item.getGroupId()).putLong("item_id", item.getItemId())
            .putInt("group_source", item.getGroupSource()).putString("enter_from", enterFrom).putString("from_page", "detail_short_video_comment")
            .putString("category_name", categoryName).putString("position", "detail").putString("list_entrance", listEntrance)
            .putString("scene_type", ReportHelper.getSceneType(from)).putString("component_type", ReportHelper.getComponentType(from)).send();
  }

  /**
   * Uses the same field set as logCommentEnter, including from_page, under its own event name.
   */
  public void logCommentRollDown(FeedItem item, int from, int mode) {
    if (item == null) {
      return;
    }

    String categoryName = ReportHelper.getCategoryName(from, mode);
    String enterFrom = ReportHelper.getEnterFrom(item, from, mode);
    String listEntrance = ReportHelper.getListEntrance(from, mode);
    EventBuilder.create(this.eventTag, "comment_roll_down", this.referrer, this.extraParams)
            .putString("category_server", item.getCategoryServer()).putLong("group_id", item.getGroupId()).putLong("item_id", item.getItemId())
            .putInt("group_source", item.getGroupSource()).putString("enter_from", enterFrom).putString("from_page", "detail_short_video_comment")
            .putString("category_name", categoryName).putString("position", "detail").putString("list_entrance", listEntrance)
            .putString("scene_type", ReportHelper.getSceneType(from)).putString("component_type", ReportHelper.getComponentType(from)).send();
  }

  /**
   * Sends the shared detail fields without any from_page value.
   */
  public void logDislike(FeedItem item, int from, int mode) {
    if (item == null) {
      return;
    }

    String categoryName = ReportHelper.getCategoryName(from, mode);
    String enterFrom = ReportHelper.getEnterFrom(item, from, mode);
    String listEntrance = ReportHelper.getListEntrance(from, mode);
    EventBuilder.create(this.eventTag, "rt_dislike", this.referrer, this.extraParams)
            .putString("category_server", item.getCategoryServer()).putLong("group_id", item.getGroupId()).putLong("item_id", item.getItemId())
            .putInt("group_source", item.getGroupSource()).putString("category_name", categoryName).putString("position", "detail")
            .putString("enter_from", enterFrom).putString("list_entrance", listEntrance)
            .putString("scene_type", ReportHelper.getSceneType(from)).putString("component_type", ReportHelper.getComponentType(from)).send();
  }

  /**
   * Sends only the four item fields and none of the detail-page values derived from from or mode.
   */
  public void logLabelClick(FeedItem item) {
    if (item == null) {
      return;
    }
    EventBuilder.create(this.eventTag, "ringtong_label_click", this.referrer, this.extraParams)
            .putString("category_server", item.getCategoryServer()).putLong("group_id", item.getGroupId()).putLong("item_id", item.getItemId())
            .putInt("group_source", item.getGroupSource()).send();
  }

  /**
   * Sends item fields only, like logLabelClick.
   */
  public void logButtonClick(FeedItem item) {
    if (item == null) {
      return;
    }
    EventBuilder.create(this.eventTag, "ringtone_button_click", this.referrer, this.extraParams)
            .putString("category_server", item.getCategoryServer()).putLong("group_id", item.getGroupId()).putLong("item_id", item.getItemId())
            .putInt("group_source", item.getGroupSource()).send();
  }

  public void logUsernameClick(FeedItem item) {
    if (item == null) {
      return;
    }
    EventBuilder.create(this.eventTag, "ringtonge_username_click", this.referrer, this.extraParams)
            .putString("category_server", item.getCategoryServer()).putLong("group_id", item.getGroupId()).putLong("item_id", item.getItemId())
            .putInt("group_source", item.getGroupSource()).send();
  }

  /**
   * The first argument picks the event name: rt_like when true and rt_unlike when false. The
   * derived category, enter-from and list-entrance values come from from and index rather than
   * from mode.
   */
  public void logLike(boolean z, FeedItem item, int from, int mode, int index) {
    if (item == null) {
      return;
    }
    String category_name = ReportHelper.getCategoryName(from, index);
    String enter_from = ReportHelper.getEnterFrom(item, from, index);
    String list_entrance = ReportHelper.getListEntrance(from, index);
    EventBuilder.create(this.eventTag, z ? "rt_like" : "rt_unlike", this.referrer, this.extraParams)
            .putString("category_server", item.getCategoryServer()).putLong("group_id", item.getGroupId()).putLong("item_id", item.getItemId())
            .putInt("group_source", item.getGroupSource()).putString("category_name", category_name).putString("position", "detail")
            .putString("enter_from", enter_from).putString("list_entrance", list_entrance).putString("scene_type", ReportHelper.getSceneType(from))
            .putString("component_type", ReportHelper.getComponentType(from)).send();
  }

  /**
   * Returns false for a null item and true once the event is sent, so the caller knows whether
   * anything was logged.
   */
  public boolean logContinue(FeedItem item, int from, int mode) {
    if (item == null) {
      return false;
    }

    String categoryName = ReportHelper.getCategoryName(from, mode);
    String enterFrom = ReportHelper.getEnterFrom(item, from, mode);
    String listEntrance = ReportHelper.getListEntrance(from, mode);
    EventBuilder.create(this.eventTag, "shortvideo_continue", this.referrer, this.extraParams)
            .putString("category_server", item.getCategoryServer()).putLong("group_id", item.getGroupId()).putLong("item_id", item.getItemId())
            .putInt("group_source", item.getGroupSource()).putString("category_name", categoryName).putString("enter_from", enterFrom)
            .putString("position", "detail").putString("list_entrance", listEntrance).putString("scene_type", ReportHelper.getSceneType(from))
            .putString("component_type", ReportHelper.getComponentType(from)).send();
    return true;
  }

  /**
   * Mirrors logContinue for a pause, with the same fields and the same true or false result.
   */
  public boolean logPause(FeedItem item, int from, int mode) {
    if (item == null) {
      return false;
    }

    String categoryName = ReportHelper.getCategoryName(from, mode);
    String enterFrom = ReportHelper.getEnterFrom(item, from, mode);
    String listEntrance = ReportHelper.getListEntrance(from, mode);
    EventBuilder.create(this.eventTag, "shortvideo_pause", this.referrer, this.extraParams)
            .putString("category_server", item.getCategoryServer()).putLong("group_id", item.getGroupId()).putLong("item_id", item.getItemId())
            .putInt("group_source", item.getGroupSource()).putString("category_name", categoryName).putString("enter_from", enterFrom)
            .putString("position", "detail").putString("list_entrance", listEntrance).putString("scene_type", ReportHelper.getSceneType(from))
            .putString("component_type", ReportHelper.getComponentType(from)).send();
    return true;
  }

  public void logIconClick(FeedItem item) {
    if (item == null) {
      return;
    }
    EventBuilder.create(this.eventTag, "ringtone_icon_click", this.referrer, this.extraParams)
            .putString("category_server", item.getCategoryServer()).putLong("group_id", item.getGroupId()).putLong("item_id", item.getItemId())
            .putInt("group_source", item.getGroupSource()).send();
  }

  /**
   * Reports that the ringtone video was shown, again with item fields only.
   */
  public void logRingtoneShow(FeedItem item) {
    if (item == null) {
      return;
    }
    EventBuilder.create(this.eventTag, "ringtone_video_show", this.referrer, this.extraParams)
            .putString("category_server", item.getCategoryServer()).putLong("group_id", item.getGroupId()).putLong("item_id", item.getItemId())
            .putInt("group_source", item.getGroupSource()).send();
  }

  /**
   * Reports the start of playback at most once per play. Returns false when the item is null or
   * when a start was already logged since the last resetPlaying, and true after sending.
   */
  public boolean logPlayStart(FeedItem item, int from, int mode, int index, String videoPlayType, String cachePlayReason, long rootId) {
    if (item == null) {
      return false;
    }

    // only the first play event is reported until resetPlaying()
    if (this.playing) {
      return false;
    }
    // Set before sending, so a second call for the same play returns false; logPlayOver needs this
    // flag set before it sends anything.
    this.playing = true;

    // These derived values use index, not mode; mode is used only to choose the event name below.
    String categoryName = ReportHelper.getCategoryName(from, index);
    String enterFrom = ReportHelper.getEnterFrom(item, from, index);
    String listEntrance = ReportHelper.getListEntrance(from, index);
    // Only mode 0 can give video_play, and then only when from is nonzero or the item is in feed
    // mode. For example, from 3 with mode 0 gives video_play; from 0 with mode 0 on a non-feed
    // item gives video_play_draw; any nonzero mode gives video_play_draw.
    String eventName = ((from != 0 && mode == 0) || (item.isFeedMode() && mode == 0)) ? "video_play" : "video_play_draw";
    EventBuilder builder = EventBuilder.create(this.eventTag, eventName, this.referrer, this.extraParams)
            .putString("category_server", item.getCategoryServer()).putLong("group_id", item.getGroupId()).putLong("item_id", item.getItemId())
            .putInt("group_source", item.getGroupSource()).putString("category_name", categoryName).putString("enter_from", enterFrom)
            .putString("position", "detail").putString("list_entrance", listEntrance).putString("scene_type", ReportHelper.getSceneType(from))
            .putString("component_type", ReportHelper.getComponentType(from)).putString("video_play_type", videoPlayType)
            .putString("cache_play_reason", cachePlayReason);
    // Root fields are added only for non-mixed items with a positive rootId, so a rootId of 0 or
    // below leaves them out; the count is sent as a string, like the id.
    if (!item.isMixed() && rootId > 0L) {
      builder.putString("root_id", String.valueOf(rootId));
      builder.putString("impr_count_from_root_gid", String.valueOf(item.getImprCountFromRoot()));
    }
    // Mixed items instead get the key-value pairs that ExtraParams builds from their mix source
    // and extra data.
    if (item.isMixed()) {
      builder.putAll(ExtraParams.build(item.getMixSource(), item.getMixExtra()));
    }

    builder.send();
    return true;
  }

  /**
   * Reports the end of playback with duration and percent. Returns false without sending when the
   * item is null or no start was logged, which holds after resetPlaying until the next
   * logPlayStart.
   */
  public boolean logPlayOver(FeedItem item, int from, int mode, long duration, int percent, int index, String videoPlayType, String cachePlayReason, long rootId) {
    if (item == null) {
      return false;
    }
    // Only reads the flag; clearing it is left to resetPlaying.
    if (!this.playing) {
      return false;
    }

    String categoryName = ReportHelper.getCategoryName(from, index);
    String enterFrom = ReportHelper.getEnterFrom(item, from, index);
    String listEntrance = ReportHelper.getListEntrance(from, index);
    // Follows the same rule as logPlayStart: video_over only when mode is 0 and either from is
    // nonzero or the item is in feed mode, otherwise video_over_draw.
    String eventName = ((from != 0 && mode == 0) || (item.isFeedMode() && mode == 0)) ? "video_over" : "video_over_draw";
    EventBuilder builder = EventBuilder.create(this.eventTag, eventName, this.referrer, this.extraParams)
            .putString("category_server", item.getCategoryServer()).putLong("group_id", item.getGroupId()).putLong("item_id", item.getItemId())
            .putInt("group_source", item.getGroupSource()).putString("category_name", categoryName).putString("enter_from", enterFrom)
            .putString("position", "detail").putLong("duration", duration).putLong("percent", percent)
            .putString("list_entrance", listEntrance).putString("scene_type", ReportHelper.getSceneType(from))
            .putString("component_type", ReportHelper.getComponentType(from)).putString("video_play_type", videoPlayType)
            .putString("cache_play_reason", cachePlayReason);
    // Adds the same root and mixed-item extras as logPlayStart, so the start and over events of
    // one play carry matching keys.
    if (!item.isMixed() && rootId > 0L) {
      builder.putString("root_id", String.valueOf(rootId));
      builder.putString("impr_count_from_root_gid", String.valueOf(item.getImprCountFromRoot()));
    }
    if (item.isMixed()) {
      builder.putAll(ExtraParams.build(item.getMixSource(), item.getMixExtra()));
    }

    builder.send();
    return true;
  }

  /**
   * Must be called between plays; until it is, logPlayStart keeps returning false and sends
   * nothing for the next video.
   */
  public void resetPlaying() {
    this.playing = false;
  }

  /**
   * Reports how many preloaded items were dropped for a refresh. Nothing is sent when
   * preDeleteCount is zero or negative; for example, preCount 5 with preDeleteCount 0 logs
   * nothing.
   */
  public void logPrestrainDelete(String refreshId, int preCount, int preDeleteCount) {
    if (preDeleteCount <= 0) {
      return;
    }
    EventBuilder.create(this.eventTag, "prestrain_delete", this.referrer, this.extraParams)
            .putString("refresh_id", refreshId).putInt("pre_cnt", preCount).putInt("pre_delete_cnt", preDeleteCount).send();
  }
}
