/*
 * Shows one day's almanac detail as ten sections in a main list, beside an index list built from
 * the same entries. Both lists get data from AlmanacRepository for the date held by
 * CalendarDateManager. The lists stay in step both ways: scrolling the main list sets the index
 * selection to the first visible section, and tapping an index entry scrolls the main list to that
 * section. The routed "position" extra, injected before the views are built, picks the section
 * shown first.
 */
package com.brarelor.module_almanac.ui.modern

import android.os.Bundle
import androidx.core.view.WindowCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.brarelor.lib_base.base.BaseActivity
import com.brarelor.lib_base.core.CalendarDateManager
import com.brarelor.module_almanac.adapter.AlmanacModernAdapter
import com.brarelor.module_almanac.adapter.AlmanacModernIndexAdapter
import com.brarelor.module_almanac.data.AlmanacModernData
import com.brarelor.module_almanac.databinding.ActivityAlmanacModernBinding
import almanac.AlmanacRepository
import app.common.IndexSelectListener
import app.common.InsetsListeners
import com.alibaba.android.arouter.launcher.ARouter

@Route(path = "/almanac/almanacModern")
class AlmanacModernDetailActivity : BaseActivity() {
    private lateinit var binding: ActivityAlmanacModernBinding

    private lateinit var mModernLinearLayoutManager: LinearLayoutManager
    private lateinit var mAdapter: AlmanacModernAdapter
    private lateinit var mIndexAdapter: AlmanacModernIndexAdapter

    /**
     * The section to open at; it stays 0 when the extra is absent.
     */
    @Autowired(name = "position")
    @JvmField var position: Int = 0


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must run before initViews, which reads position for the first scroll.
        ARouter.getInstance().inject(this)
        WindowCompat.setDecorFitsSystemWindows(window, false)
        binding = ActivityAlmanacModernBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.statusBarScrim.setOnApplyWindowInsetsListener(InsetsListeners)

        binding.ivBack.setOnClickListener {
            finish()
        }
        initViews()
    }

    fun initViews() {
        mModernLinearLayoutManager = LinearLayoutManager(this)
        mAdapter = AlmanacModernAdapter()
        mIndexAdapter = AlmanacModernIndexAdapter()

        binding.listModern.layoutManager = mModernLinearLayoutManager
        binding.listModern.adapter = mAdapter
        binding.listModern.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // When no item is visible this returns -1 (RecyclerView.NO_POSITION), and that
                // value is passed on as it is.
                val pos = mModernLinearLayoutManager.findFirstVisibleItemPosition()
                mIndexAdapter.selectedIndex = pos
            }
        })

        binding.listModernIndex.layoutManager = LinearLayoutManager(this)
        binding.listModernIndex.adapter = mIndexAdapter

        mIndexAdapter.onIndexClick = object : IndexSelectListener<Int> {
            override fun onSelect(pos: Int) {
                binding.listModern.scrollToPosition(pos)
                // An offset of 0 pins the chosen section to the top of the list; the plain scroll
                // above only brings it into view.
                mModernLinearLayoutManager.scrollToPositionWithOffset(pos, 0)
            }
        }

        val curSelectedDate = CalendarDateManager.getInstance()?.selectDate
        // With no selected date, both lists stay empty.
        curSelectedDate?.let {
            val modernModel = AlmanacRepository.getInstance().getDayAlmanacDetail(it.calendar)
            val datas = mutableListOf<AlmanacModernData>()
            // The first argument matches each entry's place in the list, so a section's index and
            // its main-list position are the same number. Both the index click and the scroll sync
            // rely on this.
            datas.add(AlmanacModernData(0, modernModel, "宜忌"))
            datas.add(AlmanacModernData(1, modernModel, "冲煞"))
            datas.add(AlmanacModernData(2, modernModel, "值神"))
            datas.add(AlmanacModernData(3, modernModel, "五行"))
            datas.add(AlmanacModernData(4, modernModel, "吉神"))
            datas.add(AlmanacModernData(5, modernModel, "凶神"))
            datas.add(AlmanacModernData(6, modernModel, "胎神"))
            datas.add(AlmanacModernData(7, modernModel, "彭祖"))
            datas.add(AlmanacModernData(8, modernModel, "建除"))
            datas.add(AlmanacModernData(9, modernModel, "星宿"))
            mAdapter.submitList(datas)
            mIndexAdapter.submitList(datas)
            binding.listModern.scrollToPosition(position)
            mModernLinearLayoutManager.scrollToPositionWithOffset(position, 0)
        }
    }
}
