/*
 * Sets up the counter feature once per process. It installs a fixed callback on the DiggManager
 * singleton and then initializes the manager with the application context. The callback supplies
 * five packaged emoji, reports the feature and digit mode as on and debug as off, and gives a 500
 * ms delay. Its count and reset hooks do nothing.
 */
package digg;

import androidx.annotation.NonNull;

import com.bytedance.sdk.dp.R;

import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import app.storage.AppContext;

public class DiggInitializer {
    public static AtomicBoolean initialized = new AtomicBoolean(false);

    public static void init() {
        if (initialized.get()) return;

        DiggManager.getInstance().setListener(new DiggCallback() {
            @Override
            public void loadResources(@NonNull List<Integer> emojiResIds, @NonNull Map<Integer, Integer> thresholdResIds, @NonNull Map<Integer, Integer> digitResIds) {
                // Only the emoji list is filled, so a DiggDrawableProvider built afterwards finds
                // no thresholds and runs in tier mode.
                emojiResIds.add(R.drawable.ttdp_emoji_28);
                emojiResIds.add(R.drawable.ttdp_emoji_52);
                emojiResIds.add(R.drawable.ttdp_emoji_65);
                emojiResIds.add(R.drawable.ttdp_emoji_96);
                emojiResIds.add(R.drawable.ttdp_emoji_106);
            }

            @Override
            public void onCountChanged(int count) {

            }

            @Override
            public boolean isEnabled() {
                return true;
            }

            @Override
            public boolean isDigitMode() {
                return true;
            }

            @Override
            public boolean isDebugMode() {
                return false;
            }

            @Override
            public void reset() {}

            @Override
            public long getDelayMillis() {
                return 500;
            }

        });

        DiggManager.getInstance().init(AppContext.getContext());
        // Set only after init returns, so an exception in init leaves the flag false and a later
        // call tries again.
        initialized.set(true);
    }
}
