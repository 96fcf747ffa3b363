/*
 * Holds ResourceDecoder entries grouped into named buckets and returns them in bucket order. keys
 * records that order and buckets holds each bucket's entries. getBucket creates both on first use,
 * and setBucketPriority reorders keys without touching any entries. Lookups walk keys in order and
 * then each bucket in registration order, so earlier buckets and earlier registrations come first
 * in results. Every public method synchronizes on the registry.
 */
package app.registry;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.ResourceDecoder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressWarnings("rawtypes")
public class DecoderRegistry {

    public final List<String> keys = new ArrayList<>();
    public final Map<String, List<DecoderEntry<?, ?>>> buckets = new HashMap<>();

    public synchronized <T, R> void register(
            @NonNull String bucket,
            @NonNull ResourceDecoder<T, R> decoder,
            @NonNull Class<T> dataClass,
            @NonNull Class<R> resourceClass) {
        List<DecoderEntry<?, ?>> entries = getBucket(bucket);
        entries.add(new DecoderEntry<>(dataClass, resourceClass, decoder));
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public synchronized <T, R> List<ResourceDecoder<T, R>> getDecoders(
            @NonNull Class<T> dataClass, @NonNull Class<R> resourceClass) {
        List<ResourceDecoder<T, R>> result = new ArrayList<>();
        // A key with no entry in buckets is skipped. This can happen after setBucketPriority names
        // a bucket that was never registered.
        for (String key : keys) {
            List<DecoderEntry<?, ?>> entries = buckets.get(key);
            if (entries == null) {
                continue;
            }
            for (DecoderEntry<?, ?> entry : entries) {
                if (entry.handles(dataClass, resourceClass)) {
                    // The unchecked cast relies on handles having matched both type bounds.
                    result.add((ResourceDecoder<T, R>) entry.decoder);
                }
            }
        }
        return result;
    }

    @NonNull
    public final synchronized List<DecoderEntry<?, ?>> getBucket(@NonNull String bucket) {
        // Recording the name on first use puts each new bucket at the end of the order.
        if (!keys.contains(bucket)) {
            keys.add(bucket);
        }

        List<DecoderEntry<?, ?>> entries = buckets.get(bucket);
        if (entries == null) {
            entries = new ArrayList<>();
            buckets.put(bucket, entries);
        }
        return entries;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public synchronized <T, R> List<Class<R>> getResourceClasses(
            @NonNull Class<T> dataClass, @NonNull Class<R> resourceClass) {
        List<Class<R>> result = new ArrayList<>();
        for (String key : keys) {
            List<DecoderEntry<?, ?>> entries = buckets.get(key);
            if (entries == null) {
                continue;
            }
            for (DecoderEntry<?, ?> entry : entries) {
                // Collects the distinct resource classes that matching decoders produce, in
                // first-seen order.
                if (entry.handles(dataClass, resourceClass)
                        && !result.contains((Class<R>) entry.resourceClass)) {
                    result.add((Class<R>) entry.resourceClass);
                }
            }
        }
        return result;
    }

    /**
     * Sets the bucket order: the given buckets come first, followed by the previously
     * registered buckets that are not in the list.
     */
    public synchronized void setBucketPriority(@NonNull List<String> bucketPriorityList) {
        // Copy the old order before clearing it, so buckets not named in the list can be appended
        // after it in their old relative order. Example: keys [a, b, c] with list [c, x] gives [c,
        // x, a, b].
        List<String> previousKeys = new ArrayList<>(keys);
        keys.clear();
        for (String bucket : bucketPriorityList) {
            keys.add(bucket);
        }
        for (String previousKey : previousKeys) {
            if (!bucketPriorityList.contains(previousKey)) {
                keys.add(previousKey);
            }
        }
    }

    public static class DecoderEntry<T, R> {

        public final Class<T> dataClass;
        public final Class<R> resourceClass;
        public final ResourceDecoder<T, R> decoder;

        public DecoderEntry(
                @NonNull Class<T> dataClass,
                @NonNull Class<R> resourceClass,
                ResourceDecoder<T, R> decoder) {
            this.dataClass = dataClass;
            this.resourceClass = resourceClass;
            this.decoder = decoder;
        }

        /**
         * Example: an entry from InputStream to Bitmap handles a request for FileInputStream to
         * Object, because InputStream accepts FileInputStream and Object accepts Bitmap. A request
         * for Drawable fails the second test.
         */
        public boolean handles(@NonNull Class<?> dataClass, @NonNull Class<?> resourceClass) {
            return this.dataClass.isAssignableFrom(dataClass)
                    && resourceClass.isAssignableFrom(this.resourceClass);
        }
    }

}
