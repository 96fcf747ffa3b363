package app.feed;

/**
 * One provider entry of a batch answer, by type.
 */
public class ProviderInfo {
    public String type;
    public String name;
}
