package lib.shell.core.ad;

import android.app.Activity;
import android.view.View;

import com.jalladex.adshell.http.AdBean;

import java.util.List;

/**
 * A template ad: loads a ready-made ad view from the given sources and hands it to the listener.
 */
public interface TemplateAd {
    void loadAd(Activity activity, AdParams params, List<AdBean.AdSource> sources, LoadListener listener);

    interface LoadListener {
        void onAdLoaded(View adView);

        void onAdFailed();
    }
}
