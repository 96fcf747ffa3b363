package app.feed;

/**
 * The "more" cell at the end of a card strip.
 */
public class FeedBanner {
}
