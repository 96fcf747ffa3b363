/*
 * Maps resource classes to ResourceEncoder instances. Lookups scan entries in registration order
 * under the registry lock and return the first entry whose class is the requested class or one of
 * its supertypes, or null when none matches.
 */
package app.registry;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.ResourceEncoder;

import java.util.ArrayList;
import java.util.List;

public class ResourceEncoderRegistry {
    public final List<ResourceEncoderEntry<?>> entries = new ArrayList<>();

    public synchronized <Z> void register(@NonNull Class<Z> classz, @NonNull ResourceEncoder<Z> encoder) {
        entries.add(new ResourceEncoderEntry<>(classz, encoder));
    }

    @SuppressWarnings({"PMD.PreferredInterfaceType", "unchecked"})
    @Nullable
    public synchronized <Z> ResourceEncoder<Z> get(@NonNull Class<Z> classz) {
        int size = entries.size();
        for (int i = 0; i < size; i++) {
            ResourceEncoderEntry<?> entry = entries.get(i);
            // The cast is unchecked and happens before the match test. Its result is returned only
            // after handles confirms that the entry's class accepts classz.
            ResourceEncoder<Z> encoder = (ResourceEncoder<Z>) entry.encoder;
            if (entry.handles(classz)) {
                return encoder;
            }
        }
        
        return null;
    }

    public static final class ResourceEncoderEntry<T> {
        public final Class<T> dataClass;
        public final ResourceEncoder<T> encoder;

        public ResourceEncoderEntry(@NonNull Class<T> dataClass, @NonNull ResourceEncoder<T> encoder) {
            this.dataClass = dataClass;
            this.encoder = encoder;
        }

        /**
         * True when the stored class equals the asked class or is a supertype of it. For example,
         * an entry for Object handles any class.
         */
        public boolean handles(@NonNull Class<?> dataClass) {
            return this.dataClass.isAssignableFrom(dataClass);
        }
    }
}
