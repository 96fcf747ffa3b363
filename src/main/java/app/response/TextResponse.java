/*
 * A response with a TokenInfo payload and a text field. Its codes skip the LoadGuard call in
 * setCode.
 */
package app.response;

import app.feed.TokenInfo;

public class TextResponse extends BaseResponse<TokenInfo> {
    public String text;

    public void setText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
