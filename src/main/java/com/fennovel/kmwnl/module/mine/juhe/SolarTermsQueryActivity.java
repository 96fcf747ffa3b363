/*
 * Looks up items by either a year or a name and lists them. init binds the views of the query
 * layout, sets the title and hint, and immediately loads "2022"; after that, each Done or Search
 * action on the keyboard calls loadSolarTerms with the typed text. loadSolarTerms sends the text
 * as the year parameter or the name parameter depending on isNumeric, runs the request on the IO
 * scheduler and hands the result to showSolarTerms on the main thread. showSolarTerms turns each
 * result into one titled row with a markup body, inserts a blank row and submits the list, and
 * every failure ends in showLoadFailure.
 */
package com.fennovel.kmwnl.module.mine.juhe;

import android.content.Context;
import android.os.Bundle;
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
import com.brarelor.lib_base.data.juhe.JuHeBaseBean;
import com.brarelor.module_mine.data.JuHe;
import com.brarelor.lib_base.data.juhe.JuHeSolarTermsBean;
import com.dorromex.baselib.base.BaseActivity;
import com.brarelor.xhwnl.R;

import network.ApiClient;

import io.reactivex.schedulers.Schedulers;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import io.reactivex.disposables.CompositeDisposable;

import io.reactivex.functions.Consumer;

/**
 * 二十四节气查询
 */
@Route(path = "/wnl/solar_terms")
public class SolarTermsQueryActivity extends BaseActivity {
    public ProgressBar loadingBar;
    public LinearLayout emptyView;
    public RecyclerView recyclerView;
    public JuHeBirthdayAdapter adapter;
    /**
     * Collects every request started by loadSolarTerms; later searches add to it, and onDestroy
     * clears them all.
     */
    public CompositeDisposable disposables;
    /**
     * The whole string must match, so "2020", "-5" and "3.5" count as numeric, while "", "2020年",
     * " 2020" and "1e3" do not.
     */
    public static final Pattern numberPattern = Pattern.compile("-?[0-9]+(\\.[0-9]+)?");

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_birthday_password_query);
        init();
    }

    public final void init() {
        setStatusBar(findViewById(R.id.wnl_status_bar_view), R.color.transparent);
        disposables = new CompositeDisposable();
        findViewById(R.id.ivBirthday_back).setOnClickListener(this::onBackClicked);
        LinearLayout search = findViewById(R.id.lyBirthday_search);
        loadingBar = findViewById(R.id.pbBirthday);
        emptyView = findViewById(R.id.lyBirthday_empty);
        recyclerView = findViewById(R.id.rvBirthday);
        TextView title = findViewById(R.id.tvBirthday_title);
        title.setText("二十四节气");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new JuHeBirthdayAdapter(new JuHeBirthdayAdapter.JuHeBirthdayDiff());
        adapter.setAdIdAndTitle("ad_solar_terms", "二十四节气");
        recyclerView.setAdapter(adapter);
        EditText editText = findViewById(R.id.etBirthday_p_search);
        editText.setHint("请输入年份或节气，如: 2020或白露");
        editText.setOnEditorActionListener(this::onEditorAction);
        // The text field is set to the same value that is loaded, so the first results match what
        // the box shows.
        String date = "2022";
        editText.setText(date);
        loadSolarTerms(date);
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
     * For Done and Search, starts the query, hides the keyboard and returns true to consume the
     * action; any other action returns false and is left to default handling.
     */
    private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE
                || actionId == EditorInfo.IME_ACTION_SEARCH) {
            loadSolarTerms(v.getText().toString());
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
     * The progress bar shown here is hidden again by showList or showLoadFailure. Exactly one
     * parameter carries the text: "2020" goes as the year with an empty name, and "白露" goes as the
     * name with an empty year. An empty input is not numeric, so both parameters are empty.
     */
    public final void loadSolarTerms(String content) {
        loadingBar.setVisibility(View.VISIBLE);
        String year = "";
        String name = "";
        // 纯数字按年份查询，否则按节气名称查询
        if (isNumeric(content)) {
            year = content;
        } else {
            name = content;
        }
        disposables.add(ApiClient.getInstance().getJuHeService()
                .getSolarTerms("YOUR_SOLAR_TERMS_API_KEY", year, name)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showSolarTerms, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // Any error signalled by the request shows the failure state instead of
                        // the list.
                        showLoadFailure();
                    }
                })
        );
    }

    public static boolean isNumeric(String str) {
        return numberPattern.matcher(str).matches();
    }

    /**
     * showList is called before the results are read, so a successful response with no items still
     * shows the list.
     */
    private void showSolarTerms(JuHeBaseBean bean) {
        if (bean == null) {
            showLoadFailure();
            return;
        }
        if (bean.getError_code() == 0) {
            showList();
            List<JuHe> data = new ArrayList<>();
            List<JuHeSolarTermsBean> solarTermsBeans = (List<JuHeSolarTermsBean>) bean.getResult();
            if (solarTermsBeans != null && solarTermsBeans.size() > 0) {
                for (JuHeSolarTermsBean solarTermsBean : solarTermsBeans) {
                    String pubDate = solarTermsBean.getPub_date();
                    String priDate = solarTermsBean.getPri_date();
                    String pubTime = solarTermsBean.getPub_time();
                    String des = solarTermsBean.getDes();
                    String youLai = solarTermsBean.getYouLai();
                    String xiSu = solarTermsBean.getXiSu();
                    String heath = solarTermsBean.getHeath();

                    // Each row uses the item's name as its title, with a body that uses <br/> line
                    // breaks and <b> labels for the two dates, the time and the four text
                    // sections.
                    data.add(new JuHe(solarTermsBean.getName(), "<br/><b>节气公历日期</b>: <br/>" + pubDate
                            + "<br/><br/><b>节气农历日期</b>: <br/>" + priDate + "<br/><br/><b>节气时间</b>: <br/>"
                            + pubTime + "<br/><br/><b>节气简介</b>: " + des
                            + "<br/><b>节气由来</b>: " + youLai
                            + "<br/><b>节气习俗</b>: " + xiSu
                            + "<br/><b>节气养生建议</b>: " + heath
                    ));
                }
            }
            // 空白项放在第三位，不足两项时追加到末尾
            if (data.size() > 2) {
                // For example, five items become six, with the blank at index 2 and the old third
                // to fifth items moved to indices 3 to 5. With exactly two items the blank is
                // appended, which also puts it at index 2, and with no items it is the only row.
                data.add(2, new JuHe("", ""));
            } else {
                data.add(new JuHe("", ""));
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

    public final void showList() {
        loadingBar.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
    }
}
