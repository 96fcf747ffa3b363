/*
 * A response type with an Object data payload, built on the common envelope.
 */
package app.response;

public class PagedResponse extends BaseResponse<Object> {
    public void setOffset(int offset) {
    }

    public void setSize(int size) {
    }

    public void setKeyword(String keyword) {
    }
}
