package app.feed;

/**
 * The values read from the SDK's config file in the assets.
 */
public class FileConfig {
    public String partner;
    public String secureKey;
    public String appId;

    @Override
    public String toString() {
        return "FileConfig{partner='" + partner + "', secureKey='" + secureKey + "', appId='" + appId + "'}";
    }
}
