package transition;

import com.bumptech.glide.load.DataSource;

/**
 * Builds a {@link Transition} instance.
 */
public interface TransitionFactory<R> {
  Transition<R> create(DataSource dataSource, boolean isFirstResource);
}
