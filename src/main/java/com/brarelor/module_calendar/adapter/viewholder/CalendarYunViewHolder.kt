/*
 * Fills one calendar list row with a sign's daily fortune scores and an optional promo banner
 * taken from a CalendarUiData item. bind shows or hides the banner, hands the constellation bean
 * to bindConstellation, then stores the item in the data-binding variable. bindConstellation
 * writes the raw scores, turns each into a trend icon and a level or tip text by fixed thresholds,
 * and picks tips from five-entry lists using randomIndex. The click handlers read the item back
 * from binding.data, so they only act after bind has run, and the detail click goes through the
 * shared MainViewModel.
 */
package com.brarelor.module_calendar.adapter.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ad.AdClickHandler
import app.common.ImageLoader
import app.common.Logger2
import app.constants.EventNames
import com.brarelor.lib_base.MainViewModel
import com.brarelor.lib_base.data.juhe.ConstellationJuHeBean
import com.brarelor.module_calendar.R
import com.brarelor.module_calendar.data.CalendarUiData
import com.brarelor.module_calendar.databinding.ItemCalendarYunBinding
import kotlin.random.Random

class CalendarYunViewHolder(val binding : ItemCalendarYunBinding,
    val mainViewModel: MainViewModel
) : RecyclerView.ViewHolder(binding.root){



    /**
     * Listeners are set once per holder, not per bind; they read the current item from
     * binding.data when clicked, so a recycled holder acts on whatever item it last bound.
     */
    init {
        binding.lyConstellationAd.setOnClickListener { onAdClick(it) }
        binding.tvMore.setOnClickListener { it-> onDetailClick(it) }
    }
    /**
     * Each tip list has exactly five entries, which matches the 0 until 5 range of randomIndex, so
     * indexing never goes out of bounds.
     */
    private val moneyExcellentTips by lazy {
        mutableListOf(
            "财运恒通,收益进账",
            "催旺财宫,聚拢财气",
            "财富保驾,事业护航",
            "逆风翻盘,财源广进",
            "眼光精准,财气延绵")
    }

    private val moneyGoodTips by lazy {
        mutableListOf(
            "财运上升,源源不断",
            "前期投资,有所回报",
            "节制有佳,手头富裕",
            "注重理财,花销理智",
            "财运回升,存储意识强")
    }

    private val moneyFairTips by lazy {
        mutableListOf(
            "收支平衡,人情礼往",
            "平稳是福,稳守财富",
            "分散投资,存款涨幅",
            "避免超额,积累财富",
            "合理规划,严格管控")
    }

    private val healthExcellentTips by lazy {
        mutableListOf(
            "精神抖擞,容光焕发",
            "神清气爽,健康饮食",
            "视野开阔,轻松自在",
            "睡眠充足,健步如飞",
            "身强体健,龙马精神")
    }

    private val healthGoodTips by lazy {
        mutableListOf(
            "亲近自然,适度放松",
            "心态稳定,皮肤健康",
            "步伐矫健,豁达开放",
            "能量爆满,声若洪钟",
            "身心舒畅,心态平和")
    }

    private val healthFairTips by lazy {
        mutableListOf(
            "保持平和,深吸养生",
            "饮食清淡,减少上火",
            "保持运动,增强抵抗力",
            "补充水分,健康饮食",
            "规律作息,免疫力强")
    }

    private val workExcellentTips by lazy {
        mutableListOf(
            "自觉性强,动力满满",
            "积极主动,勇往直前",
            "脱颖而出,选择很多",
            "乐于助人受,益匪浅",
            "人缘增强,精彩不停")
    }

    private val workGoodTips by lazy {
        mutableListOf(
            "自觉性强,动力满满",
            "积极主动,勇往直前",
            "脱颖而出,选择很多",
            "乐于助人受,益匪浅",
            "人缘增强,精彩不停")
    }

    private val workFairTips by lazy {
        mutableListOf(
            "大局意识,齐心协力",
            "耐住性子,厚积薄发",
            "勇往直前,成就感强",
            "专心致志,脚踏实地",
            "控制情绪,良师益友")
    }

    private val loveExcellentTips by lazy {
        mutableListOf(
            "怦然心动,好好把握",
            "责任感爆棚,激励伴侣",
            "好好打扮,增添魅力",
            "遇到心仪,创造美好",
            "感情增进,热情似火")
    }

    private val loveGoodTips by lazy {
        mutableListOf(
            "感情稳定,缘分加分",
            "互相关心,伴侣心安",
            "情缘结识,桃花运佳",
            "紧密结合,互相依偎",
            "激励守护,互相扶持")
    }

    private val loveFairTips by lazy {
        mutableListOf(
            "和平相处,互相理解",
            "遇事沉稳,顺其自然",
            "沟通和谐,把握大局",
            "保持理智,相互信任",
            "关爱与支持,免于波动")
    }

    // Which entry of each tip list is shown for this holder
    private var randomIndex: Int =0
    /**
     * Chosen once when the holder is created, so a recycled holder keeps showing the same position
     * of each list for every item it binds.
     */
    init {
        randomIndex =  Random.nextInt(0, 5)
    }

    /**
     * Binding order matters: visibility and text are set directly first, then binding.data is
     * assigned and executePendingBindings applies the layout's expressions at once instead of on
     * the next frame.
     */
    fun bind(data:CalendarUiData){
        Logger2.debug("CalendarYunViewHolder bind ${data.func==null}")
        val func = data.func
        // A null or empty func list hides the banner entirely; otherwise only the first element is
        // shown.
        if (func==null||func.isEmpty()){
            binding.lyConstellationAd.visibility = View.GONE
        }else{
            binding.lyConstellationAd.visibility = View.VISIBLE
            func.firstOrNull()?.let {
                ImageLoader.loadUrl(binding.root.context,binding.ivConstellationAd,func[0].imgUrl)
                binding.tvConstellationAd.text = func[0].shareDesc
            }
        }
        // When constellation is null, bindConstellation is not called, so the score views keep
        // whatever they held before.
        data.constellation?.let {
            bindConstellation(it)
        }
        binding.data = data
        binding.executePendingBindings()
    }

    /**
     * A null bean leaves every score view unchanged.
     */
    fun bindConstellation(bean: ConstellationJuHeBean?){
        if (bean!=null){
            binding.tvAll.text = bean.all
            binding.tvMoney.text = bean.money
            binding.tvHealth.text = bean.health
            binding.tvWork.text = bean.work
            binding.tvLove.text = bean.love

            // All five scores are parsed before any icon or tip is set; a null field (via !!) or a
            // non-numeric string throws, and the catch path then sets only the level and tip
            // texts, leaving trend icons and progress as they were.
            try {
                val all = bean.all!!.toInt()
                val money = bean.money!!.toInt()
                val health =bean.health!!.toInt()
                val work = bean.work!!.toInt()
                val love = bean.love!!.toInt()

                // A score of 80 or more shows ic_up, anything lower ic_down; for example money 82
                // gives ic_up.
                binding.ivAllTrend.setImageResource(if (all >=80) R.mipmap.ic_up else R.mipmap.ic_down)
                binding.ivMoneyTrend.setImageResource(if (money >=80) R.mipmap.ic_up else R.mipmap.ic_down)
                binding.ivHealthTrend.setImageResource(if (health >=80) R.mipmap.ic_up else R.mipmap.ic_down)
                binding.ivWorkTrend.setImageResource(if (work >=80) R.mipmap.ic_up else R.mipmap.ic_down)
                binding.ivLoveTrend.setImageResource(if (love >=80) R.mipmap.ic_up else R.mipmap.ic_down)

                // Checked top-down, so the first threshold reached wins: all = 74 fails 85 and 75
                // and lands in the 60 bracket, while 49 falls through to the last label.
                if (all  >=85){
                    binding.tvAllLevel.text = "大吉"
                }else if (all>=75){
                    binding.tvAllLevel.text = "小吉"
                }else if (all>=60){
                    binding.tvAllLevel.text = "平和"
                }else if (all>=50){
                    binding.tvAllLevel.text = "求稳"
                }else{
                    binding.tvAllLevel.text = "拜神"
                }

                // The progress value is the parsed overall score converted to Float, with no
                // clamping here.
                binding.progressAll.setProgress(all.toFloat())
                // Same bands for all four categories: 85+ uses the excellent list, 75 to 84 the
                // good list, 60 to 74 the fair list, and below 60 a fixed text; money 82 picks
                // moneyGoodTips[randomIndex].
                if (money>=85){
                    binding.tvMoneyTip.text = moneyExcellentTips[randomIndex]
                }else if(money>=75){
                    binding.tvMoneyTip.text = moneyGoodTips[randomIndex]
                }else if(money>=60){
                    binding.tvMoneyTip.text = moneyFairTips[randomIndex]
                }else{
                    binding.tvMoneyTip.text = "财路不顺，谨慎前行"
                }

                if (health>=85){
                    binding.tvHealthTip.text = healthExcellentTips[randomIndex]
                }else if(health>=75){
                    binding.tvHealthTip.text = healthGoodTips[randomIndex]
                }else if(health>=60){
                    binding.tvHealthTip.text = healthFairTips[randomIndex]
                }else{
                    binding.tvHealthTip.text = "身体重要，注意身体"
                }

                if (work>=85){
                    binding.tvWorkTip.text = workExcellentTips[randomIndex]
                }else if(work>=75){
                    binding.tvWorkTip.text = workGoodTips[randomIndex]
                }else if(work>=60){
                    binding.tvWorkTip.text = workFairTips[randomIndex]
                }else{
                    binding.tvWorkTip.text = "工作不顺，赶紧考虑"
                }

                if (love>=85){
                    binding.tvLoveTip.text = loveExcellentTips[randomIndex]
                }else if(love>=75){
                    binding.tvLoveTip.text = loveGoodTips[randomIndex]
                }else if(love>=60){
                    binding.tvLoveTip.text = loveFairTips[randomIndex]
                }else{
                    binding.tvLoveTip.text = "感情不顺，认真工作"
                }


            }catch (e:Exception){
                binding.tvAllLevel.text = "小吉"
                binding.tvMoneyTip.text = "行业顺利，财源滚滚"
                binding.tvWorkTip.text = "工作顺利，惊喜随身"
                binding.tvHealthTip.text = "身体健康，保持锻炼"
                binding.tvLoveTip.text = "感情顺利，心情愉快"
            }

        }
    }


    /**
     * Passes the first func item of the bound data to AdClickHandler; if getInstance returns null
     * or no item is bound, the click does nothing.
     */
    private fun onAdClick(view: View) {
        if (!binding.data?.func.isNullOrEmpty()){
            AdClickHandler.getInstance()?.handleFunc(binding.data?.func?.get(0))
        }
    }

    /**
     * The clicked view is ignored; the click only posts RefreshEvent through the MainViewModel
     * shared with the rest of the screen.
     */
    private fun onDetailClick(it: View?) {
        mainViewModel.sendEvent(EventNames.RefreshEvent)
    }


}
