/*
 * Contract for posting a Payload, whose one nullable string value is fixed at construction; post
 * may be called from any thread.
 */
package app.analytics;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface EventPoster {

    @AnyThread
    void post(@NonNull Payload payload);

    final class Payload {

        @Nullable
        public final String value;

        public Payload(@Nullable String value) {
            this.value = value;
        }
    }
}
