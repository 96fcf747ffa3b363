package fa;

import okhttp3.Request;
import okhttp3.Response;

/**
 * A call is a request that has been prepared for execution. A call can be canceled.
 */
public interface FeedContract extends Cloneable {
  /** Returns the original request that initiated this call. */
  Request request();

  /**
   * Invokes the request immediately and returns its response.
   */
  Response execute();

  /**
   * Schedules the request; the outcome is delivered to {@code responseCallback}.
   */
  void enqueue(Callback responseCallback);

  /**
   * Cancels the request, if possible.
   */
  void cancel();

  /**
   * Returns true if this call has been canceled.
   */
  boolean isCanceled();

  /**
   * Builds a FeedContract for a Request. The caller then runs it with execute or enqueue.
   */
  interface Factory {
    FeedContract newCall(Request request);
  }
}
