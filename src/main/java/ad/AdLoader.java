package ad;

import java.util.List;

/** Loads ads for a slot. */
public class AdLoader {
    /** The result of one load. */
    public interface AdLoadCallback {
        void onLoaded(List<AdModel> ads);

        void onLoadFailed(int code, String msg);
    }
}
