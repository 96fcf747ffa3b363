package fa;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Observes, modifies, and potentially short-circuits requests going out and the corresponding
 * responses coming back in.
 */
public interface Interceptor {
  /**
   * Must return a response for chain.request(), either by calling chain.proceed or by producing
   * one without proceeding.
   */
  Response intercept(Chain chain);

  /**
   * Passed to an interceptor to proceed with the request.
   */
  interface Chain {
    /** Returns the request to proceed. */
    Request request();

    /**
     * Proceeds the request to the next interceptor in the chain.
     */
    Response proceed(Request request);

    /** Returns the connection the request will be executed on. */
    Connection connection();

    /**
     * Returns the enclosing call.
     */
    FeedContract call();
  }
}
