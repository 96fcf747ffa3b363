package f6;

import com.google.gson.stream.JsonReader;

/**
 * Deserializes a number from the JSON stream.
 */
public interface NumberReader {
    /** Reads a number from the given {@code in}. */
    Number readNumber(JsonReader in);
}
