/*
 * Static shortcuts that forward each call, keyed by a numeric item id, to the shared
 * PlaybackManager instance, so callers need no reference to the manager. Nothing is checked or
 * stored here, and every result comes straight from the manager.
 */
package draw;

import util.PlaybackManager;

public class PlaybackControl {
    public static void prepareItem(long id) {
        PlaybackManager.getInstance().prepareItem(id);
    }

    public static void releaseItem(long id) {
        PlaybackManager.getInstance().releaseItem(id);
    }

    public static boolean isItemReady(long id) {
        return PlaybackManager.getInstance().isItemReady(id);
    }

    public static void markItem(long id) {
        PlaybackManager.getInstance().markItem(id);
    }

    public static void clearItem(long id) {
        PlaybackManager.getInstance().clearItem(id);
    }

    public static boolean isItemPlayable(long id) {
        return PlaybackManager.getInstance().isItemPlayable(id);
    }

    public static boolean isItemCached(long id) {
        return PlaybackManager.getInstance().isItemCached(id);
    }

}
