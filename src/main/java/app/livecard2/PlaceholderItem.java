/*
 * Empty marker placed first in a refreshed list and drawn as a LiveCardFollowView.
 */
package app.livecard2;

public class PlaceholderItem {
}
