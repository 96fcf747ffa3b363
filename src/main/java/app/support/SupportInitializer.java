package app.support;

/**
 * SDK start step for the helpers; they set themselves up on first use, so it has nothing to do.
 */
public class SupportInitializer {
    public static void init() {
    }
}
