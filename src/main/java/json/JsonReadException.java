/*
 * Signals a failed JSON read as an IOException carrying a message.
 */
package json;

import java.io.IOException;

public final class JsonReadException extends IOException {
    public JsonReadException(String m) {
        super(m);
    }
}
