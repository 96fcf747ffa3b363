package f6;

import com.google.gson.JsonParseException;

/**
 * Exception type whose three constructors all pass straight through to JsonParseException.
 */
public final class CategoryMapper extends JsonParseException {
    public CategoryMapper(String message) {
        super(message);
    }

    public CategoryMapper(String message, Throwable throwable) {
        super(message, throwable);
    }

    public CategoryMapper(Throwable throwable) {
        super(throwable);
    }
}
