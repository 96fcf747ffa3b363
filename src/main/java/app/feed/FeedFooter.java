package app.feed;

/**
 * An ad's place in a card list.
 */
public class FeedFooter {
}
