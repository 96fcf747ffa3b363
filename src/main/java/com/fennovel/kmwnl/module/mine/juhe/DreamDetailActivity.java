/*
 * Fetches and displays an entry for the text passed in through the intent. onCreate has ARouter
 * inject the "text" extra into dreamText, then init binds the views, creates the disposable
 * container and the loading dialog, and starts loadDreamDetail. The request is subscribed on the
 * IO scheduler, and its result is delivered on the main thread to showDreamDetail, which fills the
 * title and body or falls back to showErrorView. onDestroy clears pending subscriptions and
 * dismisses the dialog.
 */
package com.fennovel.kmwnl.module.mine.juhe;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.gyf.immersionbar.ImmersionBar;
import com.brarelor.lib_base.data.juhe.DreamDetailBean;
import com.brarelor.lib_base.data.juhe.JuHeBaseBean;
import com.brarelor.xhwnl.R;

import network.ApiClient;

import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;

import com.alibaba.android.arouter.launcher.ARouter;

import io.reactivex.disposables.CompositeDisposable;

import io.reactivex.functions.Consumer;

import io.reactivex.schedulers.Schedulers;

import dialog.LoadingDialog;

/**
 * 解梦详情
 */
@Route(path = "/wnl/dream_detail")
public class DreamDetailActivity extends AppCompatActivity {
    @Autowired(name = "text")
    public String dreamText;

    public LoadingDialog loadingDialog;
    public LinearLayout errorLayout;
    public TextView titleView;
    public TextView contentView;
    public CompositeDisposable disposables;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must happen before init, because loadDreamDetail reads dreamText; without it,
        // dreamText stays null and no request is made.
        ARouter.getInstance().inject(this);
        setContentView(R.layout.activity_dream_detail);
        init();
    }

    /**
     * disposables and loadingDialog are created before loadDreamDetail runs, since it uses both,
     * and the views are bound first so the response handlers can write to them.
     */
    public final void init() {
        setStatusBar(findViewById(R.id.status_bar_view), R.color.transparent);
        disposables = new CompositeDisposable();
        loadingDialog = new LoadingDialog(this, null);
        findViewById(R.id.ivDream_detail_back).setOnClickListener(this::onBackClicked);
        errorLayout = findViewById(R.id.lyDream_detail_error);
        titleView = findViewById(R.id.tvDream_detail_top);
        contentView = findViewById(R.id.tvDream_detail_content);
        loadDreamDetail();
    }

    public final void setStatusBar(View statusBar, int color) {
        ImmersionBar.with(this)
                .statusBarView(statusBar)
                .statusBarColor(color)
                .statusBarDarkFont(false)
                .statusBarAlpha(0)
                .init();
    }

    public final void loadDreamDetail() {
        // Null or empty text sends no request, so the dialog never shows and neither the content
        // nor the error layout changes.
        if (TextUtils.isEmpty(dreamText)) return;
        loadingDialog.show();
        // The subscription goes into disposables so onDestroy can dispose it if the activity
        // closes before the response arrives.
        disposables.add(ApiClient.getInstance().getDreamService()
                .getDreamDetail("YOUR_DREAM_API_KEY", dreamText, "", "1")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showDreamDetail, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        showErrorView();
                    }
                })
        );
    }

    /**
     * Only the first element of the result list is shown, and its list entries are joined with a
     * blank line between them, so ["a", "b", "c"] becomes "a\n\nb\n\nc". A null bean, a non-zero
     * error code, a null result and an empty list each lead to showErrorView.
     */
    private void showDreamDetail(JuHeBaseBean bean) {
        loadingDialog.dismiss();
        if (bean == null) {
            showErrorView();
            return;
        }
        if (bean.getError_code() == 0) {
            if (bean.getResult() != null) {
                if (((List) bean.getResult()).size() > 0) {
                    List<DreamDetailBean> detailBeans = (List<DreamDetailBean>) bean.getResult();
                    DreamDetailBean dreamDetailBean = detailBeans.get(0);
                    titleView.setText(dreamDetailBean.getTitle());
                    StringBuilder sb = new StringBuilder();
                    if (dreamDetailBean.getList() != null) {
                        for (int i = 0, l = dreamDetailBean.getList().size(); i < l; i++) {
                            // The separator depends on what has already been written, so nothing
                            // comes before the first entry or after the last.
                            if (sb.length() > 0) {
                                sb.append("\n");
                                sb.append("\n");
                            }
                            sb.append(dreamDetailBean.getList().get(i));
                        }
                    }
                    contentView.setText(sb.toString());
                } else {
                    showErrorView();
                }
            } else {
                showErrorView();
            }
        } else {
            showErrorView();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (disposables != null) disposables.clear();
        if (loadingDialog != null) loadingDialog.dismiss();
    }

    private void onBackClicked(View view) {
        finish();
    }

    /**
     * Every failure path uses this method, and it dismisses the dialog itself, so callers need
     * not.
     */
    public final void showErrorView() {
        loadingDialog.dismiss();
        errorLayout.setVisibility(View.VISIBLE);
    }
}
