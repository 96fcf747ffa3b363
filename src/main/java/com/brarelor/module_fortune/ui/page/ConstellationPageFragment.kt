/*
 * Shows one horoscope period (daily, weekly or monthly) on a fragment page and fills promo cards
 * and two tip lists from a shared view model. The integer argument written by newInstance chooses
 * both which score widgets stay visible and which view model flow is collected. Once the view
 * exists, the adapters are built, and collection restarts each time the view lifecycle reaches
 * STARTED. The daily data goes through applyDailyFortune, which writes labels and then maps each
 * score to an advice line by bands at 90, 80 and 70.
 */
package com.brarelor.module_fortune.ui.page

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.ad.AdClickHandler
import app.common.ImageLoader
import com.brarelor.lib_base.base.BaseFragment
import com.brarelor.lib_base.data.FuncBean
import com.brarelor.lib_base.data.juhe.ConstellationJuHeBean
import com.brarelor.lib_base.data.juhe.JuHeMonthBean
import com.brarelor.lib_base.data.juhe.JuHeWeekBean
import com.brarelor.module_fortune.databinding.ConstellationPageFragmentBinding
import com.brarelor.module_fortune.ui.adapter.AlmanacTipsAdapter
import com.umeng.analytics.MobclickAgent
import kotlinx.coroutines.launch

/**
 * Fragment that keeps binding and both adapters as fields; binding is only valid after
 * onCreateView has run.
 */
@SuppressLint("SetTextI18n")
class ConstellationPageFragment : BaseFragment() {

    /**
     * The view model's store comes from ViewModelStoreProducer over FragmentProvider(this); with a
     * null factoryProducer the default factory is used.
     */
    internal val viewModel by createViewModelLazy(
        ConstellationPageViewModel::class,
        ViewModelStoreProducer(FragmentProvider(this)),
        factoryProducer = null
    )
    internal lateinit var binding: ConstellationPageFragmentBinding
    /**
     * Two-column grid adapter, created in onViewCreated and fed from the "fortune_tips" list.
     */
    internal var gridAdapter: AlmanacTipsAdapter? = null
    /**
     * Vertical list adapter, fed from the "fortune_news" list.
     */
    internal var listAdapter: AlmanacTipsAdapter? = null

    companion object FragmentFactory {
        /**
         * The argument stored under "arg_data" is read again in onViewCreated and
         * collectFortuneByArgs, so the key must match in all three places.
         */
        fun newInstance(arg_data: Int): ConstellationPageFragment {
            val args = Bundle()
            val fragment = ConstellationPageFragment()
            args.putInt("arg_data", arg_data)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: android.view.ViewGroup?,
        savedInstanceState: Bundle?
    ): android.view.View? {
        // 绑定布局
        binding = ConstellationPageFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        // Nested scrolling and focus are turned off on both lists, while the top text takes focus.
        binding.rvConstellationTips.layoutManager = GridLayoutManager(context, 2)
        binding.rvConstellationTips.isNestedScrollingEnabled = false
        binding.rvConstellationTips.isFocusable = false

        binding.rvConstellationNews.layoutManager = LinearLayoutManager(context)
        binding.rvConstellationNews.isNestedScrollingEnabled = false
        binding.rvConstellationNews.isFocusable = false
        binding.tvConstellationAllTop.isFocusable = true

        // The first flag differs between the two adapters; the same fragment and view model go to
        // both.
        gridAdapter = AlmanacTipsAdapter(true, this, viewModel)
        listAdapter = AlmanacTipsAdapter(false, this, viewModel)

        binding.rvConstellationTips.adapter = gridAdapter
        binding.rvConstellationNews.adapter = listAdapter


        // Gives null when no arguments were set, and null matches none of the hiding cases.
        val type = arguments?.getInt("arg_data", 0)
        // Weekly and monthly pages have no numeric scores, so the overall score, the four progress
        // bars, their numbers and the luck card are hidden. For example, arg 2 leaves only the
        // text fields that applyWeekFortune fills.
        if (type == 2 || type == 3 || type == 4) {
            binding.tvConstellationAllTop.visibility = View.GONE
            binding.tvConstellationAllNumber.visibility = View.GONE
            binding.pbConstellationYHealth.visibility = View.GONE
            binding.pbConstellationYMoney.visibility = View.GONE
            binding.pbConstellationYWork.visibility = View.GONE
            binding.pbConstellationYLove.visibility = View.GONE
            binding.pbConstellationYLove.visibility = View.GONE
            binding.tvConstellationYMoneyNumber.visibility = View.GONE
            binding.tvConstellationYHealthNumber.visibility = View.GONE
            binding.tvConstellationYWorkNumber.visibility = View.GONE
            binding.tvConstellationYLoveNumber.visibility = View.GONE
            binding.cardLuck.visibility = View.GONE
        }

        // repeatOnLifecycle runs the given block each time the view lifecycle reaches STARTED and
        // cancels it when it drops below, so collectors stop while the page is not visible.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(
                Lifecycle.State.STARTED,
                LaunchCollectorsCoroutine(this@ConstellationPageFragment)
            )
        }
    }

    /**
     * Does nothing on the handler if getInstance returns null, but the analytics event is still
     * sent; a null eventName is logged as "ad".
     */
    internal fun trackFuncClick(bean: FuncBean, eventName: String?) {
        AdClickHandler.getInstance()?.handleFunc(bean)
        val map = HashMap<String, String>()
        map["key_fortune_other"] = eventName ?: "ad"
        MobclickAgent.onEvent(context, "id_canstellation", map)
    }

    /**
     * Each branch suspends for as long as its flow keeps emitting. Any other argument value,
     * including 4, collects nothing and returns at once.
     */
    internal suspend fun collectFortuneByArgs() {
        when (arguments?.getInt("arg_data", 0)) {
            0 -> viewModel.todayFlow.collect { applyDailyFortune(it) }
            1 -> viewModel.tomorrowFlow.collect { applyDailyFortune(it) }
            2 -> viewModel.weekFlow.collect { applyWeekFortune(it) }
            3 -> viewModel.monthFlow.collect { applyMonthFortune(it) }
        }
    }

    internal suspend fun bindFortuneLists() {
        // A null emission is skipped and leaves the views as they were.
        viewModel.funcFlow.collect { data ->
            data?.let {
                val fortuneAll = it["fortune_all"]
                val fortuneBlessing = it["fortune_blessing"]
                val fortuneTips = it["fortune_tips"]
                val fortuneNews = it["fortune_news"]


                // Only the first entry's image and text are shown, but the whole list goes to the
                // click listener.
                if (fortuneAll.isNullOrEmpty()) {
                    binding.lyConstellationAd.visibility = View.GONE
                } else {
                    binding.lyConstellationAd.visibility = View.VISIBLE
                    ImageLoader.loadUrl(context, binding.ivConstellationAllAd, fortuneAll[0].imgUrl)
                    binding.tvConstellationAllAd.text = fortuneAll[0].shareDesc ?: ""
                    binding.lyConstellationAd.setOnClickListener(
                        FirstFuncClickListener(
                            this@ConstellationPageFragment,
                            fortuneAll
                        )
                    )
                }


                if (fortuneBlessing.isNullOrEmpty()) {
                    binding.lyConstellationFAd.visibility = View.GONE
                } else {
                    binding.lyConstellationFAd.visibility = View.VISIBLE
                    ImageLoader.loadUrl(
                        context,
                        binding.ivConstellationFAd,
                        fortuneBlessing[0].imgUrl
                    )

                    // The blessing text is written into the health text view, not into a field of
                    // the blessing card.
                    binding.tvConstellationYHealthText.text = fortuneBlessing[0].shareDesc ?: ""
                    binding.lyConstellationFAd.setOnClickListener(
                        SecondFuncClickListener(
                            this@ConstellationPageFragment,
                            fortuneBlessing
                        )
                    )
                }


                // The card is hidden only when both lists are missing. If they are present but
                // empty, its visibility stays unchanged.
                if (fortuneTips == null && fortuneNews == null) {
                    binding.cardJin.visibility = View.GONE
                } else {
                    if (!fortuneTips.isNullOrEmpty()) {
                        binding.cardJin.visibility = View.VISIBLE
                        // sorted() returns a new sorted copy, so FuncBean must be Comparable, and
                        // the list from the map is left unchanged.
                        gridAdapter?.submitList(fortuneTips.sorted())
                    }
                    if (!fortuneNews.isNullOrEmpty()) {
                        binding.cardJin.visibility = View.VISIBLE
                        listAdapter?.submitList(fortuneNews.sorted())
                    }
                }
            }
        }
    }

    internal fun applyDailyFortune(bean: ConstellationJuHeBean?) {
        if (bean == null) return
        // Data is shown only when error_code is 0 and resultcode is "200"; anything else leaves
        // the last shown values in place.
        if (bean.error_code == 0 && bean.resultcode == "200") {
            binding.tvConstellationFAd.text = "幸运颜色: ${bean.color}"
            binding.tvConstellationXColor.text = "幸运数字: ${bean.number}"
            binding.tvConstellationXFriend.text = "速配星座: ${bean.QFriend}"
            binding.tvConstellationAllContent.text = bean.summary
            // These number labels are set before the parsing below, so they stay even if a score
            // fails to parse.
            binding.tvConstellationYHealthNumber.text = "${bean.health}分"
            binding.tvConstellationYMoneyNumber.text = "${bean.money}分"
            binding.tvConstellationYWorkNumber.text = "${bean.work}分"
            binding.tvConstellationYLoveNumber.text = "${bean.love}分"
            // toInt throws NumberFormatException on non-numeric text such as "8.5". The catch then
            // overwrites the top text with a fixed line, even if applyOverallScore already set it.
            // Steps after the failing parse do not run.
            try {
                val allStr = bean.all
                applyOverallScore(allStr)
                // A null score stays null, and the matching advice function then returns without
                // changing its text.
                val fortuneMoney = bean.money?.toInt()
                val fortuneHealth = bean.health?.toInt()
                val fortuneWork = bean.work?.toInt()
                val fortuneLove = bean.love?.toInt()
                applyMoneyAdvice(fortuneMoney)
                applyHealthAdvice(fortuneHealth)
                applyWorkAdvice(fortuneWork)
                applyLoveAdvice(fortuneLove)
                // setProgress receives a nullable Float, so a missing score passes null to the
                // progress view.
                binding.pbConstellationYHealth.setProgress(bean.health?.toFloat())
                binding.pbConstellationYMoney.setProgress(bean.money?.toFloat())
                binding.pbConstellationYWork.setProgress(bean.work?.toFloat())
                binding.pbConstellationYLove.setProgress(bean.love?.toFloat())
            } catch (e: Exception) {
                binding.tvConstellationAllTop.text = "\"进取心强, 取得突破\""
            }
        }
    }


    /**
     * Monthly data writes free text into the same text views that the daily advice functions use;
     * the health text goes to tvConstellationXNumber.
     */
    internal fun applyMonthFortune(bean: JuHeMonthBean?) {
        if (bean == null) return
        val resultcode = bean.resultcode
        if (bean.error_code == 0 && resultcode == "200") {
            binding.tvConstellationAllContent.text = bean.all
            binding.tvConstellationYMoneyText.text = bean.money
            binding.tvConstellationXNumber.text = bean.health
            binding.tvConstellationYWorkText.text = bean.work
            binding.tvConstellationYLoveText.text = bean.love
        }
    }


    /**
     * Same as the monthly path, but the summary comes from the job field.
     */
    internal fun applyWeekFortune(bean: JuHeWeekBean?) {
        if (bean == null) return
        val resultcode = bean.resultcode
        if (bean.error_code == 0 && resultcode == "200") {
            binding.tvConstellationAllContent.text = bean.job
            binding.tvConstellationYMoneyText.text = bean.money
            binding.tvConstellationXNumber.text = bean.health
            binding.tvConstellationYWorkText.text = bean.work
            binding.tvConstellationYLoveText.text = bean.love
        }
    }

    /**
     * The isAdded guard skips view updates once the fragment is detached. A non-numeric string
     * throws out to the caller's catch, after the raw string has already been shown.
     */
    private fun applyOverallScore(allStr: String?) {
        if (!isAdded) return
        if (allStr.isNullOrEmpty()) return
        binding.tvConstellationAllNumber.text = allStr
        val allInt = allStr.toInt()
        // Bands: 90 and up, 80–89, 70–79, and everything else, including negatives. For example,
        // "85" shows 85 and takes the second branch.
        if (allInt >= 90) {
            binding.tvConstellationAllTop.text = "\"放平心态，轻松应对\""
        } else if (allInt in 80 until 90) {
            binding.tvConstellationAllTop.text = "\"进取心强，取得突破\""
        } else if (allInt in 70 until 80) {
            binding.tvConstellationAllTop.text = "\"运势平缓，不可冒进\""
        } else {
            binding.tvConstellationAllTop.text = "\"月满盈亏，诸事小心\""
        }
    }

    /**
     * Same bands as the overall score, checked from the top down: 72 fails the 90 and 80 checks
     * and takes the 70 branch.
     */
    private fun applyHealthAdvice(health: Int?) {
        if (!isAdded) return
        if (health == null) return
        if (health >= 90) {
            binding.tvConstellationXNumber.text = "身体健康，精力无限"
        } else if (health >= 80) {
            binding.tvConstellationXNumber.text = "拥有一个健康的身体，才能进行自己想要的事业，注意勤加锻炼"
        } else if (health >= 70) {
            binding.tvConstellationXNumber.text = "身体运势欠佳，出门跑步，锻炼身体"
        } else {
            binding.tvConstellationXNumber.text = "谨慎出行"
        }
    }


    /**
     * Love advice uses the same 90/80/70 thresholds; below 70 a single short line is shown.
     */
    private fun applyLoveAdvice(love: Int?) {
        if (!isAdded) return
        if (love == null) return
        if (love >= 90) {
            binding.tvConstellationYLoveText.text =
                "单身的社交机会很多，而且还有朋友的助攻。恋爱中的和恋人开启新的阶段，谈婚论嫁正是时候。"
        } else if (love >= 80) {
            binding.tvConstellationYLoveText.text = "单身的能通过契机和心上人有独处的机会。恋爱中的说开一些误会，彼此的羁绊也随之加深。"
        } else if (love >= 70) {
            binding.tvConstellationYLoveText.text = "单身的会有小人添乱，有误会要及时解开。恋爱中的多依赖自己恋人，别总把心事自己藏着。"
        } else {
            binding.tvConstellationYLoveText.text = "此情可待成追忆"
        }
    }


    /**
     * The parameter carries the money score despite its name; it uses the same thresholds and
     * writes to the money text view.
     */
    private fun applyMoneyAdvice(love: Int?) {
        if (!isAdded) return
        if (love == null) return
        if (love >= 90) {
            binding.tvConstellationYMoneyText.text = "财富运势大涨,但也要努力一下，争取更多的进账机会，理财能力也待加强"
        } else if (love >= 80) {
            binding.tvConstellationYMoneyText.text =
                "物质欲望一般般，就是理财意识有待提高，不能有多少钱就花多少，也要给自己存点钱。"
        } else if (love >= 70) {
            binding.tvConstellationYMoneyText.text = "受行情波及，谨慎投资。"
        } else {
            binding.tvConstellationYMoneyText.text = "运势低迷，注意理财，谨慎下注。"
        }
    }

    /**
     * The parameter carries the work score; it uses the same thresholds and writes to the work
     * text view.
     */
    private fun applyWorkAdvice(love: Int?) {
        if (!isAdded) return
        if (love == null) return
        if (love >= 90) {
            binding.tvConstellationYWorkText.text =
                "天时地利人和都齐备，你的雄心壮志有望得到实现，全力以赴的姿态也会得到周围人的支持。"
        } else if (love >= 80) {
            binding.tvConstellationYWorkText.text =
                "很适合在团队中发光发热，能够弥补个人行动的不足，容易带领团队取得卓越的成绩。"
        } else if (love >= 70) {
            binding.tvConstellationYWorkText.text = "事业平缓，继续深造学习"
        } else {
            binding.tvConstellationYWorkText.text = "工作不易，谨言慎行"
        }
    }

}
