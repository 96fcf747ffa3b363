package app.registry;

import a2.LunarDataTable;

import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;

import g1.CategoryMapper;
import g1.DecodePath;
import s1.ThrowableListPool;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public class LoadPathCache {
    /**
     * Stored for combinations that have no usable path, so a cached miss can be told apart from an
     * uncached one, where get returns null.
     */
    public static final CategoryMapper<?, ?, ?> EMPTY_PATH =
            new CategoryMapper<>(
                    Object.class,
                    Object.class,
                    Object.class,
                    Collections.singletonList(
                            new DecodePath<>(
                                    Object.class,
                                    Object.class,
                                    Object.class,
                                    Collections.emptyList(),
                                    new ThrowableListPool<>(),
                                    null)),
                    null);

    public final ArrayMap<LunarDataTable, CategoryMapper<?, ?, ?>> loadPaths = new ArrayMap<>();
    public final AtomicReference<LunarDataTable> reusableKey = new AtomicReference<>();

    @SuppressWarnings({"unchecked", "rawtypes"})
    @Nullable
    public <Data, TResource, Transcode> CategoryMapper<Data, TResource, Transcode> get(
            Class<Data> dataClass,
            Class<TResource> resourceClass,
            Class<Transcode> transcodeClass) {
        final CategoryMapper<Data, TResource, Transcode> result;
        // The key is built outside the lock. getKey hands the pooled key to one caller only, so
        // two callers never share one instance.
        LunarDataTable key = getKey(dataClass, resourceClass, transcodeClass);
        synchronized (loadPaths) {
            //noinspection unchecked
            result = (CategoryMapper<Data, TResource, Transcode>) loadPaths.get(key);
        }

        // The lookup is finished, so the key goes back to the pool for the next call.
        reusableKey.set(key);

        return result;
    }

    public final LunarDataTable getKey(
            Class<?> dataClass, Class<?> resourceClass, Class<?> transcodeClass) {
        LunarDataTable key = reusableKey.getAndSet(null);
        if (key == null) {
            key = new LunarDataTable();
        }

        key.set(dataClass, resourceClass, transcodeClass);

        return key;
    }

    public boolean isEmptyPath(@Nullable CategoryMapper<?, ?, ?> mapper) {
        return EMPTY_PATH.equals(mapper);
    }

    public void put(
            Class<?> dataClass,
            Class<?> resourceClass,
            Class<?> transcodeClass,
            @Nullable CategoryMapper<?, ?, ?> mapper) {
        synchronized (loadPaths) {
            // A fresh key is stored because the pooled key is rewritten by later lookups. A null
            // mapper is stored as EMPTY_PATH.
            loadPaths.put(
                    new LunarDataTable(dataClass, resourceClass, transcodeClass),
                    mapper == null ? EMPTY_PATH : mapper);
        }
    }

}
