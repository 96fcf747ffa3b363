/*
 * Setters for a URL, token, retry limit and bitrate bounds; none keeps its value.
 */
package player.abr;

public class AbrConfigListener {
    public void setUrl(String url) {}
    public void setToken(String token) {}
    public void setRetryLimit(int limit) {}
    public void setMinBitrate(int min) {}
    public void setMaxBitrate(int max) {}
}
