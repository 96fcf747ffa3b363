package app.feed;

/**
 * A place in a feed list kept for an ad; the list's ad row fills it with the slot's next ad.
 */
public class FeedFooter {
}
