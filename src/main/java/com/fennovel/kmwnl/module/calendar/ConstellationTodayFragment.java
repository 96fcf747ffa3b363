/*
 * A Fragment that shows one constellation fortune page. When its view is created it binds locally
 * held horoscope data from ConstellationHelper, choosing today's or the next entry by an int
 * argument. It then requests fortune function lists from the server and uses them to fill two
 * promo rows and a card holding tip and news lists. The view fields are assigned in onCreateView
 * and stay null until then, so the bind methods check for null first. Numeric scores arrive as
 * strings and are parsed into tiered advice texts and progress bars.
 */
package com.fennovel.kmwnl.module.calendar;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fennovel.kmwnl.module.almanac.adapter.AlmanacNewsAdapter;
import com.fennovel.kmwnl.module.almanac.adapter.AlmanacTipsAdapter;
import com.fennovel.kmwnl.module.calendar.adapter.CalendarQueryAdapter;
import com.fennovel.kmwnl.module.calendar.bean.ConstellationJuHeBean;
import com.fennovel.kmwnl.module.calendar.bean.FuncBean;
import com.fennovel.kmwnl.weight.MyProgressBar;
import com.brarelor.adshell.http.ADDataBean;
import com.brarelor.xhwnl.R;
import com.umeng.analytics.MobclickAgent;

import id.c0_2;
import id.x_2;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import aa.BaseResponse;

import h8.ApiClient;

import ha.Logger;

import na.ImageLoader;

import rb.b;

import t9.AdManager;

import tb.c_2;

public class ConstellationTodayFragment extends Fragment {

    /**
     * Key for the int argument read by showCachedData: 0 selects today's data and any other value
     * selects the next entry.
     */
    private static final String ARG_PARAM1 = "today";

    public TextView luckyColorText;
    public TextView luckyNumberText;
    public TextView luckyFriendText;

    public TextView allNumberText;
    public TextView allTopText;
    public TextView allContentText;
    public TextView moneyNumberText;
    public TextView workNumberText;
    public TextView loveNumberText;
    public TextView healthNumberText;

    public MyProgressBar moneyProgress;
    public MyProgressBar workProgress;
    public MyProgressBar loveProgress;
    public MyProgressBar healthProgress;

    public TextView moneyText;
    public TextView workText;
    public TextView loveText;
    public TextView healthText;


    public AlmanacTipsAdapter tipsAdapter;
    public AlmanacNewsAdapter newsAdapter;


    public LinearLayout adLayout;
    public LinearLayout friendAdLayout;

    public ImageView allAdImage;
    public ImageView friendAdImage;

    public TextView allAdText;
    public TextView friendAdText;

    public CardView adCard;

    /**
     * Empty public constructor that the framework needs to recreate the fragment; newInstance is
     * what passes the selector argument.
     */
    public ConstellationTodayFragment() {
    }


    public RecyclerView tipsRecyclerView;
    public RecyclerView newsRecyclerView;

    /**
     * Created in onViewCreated before requestData runs, because requestData passes the whole
     * request chain to its b method.
     */
    public b resourceHolder;



    /**
     * Stores param1 under the "today" key. For example, newInstance(0) later makes showCachedData
     * bind getTodayConstellation, and newInstance(1) binds getNextConstellation.
     */
    public static ConstellationTodayFragment newInstance(int param1) {
        ConstellationTodayFragment fragment = new ConstellationTodayFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            getArguments().getInt(ARG_PARAM1);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // attachToRoot is false because the Fragment attaches the returned view to the container
        // itself.
        View view = inflater.inflate(R.layout.fragment_constellation_today, container, false);

        allNumberText = view.findViewById(R.id_2.tvConstellation_all_number);
        allTopText = view.findViewById(R.id_2.tvConstellation_all_top);
        allContentText = view.findViewById(R.id_2.tvConstellation_all_content);

        moneyNumberText = view.findViewById(R.id_2.tvConstellation_y_money_number);
        workNumberText = view.findViewById(R.id_2.tvConstellation_y_work_number);
        healthNumberText = view.findViewById(R.id_2.tvConstellation_y_health_number);
        loveNumberText = view.findViewById(R.id_2.tvConstellation_y_love_number);

        luckyColorText = view.findViewById(R.id_2.tvConstellation_x_color);
        luckyNumberText = view.findViewById(R.id_2.tvConstellation_x_number);
        luckyFriendText = view.findViewById(R.id_2.tvConstellation_x_friend);

        moneyProgress = view.findViewById(R.id_2.pbConstellation_y_money);
        workProgress = view.findViewById(R.id_2.pbConstellation_y_work);
        loveProgress = view.findViewById(R.id_2.pbConstellation_y_love);
        healthProgress = view.findViewById(R.id_2.pbConstellation_y_health);

        adLayout = view.findViewById(R.id_2.lyConstellation_ad);
        friendAdLayout = view.findViewById(R.id_2.lyConstellation_f_ad);

        allAdImage = view.findViewById(R.id_2.ivConstellation_all_ad);
        friendAdImage = view.findViewById(R.id_2.ivConstellation_f_ad);

        allAdText = view.findViewById(R.id_2.tvConstellation_all_ad);
        friendAdText = view.findViewById(R.id_2.tvConstellation_f_ad);

        // Card that wraps the tips and news lists; requestData hides it only when both lists are
        // missing from the response.
        adCard = view.findViewById(R.id_2.card_jin);



        tipsRecyclerView = view.findViewById(R.id_2.rvConstellation_tips);
        newsRecyclerView = view.findViewById(R.id_2.rvConstellation_news);

        moneyText = view.findViewById(R.id_2.tvConstellation_y_money_text);
        healthText = view.findViewById(R.id_2.tvConstellation_y_health_text);
        workText = view.findViewById(R.id_2.tvConstellation_y_work_text);
        loveText = view.findViewById(R.id_2.tvConstellation_y_love_text);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Must exist before requestData at the end of this method, which hands its request to this
        // holder.
        resourceHolder = new b();

        // Tips are laid out in a two-column grid and news in a single vertical list.
        tipsRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        // Turning off nested scrolling lets the enclosing scroll container handle scrolling
        // instead of each list.
        tipsRecyclerView.setNestedScrollingEnabled(false);
        tipsRecyclerView.setFocusable(false);


        newsRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        newsRecyclerView.setNestedScrollingEnabled(false);
        newsRecyclerView.setFocusable(false);
        // The lists are made unfocusable and the header text focusable, so initial focus does not
        // land on a list.
        allTopText.setFocusable(true);


        // Both adapters take the same FuncDiff item callback, which submitList uses to diff each
        // new list against the previous one.
        tipsAdapter = new AlmanacTipsAdapter(new CalendarQueryAdapter.FuncDiff());
        newsAdapter = new AlmanacNewsAdapter(new CalendarQueryAdapter.FuncDiff());


        tipsRecyclerView.setAdapter(tipsAdapter);
        newsRecyclerView.setAdapter(newsAdapter);

        // Cached data is bound first, so the page fills before the network answers. The response
        // only touches the promo rows and the lists, never the fortune scores.
        showCachedData();

        requestData();
    }


    /**
     * Copies the item's title, type, image, link and share description into an InnerListAd and
     * hands it to AdManager.open. It then logs the "id_canstellation" analytics event with the
     * position under "key_fortune_other". Both callers pass the item's own title as position.
     */
    public final void handleAdClick(FuncBean funcBean,String position){
        ADDataBean.InnerListAd ad = new ADDataBean.InnerListAd();
        ad.setTitle(funcBean.getTitle());

        ad.setType(funcBean.getType());

        ad.setImg(funcBean.getImgUrl());
        ad.setUrl(funcBean.getLinkUrl());
        ad.setDesc(funcBean.getShareDesc());

        AdManager.getInstance().open(ad);

        Map<String, String> map = new HashMap();
        map.put("key_fortune_other", position);

        MobclickAgent.onEvent(this.getContext(), "id_canstellation", map);
    }


    public final void requestData() {

        // Form content type with the literal "{}" as the request payload.
        c0_2 body = c0_2.c(x_2.f("application/x-www-form-urlencoded; charset=utf-8"), "{}");
        resourceHolder.b(ApiClient.getInstance().getApi().getFortuneFuncs(body)
                .p(ic.a_2.c())
                .f(pb.b.c())
                .l(new c_2<BaseResponse<Map<String, List<FuncBean>>>>() {
                    // The UI changes only when the response is non-null, its code is 2000 and its
                    // data map is non-null; any other response is logged and ignored.
                    @Override
                    public void accept(BaseResponse<Map<String, List<FuncBean>>> response) {
                            Logger.log("ok :  " + response);
                            if (response != null && response.code == 2000) {
                                if (response.data != null) {
                                    // Each key may be absent from the map, which gives null; every
                                    // branch below handles that.
                                    List<FuncBean> all = response.data.get("fortune_all");
                                    List<FuncBean> other = response.data.get("fortune_blessing");
                                    List<FuncBean> tips = response.data.get("fortune_tips");
                                    List<FuncBean> news = response.data.get("fortune_news");

                                    // Only the first item of each list is shown. The click
                                    // listener captures this response's list, so a later response
                                    // replaces both the display and the target.
                                    if (all != null && !all.isEmpty()) {
                                        adLayout.setVisibility(View.VISIBLE);
                                        ImageLoader.load(allAdImage,all.get(0).getImgUrl());
                                        allAdText.setText(all.get(0).getShareDesc());
                                        adLayout.setOnClickListener(v->{
                                            handleAdClick(all.get(0),all.get(0).getTitle());
                                        });
                                    } else {
                                        adLayout.setVisibility(View.GONE);
                                    }

                                    if (other != null && !other.isEmpty()) {
                                        friendAdLayout.setVisibility(View.VISIBLE);
                                        ImageLoader.load(friendAdImage,other.get(0).getImgUrl());
                                        friendAdText.setText(other.get(0).getShareDesc());
                                        friendAdLayout.setOnClickListener(v->{
                                            handleAdClick(other.get(0),other.get(0).getTitle());
                                        });
                                    } else {
                                        friendAdLayout.setVisibility(View.GONE);
                                    }

                                    // An empty but non-null list still shows the card with no
                                    // rows; the card is hidden only when both keys are missing.
                                    if (tips==null&&news==null){
                                        adCard.setVisibility(View.GONE);
                                    }else{
                                        if (tips!=null){
                                            adCard.setVisibility(View.VISIBLE);
                                            tipsAdapter.submitList(tips);
                                        }
                                        if (news!=null){
                                            adCard.setVisibility(View.VISIBLE);
                                            newsAdapter.submitList(news);
                                        }
                                    }

                                }
                            }
                    }
                }, new c_2<Throwable>() {
                    // Failures are only logged, so the views keep whatever showCachedData or an
                    // earlier response put there.
                    @Override
                    public void accept(Throwable throwable) {
                        Logger.log("error :  " + throwable.getMessage());
                    }
                }));
    }

    public void showCachedData() {
        // Without arguments there is no selector, so nothing is bound and the layout defaults
        // stay.
        if (getArguments() == null) {
            return;
        }

        int type = getArguments().getInt(ARG_PARAM1);
        ConstellationJuHeBean data;
        if (type == 0) {
            data = p8.ConstellationHelper.getInstance().getTodayConstellation();
        } else {
            data = p8.ConstellationHelper.getInstance().getNextConstellation();
        }

        // The helper can return null when it holds no entry; in that case the views keep their
        // layout defaults.
        if (null == data) {
            return;
        }

        bindConstellation(data);
    }

    public void bindConstellation(ConstellationJuHeBean bean) {
        // Only luckyColorText is checked, as a sign that onCreateView has already assigned all the
        // views.
        if (null == luckyColorText) {
            return;
        }

        // %s formatting prints whatever the bean returns, including null, without throwing.
        luckyColorText.setText(String.format("幸运颜色: %s", bean.getColor()));
        luckyNumberText.setText(String.format("幸运数字: %s", bean.getNumber()));
        luckyFriendText.setText(String.format("速配星座: %s", bean.getQFriend()));

        allContentText.setText(bean.getSummary());

        // Each score is shown with the 分 suffix before parsing, so it appears even when it is not
        // a number.
        healthNumberText.setText(String.format("%s分", bean.getHealth()));
        moneyNumberText.setText(String.format("%s分", bean.getMoney()));
        workNumberText.setText(String.format("%s分", bean.getWork()));
        loveNumberText.setText(String.format("%s分", bean.getLove()));
        // Integer.parseInt throws NumberFormatException on non-numeric text, and this catch stops
        // all later steps. For example, with all="85" and money="abc", bindAllScore sets the 80–89
        // phrase, the money parse throws, and the catch writes the same phrase; all texts and bars
        // stay unset. A null overall score returns from bindAllScore without throwing.
        try {
            bindAllScore(bean.getAll());

            int money = Integer.parseInt(bean.getMoney());
            int health = Integer.parseInt(bean.getHealth());
            int work = Integer.parseInt(bean.getWork());
            int love = Integer.parseInt(bean.getLove());

            bindMoney(money);
            bindHealth(health);
            bindWork(work);
            bindLove(love);

            // Bars take the parsed values as they are; no clamping is done here.
            healthProgress.setProgress(health);
            moneyProgress.setProgress(money);
            workProgress.setProgress(work);
            loveProgress.setProgress(love);

        } catch (Exception e) {
            // This fallback header is the same phrase as the 80–89 tier.
            allTopText.setText("\"进取心强，取得突破\"");
        }
    }

    /**
     * 影响总运分析
     */
    public final void bindAllScore(String num) {

        // A null score returns before the number text is set, so that text keeps its previous
        // value.
        if (allTopText == null || num == null){
            return;
        }

        allNumberText.setText(num);

        // A non-numeric score throws here, after the number text has already been set, and the
        // exception goes to bindConstellation's catch. Example: "85" fails the first test and
        // matches the second, giving the 80–89 phrase. Anything below 70, including negative
        // values, gets the last phrase.
        int scoreNum = Integer.parseInt(num);
        if (scoreNum >= 90) {
            allTopText.setText("\"放平心态，轻松应对\"");
        } else if (scoreNum >= 80 && scoreNum < 90) {
            allTopText.setText("\"进取心强，取得突破\"");
        } else if (scoreNum >= 70 && scoreNum < 80) {
            allTopText.setText("\"运势平缓，不可冒进\"");
        } else {
            allTopText.setText("\"月满盈亏，诸事小心\"");
        }


    }

    /**
     * 参数影响健康
     */
    public final void bindHealth(int num) {
        // The same four thresholds as the overall score. Example: 75 fails the 90 and 80 tests and
        // passes the 70 test, giving the exercise advice.
        if (healthText == null) {
            return;
        }

        if (num >= 90) {
            healthText.setText("身体健康，精力无限");
        } else if (num >= 80) {
            healthText.setText("拥有一个健康的身体，才能进行自己想要的事业，注意勤加锻炼");
        } else if (num >= 70) {
            healthText.setText("身体运势欠佳，出门跑步，锻炼身体");
        } else {
            healthText.setText("谨慎出行");
        }
    }

    /**
     * 感情进行分析
     */
    public final void bindLove(int num) {
        // Tiered like bindHealth; any score under 70 gets the single closing line.
        if (loveText == null) {
            return;
        }

        if (num >= 90) {
            loveText.setText("单身的社交机会很多，而且还有朋友的助攻。恋爱中的和恋人开启新的阶段，谈婚论嫁正是时候。");
        } else if (num >= 80) {
            loveText.setText("单身的能通过契机和心上人有独处的机会。恋爱中的说开一些误会，彼此的羁绊也随之加深。");
        } else if (num >= 70) {
            loveText.setText("单身的会有小人添乱，有误会要及时解开。恋爱中的多依赖自己恋人，别总把心事自己藏着。");
        } else {
            loveText.setText("此情可待成追忆");
        }
    }

    /**
     * 经济运势
     */
    public final void bindMoney(int num) {
        // Tiered like bindHealth; 90 or more gets the rising-wealth text, and below 70 gets the
        // low-fortune advice.
        if (moneyText == null) {
            return;
        }

        if (num >= 90) {
            moneyText.setText("财富运势大涨,但也要努力一下，争取更多的进账机会，理财能力也待加强");
        } else if (num >= 80) {
            moneyText.setText("物质欲望一般般，就是理财意识有待提高，不能有多少钱就花多少，也要给自己存点钱。");
        } else if (num >= 70) {
            moneyText.setText("受行情波及，谨慎投资。");
        } else {
            moneyText.setText("运势低迷，注意理财，谨慎下注。");
        }
    }

    /**
     * 事业运势
     */
    public final void bindWork(int num) {
        // Tiered like bindHealth. Example: 88 fails the 90 test and passes the 80 test, giving the
        // teamwork text.
        if (workText == null) {
            return;
        }

        if (num >= 90) {
            workText.setText("天时地利人和都齐备，你的雄心壮志有望得到实现，全力以赴的姿态也会得到周围人的支持。");
        } else if (num >= 80) {
            workText.setText("很适合在团队中发光发热，能够弥补个人行动的不足，容易带领团队取得卓越的成绩。");
        } else if (num >= 70) {
            workText.setText("事业平缓，继续深造学习");
        } else {
            workText.setText("工作不易，谨言慎行");
        }
    }
}
