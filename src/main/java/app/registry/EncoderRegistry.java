/*
 * Encoders are kept in one list under the registry's lock. An entry registered for a supertype
 * also serves all of its subclasses, so specific classes must be registered before general ones to
 * be reached.
 */
package app.registry;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.Encoder;

import java.util.ArrayList;
import java.util.List;

/**
 * Registry of Encoder entries matched by data class. Lookup runs in registration order and the
 * first match wins.
 */
public class EncoderRegistry {
    public final List<EncoderEntry<?>> encoders = new ArrayList<>();

    public synchronized <T> void register(@NonNull Class<T> dataClass, @NonNull Encoder<T> encoder) {
        encoders.add(new EncoderEntry<>(dataClass, encoder));
    }

    @Nullable
    @SuppressWarnings({"WeakerAccess", "unchecked"})
    public synchronized <T> Encoder<T> getEncoder(@NonNull Class<T> dataClass) {
        // Example: with entries for Object and then String, a lookup for String returns the Object
        // encoder.
        for (EncoderEntry<?> entry : encoders) {
            if (entry.handles(dataClass)) {
                return (Encoder<T>) entry.encoder;
            }
        }
        // Null when no entry's class is assignable from dataClass.
        return null;
    }

    public static final class EncoderEntry<T> {
        public final Class<T> dataClass;
        public final Encoder<T> encoder;

        public EncoderEntry(@NonNull Class<T> dataClass, @NonNull Encoder<T> encoder) {
            this.dataClass = dataClass;
            this.encoder = encoder;
        }

        public boolean handles(@NonNull Class<?> dataClass) {
            return this.dataClass.isAssignableFrom(dataClass);
        }
    }
}
