package ad;

import java.util.List;

/**
 * Loads the ads of one slot from an ad SDK.
 */
public abstract class AdLoader {

    public interface AdLoadListener {
        void onAdLoaded(List<AdModel> list);

        void onAdFailed(int code, String message);
    }
}
