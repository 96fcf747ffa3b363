/*
 * Sends click and show analytics events for a content component. Both methods turn the scene
 * string into a component type using the same mapping. They then build an event with fixed
 * enter_from and sdk_version values and the position read from the position object. The feed
 * item's group id is added when an item is given, and the event is sent.
 */
package app.reporter;

import com.bytedance.sdk.dp.DPComponentPosition;

import java.util.Map;

import event.EventBuilder;
import app.feed.FeedItem;

public class EventReporter {

    /**
     * Reports a click. A null scene throws NullPointerException at the switch, and a null position
     * throws when its position is read.
     */
    public static void reportComponentClick(String scene, DPComponentPosition position, String groupType, FeedItem feedItem, Map<String, Object> dynamicParams) {
        // Maps the component scene to the reported component type
        String position_;
        // For example, "video_text_chain" becomes "textlink". An unmatched scene such as
        // "video_feed" falls to the default and sends a null component type.
        switch (scene) {
            case "video_bubble":
                position_ = "bubble";
                break;
            case "video_inner_push":
                position_ = "inapp_push";
                break;
            case "video_short_card":
                position_ = "image_card";
                break;
            case "video_banner":
                position_ = "banner";
                break;
            case "video_pop":
                position_ = "popup";
                break;
            case "video_universal_interface":
                position_ = "universal_interface";
                break;
            case "video_single_card":
                position_ = "video_single_card";
                break;
            case "video_text_chain":
                position_ = "textlink";
                break;
            default:
                position_ = null;
                break;
        }
        // Passing "component_click" as the second argument is the only difference from
        // reportComponentShow. groupType and dynamicParams go straight to the builder.
        EventBuilder builder = EventBuilder.create("open_sv_daoliu_card", "component_click", groupType, dynamicParams)
                .putString("component_type", position_)
                .putString("enter_from", "click_category")
                .putString("sdk_version", "2.9.1.8")
                .putString("component_position", position.getPosition());
        // With no feed item, group_id is left out of the event entirely rather than sent empty.
        if (feedItem != null) {
            builder.putLong("group_id", feedItem.getGroupId());
        }
        builder.send();
    }

    /**
     * Uses the same mapping and fields as reportComponentClick, but passes "component_show" as the
     * second argument. Keep the two scene lists in step when adding a scene.
     */
    public static void reportComponentShow(String scene, DPComponentPosition position, String groupType, FeedItem feedItem, Map<String, Object> dynamicParams) {
        // Maps the component scene to the reported component type
        String position_;
        switch (scene) {
            case "video_bubble":
                position_ = "bubble";
                break;
            case "video_inner_push":
                position_ = "inapp_push";
                break;
            case "video_short_card":
                position_ = "image_card";
                break;
            case "video_banner":
                position_ = "banner";
                break;
            case "video_pop":
                position_ = "popup";
                break;
            case "video_universal_interface":
                position_ = "universal_interface";
                break;
            case "video_single_card":
                position_ = "video_single_card";
                break;
            case "video_text_chain":
                position_ = "textlink";
                break;
            default:
                position_ = null;
                break;
        }
        EventBuilder builder = EventBuilder.create("open_sv_daoliu_card", "component_show", groupType, dynamicParams)
                .putString("component_type", position_)
                .putString("enter_from", "click_category")
                .putString("sdk_version", "2.9.1.8")
                .putString("component_position", position.getPosition());
        if (feedItem != null) {
            builder.putLong("group_id", feedItem.getGroupId());
        }
        builder.send();
    }

}
