package ad;

import android.app.Activity;
import android.view.View;

/**
 * A loaded ad as a feed shows it: its view, and the dislike dialog it offers.
 */
public class AdModel {
    private final View adView;
    private Activity dialogActivity;
    private AdDialogCallback dialogCallback;

    public AdModel(View adView) {
        this.adView = adView;
    }

    public View getAdView() {
        return adView;
    }

    /** The dislike dialog opens over the activity and tells the callback what was picked. */
    public void setDialogCallback(Activity activity, AdDialogCallback callback) {
        this.dialogActivity = activity;
        this.dialogCallback = callback;
    }

    public interface AdDialogCallback {
        void onSelected(int index, String text);

        void onShow();

        void onCancel();
    }
}
