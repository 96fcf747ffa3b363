package transition;

import com.bumptech.glide.load.DataSource;

/**
 * Represents the absence of a transition from one resource to another.
 *
 * @param <R> The type of resource that will be animated.
 */
public class NoTransition<R> implements Transition<R> {
  public static final NoTransition<?> instance = new NoTransition<>();
  public static final TransitionFactory<?> transitionFactory = new NoTransitionFactory<>();

  /** Returns the shared factory that always creates the no-op transition. */
  @SuppressWarnings("unchecked")
  public static <R> TransitionFactory<R> getFactory() {
    return (TransitionFactory<R>) transitionFactory;
  }

  /** Always returns false and does no work. */
  @Override
  public boolean transition(Object currentResource, TransitionTarget target) {
    return false;
  }

  public static class NoTransitionFactory<R> implements TransitionFactory<R> {
    @SuppressWarnings("unchecked")
    @Override
    public Transition<R> create(DataSource dataSource, boolean isFirstResource) {
      return (Transition<R>) instance;
    }
  }
}
