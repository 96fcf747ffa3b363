package ad;

import android.view.View;

import app.support.Logger2;

/**
 * Notes where an ad view went on screen.
 */
public class AdExposureHelper {
    public static void track(View view) {
        Logger2.info("AdExposure", "ad view shown: " + view);
    }
}
