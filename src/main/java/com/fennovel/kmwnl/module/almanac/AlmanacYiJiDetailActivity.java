/*
 * Screen reached through the route "/wnl/yiJiDetail" that lists activity categories, with a radio
 * group switching the adapter between its yi and ji modes through setShowYi. onCreate sets the
 * layout, styles the status bar, finds views, binds listeners and only then builds the list. The
 * list comes from an embedded JSON array of six categories, each holding an id, a label and a list
 * of names, parsed into YiJiBean objects. Two marker entries typed "ADSDK" and "IMAGE" are then
 * spliced in before the data is given to the adapter.
 */
package com.fennovel.kmwnl.module.almanac;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.gyf.immersionbar.ImmersionBar;
import com.fennovel.kmwnl.module.almanac.adapter.AlmanacYiJiDetailAdapter;
import com.fennovel.kmwnl.module.almanac.bean.YiJiBean;
import com.brarelor.baselib.base.BaseActivity;
import com.brarelor.xhwnl.R;

import java.lang.reflect.Type;
import java.util.List;

import na.JsonUtil;

import v7.a_2;

@Route(path = "/wnl/yiJiDetail")
public class AlmanacYiJiDetailActivity extends BaseActivity {

    public ImageView imgBack;

    public RadioGroup rgYiJi;

    public RecyclerView recyclerYiJi;

    public AlmanacYiJiDetailAdapter adapter;

    private void onBackClick(View v) {
        finish();
    }

    /**
     * Listeners are bound before initRecycler creates the adapter, so a check arriving earlier
     * would find it null; any checkedId other than rb_ji or rb_yi is ignored.
     */
    private void onYiJiChecked(RadioGroup group, int checkedId) {
        if (checkedId == R.id.rb_ji) {
            if (adapter != null) {
                adapter.setShowYi(false);
            }
        } else if (checkedId == R.id.rb_yi) {
            if (adapter != null) {
                adapter.setShowYi(true);
            }
        }
    }

    /**
     * Must run after setContentView, since every lookup reads the inflated layout.
     */
    public final void init() {
        imgBack = findViewById(R.id.img_back);
        rgYiJi = findViewById(R.id.rg_yi_ji);
        recyclerYiJi = findViewById(R.id.recycler_yi_ji);
    }

    public final void setStatusBar() {
        // Looks up its status-bar view with findViewById, so it also depends on setContentView
        // having run first.
        ImmersionBar.with(this)
                .statusBarView(findViewById(R.id.wnl_status_bar_view))
                .statusBarColor(R.color.transparent)
                .statusBarDarkFont(false)
                .statusBarAlpha(0.0f)
                .init();
    }

    public final void initRecycler() {

        adapter = new AlmanacYiJiDetailAdapter();
        recyclerYiJi.setLayoutManager(new LinearLayoutManager(this));
        recyclerYiJi.setAdapter(adapter);

        // The element type List<YiJiBean> is taken from an empty anonymous subclass's getType()
        // and passed with the JSON to JsonUtil.fromJson below.
        Type type = new a_2<List<YiJiBean>>() {
        }.getType();

        // Six category objects with ids 1 to 6; some names, such as the first entry of the id-1
        // list, appear in more than one category.
        String json = "[\n" +
                "  {\n" +
                "    \"id\" : 1,\n" +
                "    \"label\": \"热门\",\n" +
                "    \"list\": [\n" +
                "      \"结婚\",\n" +
                "      \"搬新房\",\n" +
                "      \"会亲友\",\n" +
                "      \"开业\",\n" +
                "      \"出行\",\n" +
                "      \"订盟\",\n" +
                "      \"买房\",\n" +
                "      \"盖屋\",\n" +
                "      \"祈福\"\n" +
                "    ]\n" +
                "  },\n" +
                "  {\n" +
                "    \"id\" : 2,\n" +
                "    \"label\": \"婚姻\",\n" +
                "    \"list\": [\n" +
                "      \"结婚\",\n" +
                "      \"合婚订婚\",\n" +
                "      \"纳婿\",\n" +
                "      \"安床\",\n" +
                "      \"问名\",\n" +
                "      \"合帐\"\n" +
                "    ]\n" +
                "  },\n" +
                "  {\n" +
                "    \"id\" : 3,\n" +
                "    \"label\": \"生活\",\n" +
                "    \"list\": [\n" +
                "      \"会亲友\",\n" +
                "      \"出行\",\n" +
                "      \"房屋清洁\",\n" +
                "      \"求职入学\",\n" +
                "      \"理发\",\n" +
                "      \"习艺\",\n" +
                "      \"伐木\",\n" +
                "      \"栽种\",\n" +
                "      \"求医\",\n" +
                "      \"探病\",\n" +
                "      \"针灸\",\n" +
                "      \"搬家\"\n" +
                "    ]\n" +
                "  },\n" +
                "  {\n" +
                "    \"id\" : 4,\n" +
                "    \"label\": \"工商\",\n" +
                "    \"list\": [\n" +
                "      \"开业\",\n" +
                "      \"开仓\",\n" +
                "      \"出货财\",\n" +
                "      \"赴任\",\n" +
                "      \"订盟\",\n" +
                "      \"纳财\",\n" +
                "      \"签订合同\",\n" +
                "      \"交易\",\n" +
                "      \"买房\"\n" +
                "    ]\n" +
                "  },\n" +
                "  {\n" +
                "    \"id\" : 5,\n" +
                "    \"label\": \"建筑\",\n" +
                "    \"list\": [\n" +
                "      \"搬新房\",\n" +
                "      \"盖屋\",\n" +
                "      \"开渠\",\n" +
                "      \"动土\",\n" +
                "      \"作灶\",\n" +
                "      \"造仓\",\n" +
                "      \"作梁\",\n" +
                "      \"上梁\",\n" +
                "      \"掘井\"\n" +
                "    ]\n" +
                "  },\n" +
                "  {\n" +
                "    \"id\" : 6,\n" +
                "    \"label\": \"祭祀\",\n" +
                "    \"list\": [\n" +
                "      \"祭祀\",\n" +
                "      \"求子\",\n" +
                "      \"开光\",\n" +
                "      \"祈福\",\n" +
                "      \"入殓\",\n" +
                "      \"安葬\",\n" +
                "      \"安香\",\n" +
                "      \"修坟\",\n" +
                "      \"行丧\"\n" +
                "    ]\n" +
                "  }\n" +
                "]\n\n";
        // The parsed list is changed in place by the two add calls below.
        List<YiJiBean> yiJiList = JsonUtil.fromJson(json, type);

        YiJiBean ad = new YiJiBean();
        ad.setType("ADSDK");
        // The order of these inserts matters: [c1..c6] becomes [c1, c2, ADSDK, c3..c6], then
        // adding IMAGE at 0 shifts everything to [IMAGE, c1, c2, ADSDK, c3..c6], eight entries
        // with the ad at index 3.
        yiJiList.add(2, ad);

        YiJiBean image = new YiJiBean();
        image.setType("IMAGE");
        yiJiList.add(0, image);

        adapter.setData(yiJiList);
    }

    public final void bindListeners() {
        imgBack.setOnClickListener(this::onBackClick);

        rgYiJi.setOnCheckedChangeListener(this::onYiJiChecked);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_yi_ji_detail);

        setStatusBar();

        init();

        bindListeners();

        initRecycler();
    }
}
