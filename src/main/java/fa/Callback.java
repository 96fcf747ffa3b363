package fa;

import okhttp3.Response;

import java.io.IOException;

/**
 * Receives notification of whether a request succeeded or failed.
 */
public interface Callback {
  /**
   * Called when the request could not be executed.
   */
  void onFailure(FeedContract call, IOException e);

  /**
   * Called when a response was returned for the call.
   */
  void onResponse(FeedContract call, Response response);
}
