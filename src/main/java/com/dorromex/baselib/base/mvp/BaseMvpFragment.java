/*
 * Fragment base that creates its presenter in onCreate and points the presenter's view at itself,
 * so presenter callbacks reach this fragment.
 */
package com.dorromex.baselib.base.mvp;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.app.feature.module.page.presenter.PagePresenter;
import com.dorromex.baselib.base.BaseFragment;

public abstract class BaseMvpFragment<T extends BasePresenter> extends BaseFragment implements BaseView {

    public T presenter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = (T) new PagePresenter(); //这里理论上有范型约束  暂时不能保证  初始化的时候只能靠自己了
        // Set in onCreate, before onCreateView, so initViews and initData can already use the
        // presenter.
        presenter.view = this;
    }

}
