/*
 * Caches LoadPath objects keyed by a triple of data, resource and transcode classes, including
 * negative results. put stores EMPTY_PATH in place of null, so a cached miss can be told apart
 * from a triple that was never asked; callers test for it with isEmptyPath. get borrows a spare
 * MultiClassKey through getKey for the lookup and hands it back afterwards. put allocates a new
 * key, because the map retains it.
 */
package app.registry;

import com.bumptech.glide.util.MultiClassKey;

import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;

import com.bumptech.glide.load.engine.LoadPath;
import com.bumptech.glide.load.engine.DecodePath;
import com.bumptech.glide.load.resource.transcode.UnitTranscoder;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public class LoadPathCache {
    /**
     * A marker path with Object types, no decoders and a unit transcoder, recorded for triples
     * known to have no path.
     */
    public static final LoadPath<?, ?, ?> EMPTY_PATH =
            new LoadPath<>(
                    Object.class,
                    Object.class,
                    Object.class,
                    Collections.singletonList(
                            new DecodePath<>(
                                    Object.class,
                                    Object.class,
                                    Object.class,
                                    Collections.emptyList(),
                                    new UnitTranscoder<>(),
                                    null)),
                    null);

    public final ArrayMap<MultiClassKey, LoadPath<?, ?, ?>> loadPaths = new ArrayMap<>();
    public final AtomicReference<MultiClassKey> reusableKey = new AtomicReference<>();

    @SuppressWarnings({"unchecked", "rawtypes"})
    @Nullable
    public <Data, TResource, Transcode> LoadPath<Data, TResource, Transcode> get(
            Class<Data> dataClass,
            Class<TResource> resourceClass,
            Class<Transcode> transcodeClass) {
        final LoadPath<Data, TResource, Transcode> result;
        MultiClassKey key = getKey(dataClass, resourceClass, transcodeClass);
        synchronized (loadPaths) {
            //noinspection unchecked
            result = (LoadPath<Data, TResource, Transcode>) loadPaths.get(key);
        }

        // Hands the borrowed key back for the next lookup. A concurrent caller that found the slot
        // empty will have allocated its own key.
        reusableKey.set(key);

        return result;
    }

    public final MultiClassKey getKey(
            Class<?> dataClass, Class<?> resourceClass, Class<?> transcodeClass) {
        // getAndSet(null) gives this caller sole use of the spare key until get returns it.
        MultiClassKey key = reusableKey.getAndSet(null);
        if (key == null) {
            key = new MultiClassKey();
        }

        key.set(dataClass, resourceClass, transcodeClass);

        return key;
    }

    public boolean isEmptyPath(@Nullable LoadPath<?, ?, ?> mapper) {
        return EMPTY_PATH.equals(mapper);
    }

    public void put(
            Class<?> dataClass,
            Class<?> resourceClass,
            Class<?> transcodeClass,
            @Nullable LoadPath<?, ?, ?> mapper) {
        synchronized (loadPaths) {
            // A null mapper is stored as EMPTY_PATH, so after put, get returns non-null for that
            // triple.
            loadPaths.put(
                    new MultiClassKey(dataClass, resourceClass, transcodeClass),
                    mapper == null ? EMPTY_PATH : mapper);
        }
    }

}
