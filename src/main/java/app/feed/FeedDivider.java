package app.feed;

/**
 * The lead-in at the front of a card strip.
 */
public class FeedDivider {
}
