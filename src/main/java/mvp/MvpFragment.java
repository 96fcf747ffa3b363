package mvp;

/**
 * A {@link BaseFragment} served by the presenter {@link #createPresenter()} makes; the presenter is
 * attached when the fragment is created and detached on destroy.
 */
public abstract class MvpFragment extends BaseFragment implements PresenterView {
    protected BasePresenter presenter;

    public abstract BasePresenter createPresenter();

    @Override
    @SuppressWarnings("unchecked")
    public void onFragmentInit() {
        super.onFragmentInit();
        presenter = createPresenter();
        if (presenter != null) {
            presenter.attachView(this);
        }
    }

    @Override
    public void destroy() {
        super.destroy();
        if (presenter != null) {
            presenter.detachView();
        }
    }
}
