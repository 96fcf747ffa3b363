package mvp;

/**
 * A screen that a presenter serves.
 */
public interface PresenterView {
}
