/*
 * Supplies the drawables and widths for the counter display: a level badge, digit images and a
 * random batch of emoji. Each getter first asks the DiggManager singleton for file-based drawables
 * and falls back to packaged resource ids only when that returns null or empty. loadConfig, run by
 * the constructor, fills the resource tables through DiggManager's listener and decides between
 * tier mode and threshold mode. The manager's listener must therefore be set before an instance is
 * built.
 */
package digg;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.collection.ArrayMap;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Random;

public class DiggDrawableProvider {

    public ArrayMap<Integer, Integer> digitResIds;

    public ArrayMap<Integer, Integer> thresholdResIds;

    public List<Integer> emojiResIds;

    public List<Integer> sortedLevels;

    /**
     * True when the listener supplies no thresholds; false when sortedLevels holds the threshold
     * keys in descending order.
     */
    public boolean useTierMode = false;

    public DiggDrawableProvider() {
        loadConfig();
    }


    public final float dpToPx(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // The added 0.5 rounds to the nearest pixel when the result is later truncated to an int.
        return (dpValue * scale + 0.5f);
    }

    public float measureWidth(Context context, float defaultWidth, float gapWidth, int count) {
        Drawable drawable = getLevelDrawable(context, count);
        int digitLength = countDigits(count);
        // Adds a fixed 20 dp, 20 dp and one gap per digit, the caller's default width, and the
        // badge's intrinsic width when a badge exists.
        return dpToPx(context, 20) + dpToPx(context, digitLength * 20) + defaultWidth + gapWidth * digitLength + (drawable == null ? 0 : drawable.getIntrinsicWidth());
    }

    public final int countDigits(int number) {
        if (number < 10) {
            // Values below 10, including 0 and negatives, reserve two digits. Otherwise 10 gives
            // ceil(log10 11) = 2, 99 gives 2, and 100 gives ceil(log10 101) = 3.
            return 2;
        }
        return (int) Math.ceil(Math.log10(number+1));
    }

    @NonNull
    public List<Drawable> getRandomDrawables(Context context, int count) {
        List<Drawable> dynamic = DiggManager.getInstance().getRandomDrawables(count);
        if (dynamic != null && !dynamic.isEmpty()) return dynamic;
        List<Drawable> out = new ArrayList<>();
        Random random = new Random();
        // A batch of 10 on every multiple of ten (count 30 gives 10), otherwise 5. Count 0 gives
        // 5.
        int drawableCount = (count > 0 && count % 10 == 0) ? 10 : 5;
        int max = emojiResIds.size();
        if (max > 0) {
            for (int i = 0; i < drawableCount; i++) {
                int idx = random.nextInt(max);
                try {
                    // mutate gives each drawable its own state, so alpha or bounds set on one
                    // particle do not affect other uses of the resource. Picks may repeat, and a
                    // failed load leaves the batch shorter.
                    out.add(context.getResources().getDrawable(emojiResIds.get(idx)).mutate());
                } catch (Exception ignored) {
                }
            }
        }
        return out;
    }

    public final void loadConfig() {
        digitResIds = new ArrayMap<>();
        thresholdResIds = new ArrayMap<>();
        emojiResIds = new ArrayList<>();
        sortedLevels = new ArrayList<>();
        DiggManager.getInstance().loadResources(emojiResIds, thresholdResIds, digitResIds);

        // An empty threshold map selects tier mode. Otherwise the keys are collected and sorted so
        // lookups can stop at the first match.
        if (thresholdResIds.size() == 0) {
            useTierMode = true;
        } else {
            // ==== 动态模式 ====
            for (java.util.Map.Entry<Integer, Integer> entry : thresholdResIds.entrySet()) {
                sortedLevels.add(entry.getKey());
            }
            Collections.sort(sortedLevels, new Comparator<Integer>() {
                @Override
                public int compare(Integer a, Integer b) {
                    // Descending order lets getLevelDrawable stop at the highest threshold the
                    // count has reached.
                    return b - a; // 降序
                }
            });
            useTierMode = false;
        }
    }


    public Drawable getLevelDrawable(Context context, int count) {
        // 动态替换优先
        Drawable dynamic = DiggManager.getInstance().getTierDrawable(count);
        if (dynamic != null) return dynamic;

        int resId = 0;
        if (useTierMode) {
            // ===== Tier模式：按 41/21/2 分层 =====
            if (thresholdResIds != null && !thresholdResIds.isEmpty()) {
                // In tier mode a count of 41 uses key 41, 40 uses key 21, and 20 or less uses key
                // 2.
                if (count > 40) {
                    resId = thresholdResIds.get(41);
                } else if (count > 20) {
                    resId = thresholdResIds.get(21);
                } else {
                    resId = thresholdResIds.get(2);
                }
            }
        } else {
            // ===== 动态模式：自定义阈值 =====
            for (int i = 0; i < sortedLevels.size(); i++) {
                int threshold = sortedLevels.get(i);
                // With levels 100, 50 and 10, a count of 60 stops at 50. A count below every level
                // leaves resId at 0, so the method returns null.
                if (count >= threshold) {
                    resId = thresholdResIds.get(threshold);
                    break;
                }
            }
        }

        if (resId != 0) {
            try {
                return context.getResources().getDrawable(resId);
            } catch (Exception ignore) {
            }
        }
        return null;
    }


    @NonNull
    public List<Drawable> getDigitDrawables(Context context, int count) {
        List<Drawable> dynamic = DiggManager.getInstance().getDigitDrawables(count);
        if (dynamic != null && dynamic.size() > 0) return dynamic;
        List<Drawable> drawables = new ArrayList<>();
        int remaining = count;
        // Digits come out least significant first and are inserted at the front, so 305 yields 3,
        // 0, 5. A count of 0 or below yields an empty list.
        while (remaining > 0) {
            int digit = remaining % 10;
            int resId = digitResIds.get(digit);
            try {
                drawables.add(0, context.getResources().getDrawable(resId));
            }catch (Resources.NotFoundException ignored){
            }
            remaining /= 10;
        }
        return drawables;
    }

}
