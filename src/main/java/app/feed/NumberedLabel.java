package app.feed;

/**
 * A label with its number, as listed in a list answer.
 */
public class NumberedLabel {
    public int number;
    public String label;
}
