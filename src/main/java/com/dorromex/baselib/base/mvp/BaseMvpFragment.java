/*
 * Fragment base that creates its presenter in onCreate and points the presenter's view at itself,
 * so presenter callbacks reach this fragment.
 */
package com.dorromex.baselib.base.mvp;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.dorromex.baselib.base.BaseFragment;

public abstract class BaseMvpFragment<T extends BasePresenter> extends BaseFragment implements BaseView {

    public T presenter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = createPresenter();
        // Set in onCreate, before onCreateView, so initView and initData can already use the
        // presenter.
        presenter.view = this;
    }

    public abstract T createPresenter();

}
