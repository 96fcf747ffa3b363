package mvp;

/**
 * Presenter base: holds the screen it serves between attachView and detachView.
 */
public abstract class BasePresenter<V extends PresenterView> {
    protected V view;

    public void attachView(V view) {
        this.view = view;
    }

    public void detachView() {
        this.view = null;
    }
}
