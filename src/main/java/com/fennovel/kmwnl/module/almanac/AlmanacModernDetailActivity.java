/*
 * Shows the current date's almanac as a vertical list of ten sections, next to a second list that
 * serves as an index. onCreate fills targetPosition from the intent, binds the views, and then
 * setupAdapters creates both adapters from one shared item list and opens at targetPosition. The
 * two lists are linked both ways: scrolling the main list highlights the index entry for the first
 * visible item, and choosing an index entry scrolls the main list to bring that item to the top.
 */
package com.fennovel.kmwnl.module.almanac;

import calendar.CalendarDate;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.gyf.immersionbar.ImmersionBar;
import com.fennovel.kmwnl.core.db.mdoel.api.ApiModernModel;
import com.fennovel.kmwnl.module.almanac.adapter.AlmanacModernAdapter;
import com.fennovel.kmwnl.module.almanac.adapter.AlmanacModernIndexAdapter;
import com.brarelor.baselib.base.BaseActivity;
import com.brarelor.xhwnl.R;

import repository.AlmanacRepository;
import manager.CalendarManager;
import router.ARouterManager;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/wnl/almanacModern")
public class AlmanacModernDetailActivity extends BaseActivity {

    /**
     * Position in the ten-item list to open at, 0 to 9. It is filled from the intent during
     * injection in onCreate, and any value is passed to the scroll calls unchecked.
     */
    @Autowired
    public int targetPosition = 0;


    public ImageView backButton;
    public RecyclerView recyclerView;
    public RecyclerView indexRecyclerView;
    /**
     * Kept as a field because the scroll listener and onIndexSelected both query it and scroll
     * through it.
     */
    public LinearLayoutManager layoutManager;

    public AlmanacModernAdapter adapter;
    public AlmanacModernIndexAdapter indexAdapter;



    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Has to run before setupAdapters, which reads targetPosition when it makes the first
        // scroll.
        ARouterManager.getInstance().inject(this);
        setContentView(R.layout.activity_almanac_modern_detail);
        //初始化控件
        this.initViews();
        // 初始化适配器并加载数据
        this.setupAdapters();
    }

    /**
     * 初始化视图
     */
    public final void initViews() {
        //状态栏
        this.initStatusBar();
        this.recyclerView = findViewById(R.id.recycler_almanac_modern);
        this.indexRecyclerView = findViewById(R.id.recycler_almanac_modern_index);

        this.backButton = findViewById(R.id.img_back);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlmanacModernDetailActivity.this.finish();
            }
        });
    }

    /**
     * 初始化状态栏
     */
    public final void initStatusBar(){
        ImmersionBar.with(this)
                .statusBarView(findViewById(R.id.wnl_status_bar_view))
                .statusBarColor(R.color.transparent)
                .statusBarDarkFont(false)
                .statusBarAlpha(0.0f)
                .init();
    }

    /**
     * 初始化适配器
     */
    public final void setupAdapters() {
        //创建线性管理器 竖直方向线性管理器
        this.layoutManager = new LinearLayoutManager(this);
        // The main list is vertical, so the first visible position is always the topmost item.
        this.recyclerView.setLayoutManager(this.layoutManager);
        //创建 adapter
        this.adapter = new AlmanacModernAdapter();
        // 设置adapter
        recyclerView.setAdapter(adapter);

        indexRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        indexAdapter = new AlmanacModernIndexAdapter();
        indexRecyclerView.setAdapter(indexAdapter);

        // Index selections come back through onIndexSelected as an item and its position in the
        // shared list.
        indexAdapter.setOnIndexSelectedListener(this::onIndexSelected);

        //滚动监听
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Runs on every scroll step. When no item is visible, findFirstVisibleItemPosition
                // returns RecyclerView.NO_POSITION (-1), and that value is passed to
                // setSelectedIndex unchanged.
                int firstPosition = layoutManager.findFirstVisibleItemPosition();
                indexAdapter.setSelectedIndex(firstPosition);
            }
        });

        //数据加载
        CalendarDate date = CalendarManager.getInstance().getCurrentDate();
        // With no current date, neither adapter gets data and no scroll happens, so both lists
        // stay empty.
        if (date != null){
            ApiModernModel model = AlmanacRepository.getInstance().getModernModel(date.getDateKey());

            List<AlmanacModernAdapter.AlmanacModernItem> items = new ArrayList<>();
            // All ten items share one model. Their order fixes positions 0 to 9, which
            // targetPosition and the index selections refer to; for example, targetPosition 4
            // opens at "吉神".
            items.add(new AlmanacModernAdapter.AlmanacModernItem().setType(0).setModel(model).setText("宜忌"));
            items.add(new AlmanacModernAdapter.AlmanacModernItem().setType(1).setModel(model).setText("冲煞"));
            items.add(new AlmanacModernAdapter.AlmanacModernItem().setType(2).setModel(model).setText("值神"));
            items.add(new AlmanacModernAdapter.AlmanacModernItem().setType(3).setModel(model).setText("五行"));
            items.add(new AlmanacModernAdapter.AlmanacModernItem().setType(4).setModel(model).setText("吉神"));
            items.add(new AlmanacModernAdapter.AlmanacModernItem().setType(5).setModel(model).setText("凶神"));
            items.add(new AlmanacModernAdapter.AlmanacModernItem().setType(6).setModel(model).setText("胎神"));
            items.add(new AlmanacModernAdapter.AlmanacModernItem().setType(7).setModel(model).setText("彭祖"));
            items.add(new AlmanacModernAdapter.AlmanacModernItem().setType(8).setModel(model).setText("建除"));
            items.add(new AlmanacModernAdapter.AlmanacModernItem().setType(9).setModel(model).setText("星宿"));
            //填充在适配器中
            this.adapter.setData(items);
            // 更新索引
            this.indexAdapter.setData(items);
            //滚动到目标位置
            if (this.recyclerView != null){this.recyclerView.scrollToPosition(this.targetPosition);}
            //android layout控制
            if (this.layoutManager != null){this.layoutManager.scrollToPositionWithOffset(this.targetPosition,0);}
        }

    }



    /**
     * 当索引被选中
     */
    private void onIndexSelected(AlmanacModernAdapter.AlmanacModernItem item, int index) {
        // scrollToPosition alone only makes the item visible. scrollToPositionWithOffset with
        // offset 0 then puts it at the top edge; for example, index 3 puts "五行" first.
        if (this.recyclerView != null){this.recyclerView.scrollToPosition(index);}
        if (this.layoutManager != null){this.layoutManager.scrollToPositionWithOffset(index,0);}
    }

}
