/*
 * Process-wide singleton that holds the host DiggCallback and tables of image file paths. It
 * decodes those files into drawables and keeps them in a weakly keyed cache. DiggDrawableProvider
 * asks it for badge, digit and random drawables first. A null or empty answer makes the provider
 * fall back to packaged resources. init must run before any decode, because decodeDrawable reads
 * the stored context, and init creates the path tables empty. The remaining methods forward to the
 * listener and use defaults when it is absent.
 */
package digg;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;

import androidx.annotation.NonNull;
import androidx.collection.ArrayMap;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.WeakHashMap;

public class DiggManager {
    /**
     * volatile so the double-checked locking in getInstance never publishes a partly built
     * instance.
     */
    public static volatile DiggManager instance;

    public Context context;

    public ArrayMap<Integer, String> digitPaths;

    public ArrayMap<Integer, String> tierPaths;

    public List<String> resourcePaths;

    public File cacheDir;


    /**
     * Entries can vanish once nothing else references the path key, so every lookup re-decodes on
     * a miss.
     */
    public WeakHashMap<String, Drawable> drawableCache;

    public volatile boolean initializing = false;

    public volatile boolean initialized = false;

    /**
     * Default listener until setListener replaces it: feature off, no resources, 500 ms delay.
     */
    public DiggCallback listener = new DiggCallback() {
        @Override
        public void loadResources(@NonNull List<Integer> emojiResIds, @NonNull java.util.Map<Integer, Integer> thresholdResIds, @NonNull Map<Integer, Integer> digitResIds) {
        }

        @Override
        public boolean isEnabled() {
            return false;
        }

        @Override
        public boolean isDigitMode() {
            return false;
        }

        @Override
        public void onCountChanged(int count) {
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
    };

    /**
     * Ascending keys; getTierDrawable compares against index 2 (41) and then index 1 (21).
     */
    public static final int[] tierKeys = {2, 21, 41};

    public static DiggManager getInstance() {
        if (instance == null) {
            synchronized (DiggManager.class) {
                if (instance == null) {
                    instance = new DiggManager();
                }
            }
        }
        return instance;
    }


    public final Drawable decodeDrawable(String path) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The same density in all three options stops BitmapFactory from rescaling the image. A
        // failed decode yields a drawable with a null bitmap, which the cache checks below treat
        // as a miss.
        options.inDensity = metrics.densityDpi;
        options.inScreenDensity = metrics.densityDpi;
        options.inTargetDensity = metrics.densityDpi;
        Bitmap b = BitmapFactory.decodeFile(path, options);
        return new BitmapDrawable(context.getResources(), b).mutate();
    }

    public List<Drawable> getDigitDrawables(int count) {
        ensureInitialized();
        // Needs exactly ten paths, one per digit 0–9; any other size returns null so the provider
        // uses its resources.
        if (digitPaths == null || digitPaths.size() != 10) return null;
        List<Drawable> drawables = new ArrayList<>();
        int remaining = count;
        while (remaining > 0) {
            int digit = remaining % 10;
            String path = digitPaths.get(digit);
            try {
                Drawable drawable = drawableCache.get(path);
                // Re-decodes when the cache has no entry or the cached bitmap is null or recycled,
                // then stores the fresh drawable.
                if (drawable == null || (drawable instanceof BitmapDrawable
                        && (((BitmapDrawable) drawable).getBitmap() == null || ((BitmapDrawable) drawable).getBitmap().isRecycled()))) {
                    drawable = decodeDrawable(path);
                    drawableCache.put(path, drawable);
                }
                drawables.add(0, drawable);
            } catch (Resources.NotFoundException ignored) {}
            remaining /= 10;
        }
        return drawables;
    }

    public synchronized void init(Context context) {
        // Repeat calls do nothing. synchronized keeps two first calls from building the tables
        // twice.
        if (initialized)return;
        // Keeps the application context so no Activity is held by the singleton.
        this.context = context.getApplicationContext();
        this.cacheDir = new File(this.context.getFilesDir(), "tt_multi_digg_res");
        float density = this.context.getResources().getDisplayMetrics().density;
        this.drawableCache = new WeakHashMap<>();
        this.resourcePaths = new ArrayList<>();
        this.tierPaths = new ArrayMap<>();
        this.digitPaths = new ArrayMap<>();
        initialized = true;
    }

    public void loadResources(@NonNull List<Integer> emojiResIds, @NonNull java.util.Map<Integer, Integer> thresholdResIds, @NonNull Map<Integer, Integer> digitResIds) {
        if(listener !=null){
            listener.loadResources(emojiResIds, thresholdResIds, digitResIds);
        }
    }

    public void setListener(@NonNull DiggCallback listener) {
        // A null argument keeps the current listener.
        if(listener!=null)
            this.listener = listener;
    }

    public Drawable getTierDrawable(int count) {
        ensureInitialized();
        if (tierPaths == null) return null;
        String path ;
        // Strict comparisons: a count of 42 uses key 41, 41 uses key 21, 22 uses key 21, and 21 or
        // less uses key 2.
        if(count>tierKeys[2]){
            path = tierPaths.get(41);
        }else if(count>tierKeys[1]){
            path = tierPaths.get(21);
        }else{
            path = tierPaths.get(2);
        }
        if (path != null) {
            try {
                Drawable drawable = drawableCache.get(path);
                if (drawable == null || (drawable instanceof BitmapDrawable
                        && (((BitmapDrawable) drawable).getBitmap() == null || ((BitmapDrawable) drawable).getBitmap().isRecycled()))) {
                    drawable = decodeDrawable(path);
                    drawableCache.put(path, drawable);
                }
                return drawable;
            } catch (Exception ignored) {
                return null;
            }
        }
        return null;
    }

    public boolean isEnabled() {
        return listener !=null?listener.isEnabled():false;
    }

    public List<Drawable> getRandomDrawables(int count) {
        ensureInitialized();
        if (resourcePaths == null || resourcePaths.isEmpty()) return null;
        List<Drawable> out = new ArrayList<>();
        Random random = new Random();
        // Same batch-size rule as the provider: 10 on a positive multiple of ten, else 5.
        int drawableCount = (count > 0 && count % 10 == 0) ? 10 : 5;
        int max = resourcePaths.size();
        if (max > 0) {
            for (int i = 0; i < drawableCount; i++) {
                int idx = random.nextInt(max);
                try {
                    String path = resourcePaths.get(idx);
                    Drawable drawable = drawableCache.get(path);
                    if (drawable == null || (drawable instanceof BitmapDrawable
                            && (((BitmapDrawable) drawable).getBitmap() == null || ((BitmapDrawable) drawable).getBitmap().isRecycled()))) {
                        drawable = decodeDrawable(path);
                        drawableCache.put(path, drawable);
                    }
                    out.add(drawable);
                } catch (Exception ignored) {}
            }
        }
        return out;
    }

    public boolean isDigitMode() {
        return listener !=null?listener.isDigitMode():false;
    }

    public void onCountChanged(int count) {
        if(listener !=null)
            listener.onCountChanged(count);
    }

    public boolean isDebugMode() {
        return listener !=null?listener.isDebugMode():false;
    }

    public void reset(){
        if(listener !=null)
            listener.reset();
    }

    public long getDelayMillis() {
        return listener !=null?listener.getDelayMillis():500;
    }

    public final void ensureInitialized() {
    }

}
