package app.feed;

/**
 * The placeholder card a list shows when it has no video left.
 */
public class FeedHeader {
}
