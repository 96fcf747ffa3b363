package transition;

/**
 * A transition applied when a resource of type {@code R} is shown.
 *
 * @param <R> The type of resource that will be animated.
 */
public interface Transition<R> {

  /** The target a transition is applied to. */
  interface TransitionTarget {
  }

  /**
   * Starts the transition for the given resource.
   *
   * @param current The resource being shown.
   * @return True if the transition handled the resource, false otherwise.
   */
  boolean transition(R current, TransitionTarget adapter);
}
