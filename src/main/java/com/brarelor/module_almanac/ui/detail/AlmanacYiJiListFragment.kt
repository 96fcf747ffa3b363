/*
 * Lists the categories parsed from the embedded yiJiJson in a RecyclerView, and the title argument
 * from newInstance decides whether the adapter runs in the 宜 mode. Once the view exists, a
 * coroutine started at STARTED parses the JSON with Gson, inserts an "AD" row and an "IMAGE" row,
 * and submits the result. Any exception is logged and leaves the list empty.
 */
package com.brarelor.module_almanac.ui.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.brarelor.lib_base.base.BaseFragment
import com.brarelor.module_almanac.adapter.AlmanacYiJiDetailAdapter
import com.brarelor.module_almanac.data.YiJiData
import com.brarelor.module_almanac.databinding.FragmentYiJiDetailBinding
import app.common.JsonUtils
import app.common.Logger2
import kotlinx.coroutines.launch
import com.google.gson.reflect.TypeToken

/**
 * <pre>
 * Des: 宜忌详细页
 * </pre>
 */
class AlmanacYiJiListFragment : BaseFragment() {
    private lateinit var binding: FragmentYiJiDetailBinding

    private lateinit var adapter: AlmanacYiJiDetailAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentYiJiDetailBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // True only when the argument equals 宜; a missing bundle or any other title gives false.
        val isYi = arguments?.getString("title") == "宜"
        adapter = AlmanacYiJiDetailAdapter(isYi)
        binding.listYiji.layoutManager = LinearLayoutManager(activity)
        binding.listYiji.adapter = adapter

        lifecycleScope.launchWhenStarted {

            launch {
                //解析内置的json生成list
                try {
                    // A local TypeToken subclass keeps the generic List<YiJiData> type at run
                    // time, so the JSON array parses into typed items.
                    class YiJiDataListType : TypeToken<List<YiJiData>?>()

                    val data: List<YiJiData> = JsonUtils.fromJsonList(
                        yiJiJson, YiJiDataListType().type
                    )

                    val resultList = mutableListOf<YiJiData>()
                    resultList.addAll(data)

                    val newItem = YiJiData()
                    newItem.type = "AD"
                    // Needs at least two parsed items, otherwise add throws and the catch below
                    // logs the error without submitting anything.
                    resultList.add(2, newItem)

                    val newItem2 = YiJiData()
                    newItem2.type = "IMAGE"
                    // This row is inserted after the ad, so it shifts the ad to index 3. With the
                    // six JSON categories the list becomes IMAGE, c1, c2, AD, then c3 to c6, which
                    // is eight rows.
                    resultList.add(0, newItem2)

                    adapter.submitList(resultList)
                } catch (e: Exception) {
                    Logger2.error("error" + e.message)
                }

            }

        }
    }

    /**
     * This property initializer runs at construction, and trimIndent strips the common leading
     * indentation before parsing.
     */
    private val yiJiJson = """
[
  {
    "id" : 1,
    "label": "热门",
    "list": [
      "结婚",
      "搬新房",
      "会亲友",
      "开业",
      "出行",
      "订盟",
      "买房",
      "盖屋",
      "祈福"
    ]
  },
  {
    "id" : 2,
    "label": "婚姻",
    "list": [
      "结婚",
      "合婚订婚",
      "纳婿",
      "安床",
      "问名",
      "合帐"
    ]
  },
  {
    "id" : 3,
    "label": "生活",
    "list": [
      "会亲友",
      "出行",
      "房屋清洁",
      "求职入学",
      "理发",
      "习艺",
      "伐木",
      "栽种",
      "求医",
      "探病",
      "针灸",
      "搬家"
    ]
  },
  {
    "id" : 4,
    "label": "工商",
    "list": [
      "开业",
      "开仓",
      "出货财",
      "赴任",
      "订盟",
      "纳财",
      "签订合同",
      "交易",
      "买房"
    ]
  },
  {
    "id" : 5,
    "label": "建筑",
    "list": [
      "搬新房",
      "盖屋",
      "开渠",
      "动土",
      "作灶",
      "造仓",
      "作梁",
      "上梁",
      "掘井"
    ]
  },
  {
    "id" : 6,
    "label": "祭祀",
    "list": [
      "祭祀",
      "求子",
      "开光",
      "祈福",
      "入殓",
      "安葬",
      "安香",
      "修坟",
      "行丧"
    ]
  }
]


    """.trimIndent()

    companion object {
        // Storing the title in arguments lets the system re-create the fragment with the same
        // mode.
        fun newInstance(title: String): AlmanacYiJiListFragment {
            val fragment = AlmanacYiJiListFragment()
            val bundle = Bundle()
            bundle.putString("title", title)
            fragment.arguments = bundle
            return fragment
        }
    }
}
