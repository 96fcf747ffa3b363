/*
 * Caches lists of classes keyed by a triple of model, data and transcode classes. Lookups reuse
 * one spare MultiClassKey held in an AtomicReference, so most calls allocate no key. Stores always
 * create a fresh key, because the map keeps a reference to it.
 */
package app.registry;

import com.bumptech.glide.util.MultiClassKey;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public class ClassesCache {
    public final AtomicReference<MultiClassKey> reusableKey = new AtomicReference<>();
    public final ArrayMap<MultiClassKey, List<Class<?>>> classesByKey = new ArrayMap<>();

    @Nullable
    public List<Class<?>> getClasses(
            @NonNull Class<?> modelClass,
            @NonNull Class<?> dataClass,
            @NonNull Class<?> transcodeClass) {
        List<Class<?>> classes;
        // getAndSet(null) gives this caller sole use of the spare key. A concurrent caller finds
        // the slot empty and allocates its own key instead of changing this one.
        MultiClassKey key = reusableKey.getAndSet(null);
        if (key == null) {
            key = new MultiClassKey(modelClass, dataClass, transcodeClass);
        } else {
            key.set(modelClass, dataClass, transcodeClass);
        }
        synchronized (classesByKey) {
            classes = classesByKey.get(key);
        }
        // The key goes back for reuse only after the map read has finished with it.
        reusableKey.set(key);
        return classes;
    }

    public void putClasses(
            @NonNull Class<?> modelClass,
            @NonNull Class<?> dataClass,
            @NonNull Class<?> transcodeClass,
            @NonNull List<Class<?>> classes) {
        synchronized (classesByKey) {
            classesByKey.put(new MultiClassKey(modelClass, dataClass, transcodeClass), classes);
        }
    }
}
