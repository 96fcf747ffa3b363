package app.storage;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import java.util.Map;

import app.event.EventBuilder;
import app.settings.SettingsManager;
import app.support.MessageHandler;
import app.support.NumberFormatUtils;
import app.support.ViewExposureUtils;

/**
 * Polls the view on the main looper until it is exposed, then reports activation.
 */
public class ReportHelper implements MessageHandler.HandlerCallback {
    public final Handler handler = new MessageHandler(Looper.getMainLooper(), this);

    public final Map<String, Object> ext;
    public View view;
    public String category;
    public String contentStyle;
    public String scene;
    public int count;
    public long lastTime;

    public ReportHelper(View view, String category, String style, Map<String, Object> ext) {
        this.view = view;
        this.category = category;
        this.contentStyle = style;
        this.ext = ext;
    }

    public void stopCheck() {
        handler.removeCallbacksAndMessages(null);
    }

    public void setCategory(String category) {
        this.category = category;
    }

    /**
     * Picks the exposure setting by content style; a null or unknown style uses the margin
     * setting.
     */
    public final int getExposureThreshold() {
        int scaleType;
        if ("immersion".equals(contentStyle) || "outside".equals(contentStyle)) {
            scaleType =SettingsManager.getInstance().getRefreshRadius();
        } else if ("nine_block".equals(contentStyle)) {
            scaleType = SettingsManager.getInstance().getRefreshPadding();
        } else {
            scaleType =SettingsManager.getInstance().getRefreshMargin();
        }
        return scaleType;
    }

    public void setContentStyle(String style) {
        this.contentStyle = style;
    }

    /**
     * The latest scene wins, and each call queues another immediate check.
     */
    public void startCheck(String scene) {
        this.scene = scene;
        handler.sendEmptyMessage(1);
    }

    public void reportActivate(String scene) {
        if (!TextUtils.isEmpty(category) && !TextUtils.isEmpty(contentStyle)) {
            count++;
            // Within one day, calls after the third are dropped without updating lastTime. On
            // another day the count restarts at zero.
            if (NumberFormatUtils.isSameDay(System.currentTimeMillis(), lastTime)) {
                if (count > 3) {
                    return;
                }
            } else {
                // lastTime is 0 before the first report, so that report keeps its count of 1.
                if (lastTime != 0) {
                    count = 0;
                }
            }
            lastTime = System.currentTimeMillis();

            EventBuilder.create(category, "app_activate", scene, ext)
                    .put("content_style", contentStyle)
                    .put("category", category)
                    .send();
        }
    }

    @Override
    public void onMessage(Message msg) {
        if (msg.what == 1) {
            int viewTop = getExposureThreshold();
            // Stopping first clears duplicate checks queued by repeated startCheck calls, so they
            // cannot report again. Otherwise the view is checked again in 1000 ms.
            if (ViewExposureUtils.isViewExposed(view, viewTop)) {
                stopCheck();
                reportActivate(scene);
            } else {
                handler.sendEmptyMessageDelayed(1, 1000);
            }
        }
    }
}
