/*
 * Shows a compass screen with five selectable buttons and a description and label for the chosen
 * one. onCreate reads the routed type value, looks up the calendar model for the date
 * CalendarManager reports as current, and selects the starting button. Every button click goes
 * through updateSelection, which points the compass, clears all five buttons, marks one, and fills
 * the description and label from the almanac model. The compass listens only between onResume and
 * onPause, and all view fields must be bound by initViews before updateSelection first runs.
 */
package com.fennovel.kmwnl.module.almanac;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.gyf.immersionbar.ImmersionBar;
import com.fennovel.kmwnl.core.db.mdoel.api.ApiAllCalendarModel;
import com.fennovel.kmwnl.core.db.mdoel.api.ApiAlmanacModel;
import com.fennovel.kmwnl.module.almanac.weight.CompassView;
import com.brarelor.baselib.base.BaseActivity;
import com.brarelor.xhwnl.R;

import calendar.CalendarDate;
import repository.AlmanacRepository;
import manager.CalendarManager;
import router.ARouterManager;

/**
 * 吉神方位罗盘
 */
@Route(path = "/wnl/almanacCompass")
public class AlmanacCompassActivity extends BaseActivity {

    // 从外部传递过来的值,通过该value选中初始方位
    @Autowired
    public int type = 0;

    /**
     * Null when CalendarManager has no current date; updateSelection then leaves the label text as
     * it was. It is loaded once in onCreate and not reloaded while the screen stays open.
     */
    public ApiAllCalendarModel calendarModel;

    public CompassView compassView;

    public TextView caiShenButton;
    public TextView xiShenButton;
    public TextView fuShenButton;
    public TextView yangGuiButton;
    public TextView yinGuiButton;
    public TextView descView;
    public TextView labelView;
    public ImageView backButton;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to run before updateSelection(this.type) below, so that an int extra named
        // "type" in the intent replaces the default 0.
        ARouterManager.getInstance().inject(this);
        // initViews must follow setContentView, because findViewById only finds views in the
        // layout inflated here.
        setContentView(R.layout.activity_almanac_compass);
        initViews();
        //进行数据的加载
        CalendarDate currentDate = CalendarManager.getInstance().getCurrentDate();
        if (currentDate != null){
            // The lookup key comes from the current date, so the directions shown are for the date
            // selected in CalendarManager, which is not necessarily the real today.
            this.calendarModel = AlmanacRepository.getInstance().getCalendarModel(currentDate.getDateKey());
        }
        //选中初始方位
        updateSelection(this.type);

    }

    /**
     * activity  onPause()生命周期注销
     */
    @Override
    public void onPause() {
        // Paired with startListening in onResume, so the compass listens only while this activity
        // is in the foreground.
        super.onPause();
        //注销
        this.compassView.stopListening();
    }

    /**
     * activity onResume()生命周期开启
     */
    @Override
    public void onResume() {
        // onResume always comes after onCreate, so compassView is already bound when
        // startListening is called.
        super.onResume();
        //激活
        this.compassView.startListening();
    }


    /**
     * 初始化控件
     */
    public final void initViews() {
        //状态栏
        initStatusBar();
        //返回按钮
        this.backButton = findViewById(R.id.img_back);
        //指南针view
        this.compassView = findViewById(R.id.compass_view);
        //财神
        this.caiShenButton = findViewById(R.id.tv_cai_shen_btn);
        //喜神
        this.xiShenButton = findViewById(R.id.tv_xi_shen_btn);
        //福神
        this.fuShenButton = findViewById(R.id.tv_fu_shen_btn);
        //阳贵
        this.yangGuiButton = findViewById(R.id.tv_yang_gui_btn);
        //阴贵
        this.yinGuiButton = findViewById(R.id.tv_yin_gui_btn);
        //介绍
        this.descView = findViewById(R.id.tv_desc);
        //标签
        this.labelView = findViewById(R.id.tv_label);
        //注册监听
        //返回
        this.backButton.setOnClickListener(this::onBackClicked);
        //财神
        this.caiShenButton.setOnClickListener(this::onCaiShenClicked);
        //喜神
        this.xiShenButton.setOnClickListener(this::onXiShenClicked);
        //福神
        this.fuShenButton.setOnClickListener(this::onFuShenClicked);
        //阳贵
        this.yangGuiButton.setOnClickListener(this::onYangGuiClicked);
        //阴贵
        this.yinGuiButton.setOnClickListener(this::onYinGuiClicked);
    }

    /**
     * 初始化状态栏
     */
    public final void initStatusBar(){
        // Makes the status bar transparent with light icons and uses the wnl_status_bar_view
        // placeholder from this layout to reserve its height.
        ImmersionBar.with(this)
                .statusBarView(findViewById(R.id.wnl_status_bar_view))
                .statusBarColor(R.color.transparent)
                .statusBarDarkFont(false)
                .statusBarAlpha(0.0f)
                .init();
    }


    /*--------------- 响应事件 ------------------*/

    private void onBackClicked(View v){
        this.finish();
    }

    /**
     * 当点击财神
     */
    private void onCaiShenClicked(View v) {
        // Each handler passes a fixed index that must match a case in updateSelection's switch.
        // The same number also goes to compassView.selectTab.
        updateSelection(0);
    }

    /**
     * 当点击喜神
     */
    private void onXiShenClicked(View v) {
        updateSelection(1);
    }

    /**
     * 当点击福神
     */
    private void onFuShenClicked(View v) {
        updateSelection(2);
    }

    /**
     * 当点击阳贵
     */
    private void onYangGuiClicked(View v) {
        updateSelection(3);
    }

    /**
     * 当点击阴贵
     */
    private void onYinGuiClicked(View v) {
        updateSelection(4);
    }


    /**
     * 切换选中的方位并显示对应的介绍
     *
     * @param type 0财神 1喜神 2福神 3阳贵 4阴贵
     */
    public void updateSelection(int type) {
        // 指南针切换到对应方位
        this.compassView.selectTab(type);
        // All five buttons are cleared first so that at most one is selected after the switch. An
        // out-of-range type, such as 7 from the intent, reaches default: no button is selected,
        // and descView and labelView keep their previous text.
        this.caiShenButton.setSelected(false);
        this.xiShenButton.setSelected(false);
        this.fuShenButton.setSelected(false);
        this.yangGuiButton.setSelected(false);
        this.yinGuiButton.setSelected(false);
        //进行数据的获取
        ApiAlmanacModel model = calendarModel != null ? calendarModel.getAlmanac() : null;
        // The label is replaced only when the model has a value for the chosen direction. For
        // example, if caiShen was shown and getXiShen returns null, tapping xiShen changes the
        // description but the label still shows the caiShen text.
        switch (type) {
            case 0:
                this.descView.setText("财神主管神明，在财神方位打牌、打麻将、工商开门、祭拜、求财的人能增强财运。");
                this.caiShenButton.setSelected(true);
                if (model != null && model.getCaiShen() != null){
                    // The label is a fixed prefix followed by the model's value exactly as
                    // returned.
                    this.labelView.setText("今天的财神方位在 " + model.getCaiShen());
                }
                break;
            case 1:
                this.xiShenButton.setSelected(true);
                this.descView.setText("喜神所在的方位有利于增强人的感情运势，对于谈恋爱、找桃花运、表白的人有较大作用。");
                if (model != null && model.getXiShen() != null){
                    this.labelView.setText("今天的喜神方位在 " + model.getXiShen());
                }
                break;
            case 2:
                this.fuShenButton.setSelected(true);
                this.descView.setText("福神象征多福避难、吉星高照、福大财多、寿命长，福神方位可增添福气、财运、寿元。");
                if (model != null && model.getFuShen() != null){
                    this.labelView.setText("今天的福神方位在 " + model.getFuShen());
                }
                break;
            case 3:
                this.yangGuiButton.setSelected(true);
                this.descView.setText("阳贵在白天，在此方位容易求得贵人相助。");
                if (model != null && model.getYangGui() != null){
                    this.labelView.setText("今天的阳贵方位在 " + model.getYangGui());
                }
                break;
            case 4:
                this.yinGuiButton.setSelected(true);
                this.descView.setText("阴贵在晚上，在此方位容易求得贵人相助。");
                if (model != null && model.getYinGui() != null){
                    this.labelView.setText("今天的阴贵方位在 " + model.getYinGui());
                }
                break;
            default:

                break;
        }
    }
}
