package f6;

import m6.TypeToken;

/**
 * Creates type adapters for a set of related types.
 */
public interface AdapterFactory {
  /**
   * Returns a type adapter for {@code type}.
   */
  <T> ValueAdapter<T> create(FeedContract gson, TypeToken<T> type);
}
