/*
 * Plain mutable holder for a registration token with its expiry, uid and type; nothing parses into
 * it, so each field stays null or 0 until its setter is called.
 */
package app.feed;

/**
 * The access token the server hands out on registration.
 */
public class TokenInfo {
    private String token;
    private long expiresIn;
    private String uid;
    private int tokenType;

    public String getToken() { return token; }
    public void setToken(String token) { this.token = token; }
    public long getExpiresIn() { return expiresIn; }
    public void setExpiresIn(long expiresIn) { this.expiresIn = expiresIn; }
    public String getUid() { return uid; }
    public void setUid(String uid) { this.uid = uid; }
    public int getTokenType() { return tokenType; }
    public void setTokenType(int tokenType) { this.tokenType = tokenType; }
}
