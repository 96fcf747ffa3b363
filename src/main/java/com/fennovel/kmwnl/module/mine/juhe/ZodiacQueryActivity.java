/*
 * Looks up one entry for the typed text and lists its fields as label and value rows. init binds
 * the query layout, sets the title and hint, and immediately loads "2022"; each later Done or
 * Search action on the keyboard calls loadZodiac with the typed text. loadZodiac sends the text
 * unchanged, subscribes on SchedulerProvider.io(), observes on MainThreadScheduler.mainThread()
 * and passes the result to showZodiac. showZodiac turns the single result object into rows,
 * inserts a blank row and submits them, and every failure path ends in showLoadFailure. Each
 * request is held in disposables, which onDestroy clears.
 */
package com.fennovel.kmwnl.module.mine.juhe;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.gyf.immersionbar.ImmersionBar;
import com.fennovel.kmwnl.module.mine.adapter.JuHeBirthdayAdapter;
import com.fennovel.kmwnl.module.mine.bean.JuHeBaseBean;
import com.fennovel.kmwnl.module.mine.bean.JuHeBean;
import com.fennovel.kmwnl.module.mine.bean.JuHeZodiacBean;
import com.brarelor.baselib.base.BaseActivity;
import com.brarelor.xhwnl.R;

import network.ApiClient;

import schedulers.SchedulerProvider;

import mainthread.MainThreadScheduler;

import java.util.ArrayList;
import java.util.List;

import resource.ResourceHolder;

import callback.EventConsumer;

/**
 * 生肖查询
 */
@Route(path = "/wnl/zodiac")
public class ZodiacQueryActivity extends BaseActivity {
    public ProgressBar loadingBar;
    public LinearLayout emptyView;
    public RecyclerView recyclerView;
    public JuHeBirthdayAdapter adapter;
    /**
     * Receives every subscription made by loadZodiac; entries build up across searches until
     * onDestroy calls clear.
     */
    public ResourceHolder disposables;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_birthday_password_query);
        init();
    }

    public final void init() {
        setStatusBar(findViewById(R.id.wnl_status_bar_view), R.color.transparent);
        disposables = new ResourceHolder();
        findViewById(R.id.ivBirthday_back).setOnClickListener(this::onBackClicked);
        LinearLayout search = findViewById(R.id.lyBirthday_search);
        loadingBar = findViewById(R.id.pbBirthday);
        emptyView = findViewById(R.id.lyBirthday_empty);
        recyclerView = findViewById(R.id.rvBirthday);
        TextView title = findViewById(R.id.tvBirthday_title);
        title.setText("生肖查询");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new JuHeBirthdayAdapter(new JuHeBirthdayAdapter.JuHeBirthdayDiff());
        adapter.setAdIdAndTitle("ad_zodiac", "生肖查询");
        recyclerView.setAdapter(adapter);
        EditText editText = findViewById(R.id.etBirthday_p_search);
        editText.setHint("请输入日期或生肖名称,如1900或鼠、牛");
        editText.setOnEditorActionListener(this::onEditorAction);
        // The same text is placed in the field and loaded, so the first rows match what the box
        // shows.
        String date = "2022";
        editText.setText(date);
        loadZodiac(date);
    }


    public final void setStatusBar(View statusBar, int color) {
        ImmersionBar.with(this)
                .statusBarView(statusBar)
                .statusBarColor(color)
                .statusBarDarkFont(false)
                .statusBarAlpha(0)
                .init();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (disposables != null) disposables.clear();
    }

    private void onBackClicked(View view) {
        finish();
    }

    /**
     * Consumes only Done and Search, returning true after starting the query and hiding the
     * keyboard; other actions return false.
     */
    private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE
                || actionId == EditorInfo.IME_ACTION_SEARCH) {
            loadZodiac(v.getText().toString());
            hideKeyboard(v);
            return true;
        }
        return false;
    }

    public final void hideKeyboard(View v) {
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    /**
     * The whole input is sent as the single query parameter without parsing, so "1900" and "鼠" go
     * through the same call, and an empty input still sends a request.
     */
    public final void loadZodiac(String content) {
        loadingBar.setVisibility(View.VISIBLE);
        disposables.add(ApiClient.getInstance().getJuHeService()
                .getZodiac("YOUR_ZODIAC_API_KEY", content)
                .subscribeOn(SchedulerProvider.io())
                .observeOn(MainThreadScheduler.mainThread())
                .subscribe(this::showZodiac, new EventConsumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // Any error signalled by the request shows the failure state.
                        showLoadFailure();
                    }
                })
        );
    }


    /**
     * The result is cast to one JuHeZodiacBean, not a list. Each text field that is non-empty
     * becomes a row with a fixed label, in the order below; TextUtils.isEmpty treats null and ""
     * alike, so missing fields drop out instead of leaving empty rows.
     */
    private void showZodiac(JuHeBaseBean bean) {
        if (bean == null) {
            showLoadFailure();
            return;
        }
        // showList runs before the fields are read, so a successful response with every field
        // empty still shows the list, holding only the blank row.
        if (bean.getError_code() == 0) {
            showList();
            List<JuHeBean> data = new ArrayList<>();
            JuHeZodiacBean zodiacBean = (JuHeZodiacBean) bean.getResult();
            if (!TextUtils.isEmpty(zodiacBean.getName())) {
                data.add(new JuHeBean("生肖名称", zodiacBean.getName()));
            }
            if (!TextUtils.isEmpty(zodiacBean.getFw())) {
                data.add(new JuHeBean("吉祥方位", zodiacBean.getFw()));
            }
            if (!TextUtils.isEmpty(zodiacBean.getSc())) {
                data.add(new JuHeBean("吉忌颜色", zodiacBean.getSc()));
            }
            if (!TextUtils.isEmpty(zodiacBean.getSz())) {
                data.add(new JuHeBean("吉凶数字", zodiacBean.getSz()));
            }
            if (!TextUtils.isEmpty(zodiacBean.getXyh())) {
                data.add(new JuHeBean("幸运花", zodiacBean.getXyh()));
            }
            if (!TextUtils.isEmpty(zodiacBean.getYs())) {
                data.add(new JuHeBean("总体运势", zodiacBean.getYs()));
            }
            if (!TextUtils.isEmpty(zodiacBean.getSy())) {
                data.add(new JuHeBean("事业", zodiacBean.getSy()));
            }
            if (!TextUtils.isEmpty(zodiacBean.getAq())) {
                data.add(new JuHeBean("爱情", zodiacBean.getAq()));
            }
            if (!TextUtils.isEmpty(zodiacBean.getXg())) {
                data.add(new JuHeBean("性格", zodiacBean.getXg()));
            }
            if (!TextUtils.isEmpty(zodiacBean.getYd())) {
                data.add(new JuHeBean("优点", zodiacBean.getYd()));
            }
            if (!TextUtils.isEmpty(zodiacBean.getQd())) {
                data.add(new JuHeBean("缺点", zodiacBean.getQd()));
            }
            if (!TextUtils.isEmpty(zodiacBean.getYears())) {
                data.add(new JuHeBean("生肖年份", zodiacBean.getYears()));
            }
            // Each age entry puts getY, getS and getX behind their labels, separated by "; " and
            // ending with ";". Entries are joined with <br/>, so two entries give one value with a
            // single break between them.
            if (zodiacBean.getCurrentAge() != null && zodiacBean.getCurrentAge().size() > 0) {
                StringBuilder sb = new StringBuilder();
                for (JuHeZodiacBean.CurrentAgeBean currentAgeBean : zodiacBean.getCurrentAge()) {
                    if (sb.length() > 0) {
                        sb.append("<br/>");
                    }
                    sb.append("出生年份: ").append(currentAgeBean.getY()).append("; ").append("实岁: ").append(currentAgeBean.getS()).append("; ").append("虚岁: ").append(currentAgeBean.getX()).append(";");
                }
                data.add(new JuHeBean("出生年份今年年龄", sb.toString()));
            }
            // 空白项放在第三位，不足两项时追加到末尾
            if (data.size() > 2) {
                // For example, if only the name and the years are present, the blank follows them
                // at index 2; with five rows, the blank goes to index 2 and the third to fifth
                // rows move to indices 3 to 5.
                data.add(2, new JuHeBean("", ""));
            } else {
                data.add(new JuHeBean("", ""));
            }
            adapter.submitList(data);
        } else {
            showLoadFailure();
        }
    }

    /**
     * Shows a long toast, hides the progress bar and the list, and shows the empty view; rows
     * already submitted stay in the adapter.
     */
    public final void showLoadFailure() {
        Toast.makeText(this, "请求失败", Toast.LENGTH_LONG).show();
        loadingBar.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
    }

    /**
     * In the success state only the list is visible.
     */
    public final void showList() {
        loadingBar.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
    }
}
