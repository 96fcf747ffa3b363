/*
 * Shows a dream-lookup screen with a back button, a search field and a vertical list built from a
 * fixed set of categories. onCreate lays the window out edge-to-edge, wires the listeners and
 * hands createDreamList's rows to DreamAdapter. A search or done action from the keyboard sends
 * the typed text under the key "text" to the "/wnl/dream_detail" route through ARouter and then
 * calls hideKeyboard.
 */
package com.brarelor.module_mine.ui.juhe

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.core.view.WindowCompat
import androidx.recyclerview.widget.LinearLayoutManager
import app.common.InsetsListeners
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.annotation.Route
import com.brarelor.lib_base.base.BaseActivity
import com.brarelor.module_mine.adapter.DreamAdapter
import com.brarelor.module_mine.data.DreamData
import com.brarelor.module_mine.databinding.ActivityDreamBinding
import com.alibaba.android.arouter.launcher.ARouter

@Route(path = "/wnl/dream")
class DreamActivity : BaseActivity() {

    lateinit var binding: ActivityDreamBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Content now draws behind the system bars, so statusBarView's insets listener is what
        // keeps the layout clear of the status bar.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        binding = ActivityDreamBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.statusBarView.setOnApplyWindowInsetsListener(InsetsListeners)
        binding.ivBack.setOnClickListener { onCloseClick(it) }
        binding.rvList.layoutManager = LinearLayoutManager(this)
        // The rows are built once per onCreate, and the adapter gets that fixed list.
        binding.rvList.adapter = DreamAdapter(createDreamList())

        // The lambda returns onSearchAction's result, which tells the field whether the action was
        // consumed.
        binding.etSearch.setOnEditorActionListener { v, actionId, event ->
            onSearchAction(v, actionId, event)
        }
    }

    /**
     * The clicked view is ignored, and finish only closes this screen.
     */
    fun onCloseClick(view: View) {
        finish()
    }

    // Opens the detail page for the typed text on search/done
    fun onSearchAction(view: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        // Only search and done navigate. Any other action returns false, so the framework applies
        // its default handling.
        if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE) {
            val card: Postcard = ARouter.getInstance().build("/wnl/dream_detail")
            // The text is sent exactly as typed, with no trimming, and an empty field sends an
            // empty string.
            card.withString("text", binding.etSearch.text.toString())
                .navigation()

            // The !! throws a NullPointerException if the listener ever passes a null view.
            hideKeyboard(view!!)
            return true
        }
        return false
    }

    /**
     * Builds 13 rows in display order: 11 category rows and 2 rows that have an empty title and a
     * single empty keyword. Category rows pass three arguments, while the other two also pass 1.
     * Keywords can repeat across categories; for example, 蛇 appears in both 热门查询 and 动物.
     */
    fun createDreamList(): List<DreamData> {
        val list: MutableList<DreamData> = ArrayList()
        list.add(
            DreamData(
                "热门查询", 0, arrayOf(
                    "蛇",
                    "花朵 鲜花",
                    "汽车",
                    "抓鱼",
                    "火球",
                    "自己会飞",
                    "房子",
                    "女人"
                )
            )
        )
        list.add(
            DreamData(
                "人物",
                0,
                arrayOf("小孩", "父亲", "女人", "母亲", "人死了", "异性", "丈夫", "同事", "妻子")
            )
        )
        // This first row with the extra 1 argument comes after the first two categories.
        list.add(DreamData("", 0, arrayOf(""), 1))
        list.add(
            DreamData(
                "动物",
                0,
                arrayOf("蛇", "鱼", "狗", "很多蛇", "猫", "猪", "牛", "鸡", "大蛇")
            )
        )
        list.add(
            DreamData(
                "植物",
                0,
                arrayOf("鲜花", "蔬菜", "树木", "果树", "西瓜", "葡萄", "苹果", "桃子", "大树")
            )
        )
        list.add(
            DreamData(
                "物品",
                0,
                arrayOf("汽车", "大便", "棺材", "车", "人民币", "捡钱", "鞋", "粪便", "衣服")
            )
        )
        list.add(
            DreamData(
                "活动",
                0,
                arrayOf("抓鱼", "开车", "吃饭", "打人", "结婚", "考试", "追逐", "爬高", "捉鱼")
            )
        )
        // The second such row follows five more categories, 动物 through 活动.
        list.add(DreamData("", 0, arrayOf(""), 1))
        list.add(
            DreamData(
                "生活",
                0,
                arrayOf("掉牙", "拉屎", "拉尿", "怀孕", "上厕所", "吵架", "出血", "杀人", "跳高")
            )
        )
        list.add(
            DreamData(
                "自然",
                0,
                arrayOf("火把", "河水", "发大水", "下雨", "洪水", "下雪", "到处是水", "下大雨", "地震")
            )
        )
        list.add(
            DreamData(
                "鬼神",
                0,
                arrayOf(
                    "自己会飞",
                    "死人变活",
                    "亲人复活",
                    "死人说话",
                    "坟地",
                    "办丧事",
                    "佛像",
                    "菩萨",
                    "观音菩萨"
                )
            )
        )
        list.add(
            DreamData(
                "建筑",
                0,
                arrayOf("房子", "房屋倒塌", "粪池", "老宅", "厕所", "新房", "屋顶", "房屋", "盖新房")
            )
        )
        list.add(
            DreamData(
                "其他",
                0,
                arrayOf("逃跑", "呼喊", "蛇缠身", "梦中梦", "回老家", "怪梦", "数字", "奇异的梦", "丢东西")
            )
        )
        // The MutableList goes out typed as a read-only List.
        return list
    }
}
