/*
 * Shows a scrolling text-chain widget from the ByteDance content SDK in the calendar list. The
 * card starts hidden. bind shows it and starts a load only when the ad SDK reports a successful
 * init and AdSwitchManager has ads enabled; otherwise it hides the card. loadTextChainAd builds
 * the widget parameters with a content listener and an ad listener that only write debug logs,
 * then asks the SDK factory for the widget and places the returned view in the container.
 */
package com.fennovel.kmwnl.module.calendar.adapter.viewholder;

import android.graphics.Typeface;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.bytedance.sdk.dp.DPArticleLevel;
import com.bytedance.sdk.dp.DPComponentPosition;
import com.bytedance.sdk.dp.DPSdk;
import com.bytedance.sdk.dp.DPWidgetTextChainParams;
import com.bytedance.sdk.dp.IDPAdListener;
import com.bytedance.sdk.dp.IDPElement;
import com.bytedance.sdk.dp.IDPTextChainListener;
import com.bytedance.sdk.dp.IDPWidgetFactory;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.fennovel.kmwnl.module.calendar.adapter.CalendarTabAdapter;
import com.brarelor.xhwnl.R;

import item.CalendarItem;

import java.util.List;
import java.util.Map;

import log.AppLogger;

public class CalendarHotViewHolder extends CalendarTabAdapter.BaseCalendarViewHolder {
    public FrameLayout adContainer;
    /**
     * The outer card is what gets shown or hidden; adContainer inside it holds the widget view.
     */
    public CardView adCard;

    public CalendarHotViewHolder(@NonNull View itemView) {
        super(itemView);
        adCard = itemView.findViewById(R.id.frame_ad_container);
        adContainer = itemView.findViewById(R.id.container_ad);
        // Stays hidden until bind confirms both the SDK init and the ad switch.
        adCard.setVisibility(View.GONE);
    }

    @Override
    public void bind(CalendarItem calendarItem, int position) {
        // Both conditions are checked on every bind, so a later bind can hide a card that an
        // earlier bind showed.
        if (TTAdSdk.isInitSuccess() && adswitch.AdSwitchManager.getInstance().isAdEnabled()) {
            adCard.setVisibility(View.VISIBLE);
            // CardView.setContentPadding takes pixel values, so this is 20 px left and right and
            // 30 px top and bottom.
            adCard.setContentPadding(20, 30, 20, 30);
            // Each bind starts a new load; because the success callback clears the container
            // first, repeated binds do not stack widget views.
            loadTextChainAd();
        } else {
            adCard.setVisibility(View.GONE);
        }
    }

    public final void loadTextChainAd() {
        // The article level, tab position, timing, icon size, colours and text sizes are passed to
        // the SDK exactly as written here.
        DPWidgetTextChainParams params = DPWidgetTextChainParams.obtain().articleLevel(DPArticleLevel.LEVEL_3)
                .componentPosition(DPComponentPosition.TAB2)
                .animationDuration(1500)
                .backgroundColor(0xffffffff)
                .iconHeight(16)
                .iconWidth(16)
                .showDuration(5000)
                .showIcon(true)
                .showWatch(true)
                .titleTextColor(0xff222222)
                .titleTextSize(14)
                .titleTypeface(Typeface.DEFAULT)
                .watchTextColor(0xff222222)
                .watchTextSize(14)
                .watchTypeface(Typeface.DEFAULT)
                .listener(new IDPTextChainListener() {
                    // Every content callback only logs; none of them changes the views or the
                    // state of this holder.
                    @Override
                    public void onDPClickAuthorName(Map<String, Object> map) {
                        // This callback, like the others that call map.toString() directly, needs
                        // the SDK to pass a non-null map; a null map would throw a
                        // NullPointerException.
                        logEvent("onDPClickAuthorName map = " + map.toString());
                    }

                    @Override
                    public void onDPClickAvatar(Map<String, Object> map) {
                        logEvent("onDPClickAvatar map = " + map.toString());
                    }

                    @Override
                    public void onDPClickComment(Map<String, Object> map) {
                        logEvent("onDPClickComment map = " + map.toString());
                    }

                    @Override
                    public void onDPClickLike(boolean isLike, Map<String, Object> map) {
                        logEvent("onDPClickLike isLike = " + isLike + ", map = " + map.toString());
                    }

                    @Override
                    public void onDPClose() {
                        logEvent("onDPClose");
                    }

                    @Override
                    public void onDPPageChange(int i) {
                        logEvent("onDPPageChange: " + i);
                    }

                    @Override
                    public void onDPRefreshFinish() {
                        logEvent("onDPRefreshFinish");
                    }

                    @Override
                    public void onDPReportResult(boolean isSucceed) {
                        logEvent("onDPReportResult isSucceed = " + isSucceed);
                    }

                    @Override
                    public void onDPRequestFail(int code, String msg, @Nullable Map<String, Object> extraInfo) {
                        // extraInfo is marked nullable here, so the map is appended to the log
                        // only when it is present.
                        if (extraInfo == null) {
                            logEvent("onDPRequestFail code = " + code + ", msg = " + msg);
                        } else {
                            logEvent("onDPRequestFail  code = " + code + ", msg = " + msg + ", map = " + extraInfo.toString());
                        }
                    }

                    @Override
                    public void onDPRequestStart(@Nullable Map<String, Object> extraInfo) {
                        logEvent("onDPRequestStart");
                    }

                    @Override
                    public void onDPRequestSuccess(List<Map<String, Object>> eventList) {
                        // A null list logs nothing; otherwise each entry is logged with its index.
                        if (eventList == null) {
                            return;
                        }
                        for (int i = 0; i < eventList.size(); i++) {
                            logEvent("onDPRequestSuccess i = " + i + ", map = " + eventList.get(i).toString());
                        }
                    }

                    @Override
                    public void onDPVideoCompletion(Map<String, Object> map) {
                        logEvent("onDPVideoCompletion map = " + map.toString());
                    }

                    @Override
                    public void onDPVideoContinue(Map<String, Object> map) {
                        logEvent("onDPVideoContinue map = " + map.toString());
                    }

                    @Override
                    public void onDPVideoOver(Map<String, Object> map) {
                        logEvent("onDPVideoOver map = " + map.toString());
                    }

                    @Override
                    public void onDPVideoPause(Map<String, Object> map) {
                        logEvent("onDPVideoPause map = " + map.toString());
                    }

                    @Override
                    public void onDPVideoPlay(Map<String, Object> map) {
                        logEvent("onDPVideoPlay map = " + map.toString());
                    }

                    @Override
                    public void onDPPageChange(int i, Map<String, Object> map) {
                        // This two-argument overload skips logging entirely when the map is null,
                        // whereas the one-argument onDPPageChange always logs.
                        if (map == null) {
                            return;
                        }
                        logEvent("onDPPageChange: " + i + ", map = " + map.toString());
                    }

                    @Override
                    public void onDPReportResult(boolean isSucceed, Map<String, Object> map) {
                        logEvent("onDPReportResult isSucceed = " + isSucceed + ", map = " + map.toString());
                    }
                })
                .adListener(new IDPAdListener() {
                    // The ad callbacks also only log.
                    @Override
                    public void onDPAdClicked(Map<String, Object> map) {
                        logEvent("onDPAdClicked map = " + map.toString());
                    }

                    @Override
                    public void onDPAdFillFail(Map<String, Object> map) {
                        logEvent("onDPAdFillFail map = " + map.toString());
                    }

                    @Override
                    public void onDPAdPlayComplete(Map<String, Object> map) {
                        logEvent("onDPAdPlayComplete map = " + map.toString());
                    }

                    @Override
                    public void onDPAdPlayContinue(Map<String, Object> map) {
                        logEvent("onDPAdPlayContinue map = " + map.toString());
                    }

                    @Override
                    public void onDPAdPlayPause(Map<String, Object> map) {
                        logEvent("onDPAdPlayPause map = " + map.toString());
                    }

                    @Override
                    public void onDPAdPlayStart(Map<String, Object> map) {
                        logEvent("onDPAdPlayStart map = " + map.toString());
                    }

                    @Override
                    public void onDPAdRequest(Map<String, Object> map) {
                        logEvent("onDPAdRequest map =  " + map.toString());
                    }

                    @Override
                    public void onDPAdRequestFail(int i, String errMsg, Map<String, Object> map) {
                        // Only the map is logged; the error code and message are not included.
                        logEvent("onDPAdRequestFail map = " + map.toString());
                    }

                    @Override
                    public void onDPAdRequestSuccess(Map<String, Object> map) {
                        logEvent("onDPAdRequestSuccess map = " + map.toString());
                    }

                    @Override
                    public void onDPAdShow(Map<String, Object> map) {
                        logEvent("onDPAdShow map = " + map.toString());
                    }
                });
        // The load is asynchronous, and its result arrives in the callback below.
        DPSdk.factory().loadTextChain(params, new IDPWidgetFactory.Callback() {
            @Override
            public void onSuccess(IDPElement widget) {
                // A null widget, or a widget without a view, leaves the container unchanged.
                if (widget == null) {
                    return;
                }
                View adView = widget.getView();
                if (adView != null) {
                    // Removes the previous widget first, then adds the new view and reports the
                    // show to the SDK once the view is attached.
                    adContainer.removeAllViews();
                    adContainer.addView(adView);
                    widget.reportShow();
                }
            }

            @Override
            public void onError(int code, String msg) {

            }
        });
    }

    /**
     * Every SDK callback above logs through this method, which forwards to logInfo.
     */
    public static void logEvent(String content) {
        logInfo(content);
    }

    public static void logInfo(String content) {
        // Writes a debug log tagged "CalendarHotViewHolder"; String.valueOf turns null content
        // into the text "null".
        AppLogger.debug("CalendarHotViewHolder", String.valueOf(content));
    }
}
