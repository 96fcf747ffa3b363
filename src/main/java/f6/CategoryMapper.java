package f6;

/**
 * Exception type whose three constructors all pass straight through to AdRequestBuilder.
 */
public final class CategoryMapper extends AdRequestBuilder {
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
