/*
 * Adapts the video engine's network client interface to the app's HTTP client. startTask builds a
 * request with the given headers and an optional JSON POST body, resets the state and hands it to
 * enqueue, which sends it asynchronously. The response body is parsed as JSON and passed to the
 * completion listener, together with an error object when parsing fails or the HTTP status is not
 * successful. The state field is guarded by a class-wide lock, and cancel sets it to 3 so late
 * callbacks are dropped.
 */
package player.engine;

import com.ss.ttvideoengine.net.TTVNetClient;

import app.http.Call;
import app.http.Callback;
import app.http.HttpClient;
import app.http.MediaType;
import app.http.Request;
import app.http.RequestBody;
import app.http.Response;
import app.http.ResponseBody;

import app.network2.NetworkClient;

import app.support.Logger;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public class TTPlayerNetworkClient extends TTVNetClient {

  public static final MediaType JSON_MEDIA_TYPE = MediaType.parse("application/json");
  public static HttpClient httpClient = null;
  public int state = 0; // 0-idle, 1-running, 2-finished, 3-canceled
  public Call call;

  /**
   * Double-checked creation of one HTTP client shared by all instances, derived from the app
   * client with 10 second connect, read and write timeouts.
   */
  public TTPlayerNetworkClient() {
    if (httpClient == null) {
      synchronized (TTPlayerNetworkClient.class) {
        if (httpClient == null) {
          httpClient = NetworkClient.getInstance().getHttpClient().newBuilder()
              .connectTimeout(10, TimeUnit.SECONDS)
              .readTimeout(10, TimeUnit.SECONDS)
              .writeTimeout(10, TimeUnit.SECONDS)
              .build();
        }
      }
    }
  }

  /**
   * Returns silently when this instance is already running or canceled, so at most one call per
   * instance is in flight.
   */
  public final void enqueue(Request request, CompletionListener completionListener) {
    synchronized (TTPlayerNetworkClient.class) {
      if (state == 3) {
        return;
      }
      if (state == 1) {
        return;
      }
      state = 1;
    }
    // Kept in a field so cancel can abort the in-flight call.
    call = httpClient.newCall(request);
    call.enqueue(new Callback() {
      @Override
      public void onResponse(Call call, Response response) {
        // A response arriving after cancel is discarded and the listener is not called.
        synchronized (TTPlayerNetworkClient.class) {
          if (state == 3) {
            return;
          }
          state = 2;
        }
        ResponseBody body = null;
        int code = -1;
        JSONObject json = null;
        String errorDescription = null;
        try {
          body = response.body();
          try {
            String dataStr = body.string();
            json = new JSONObject(dataStr);
          } catch (Exception e) {
            errorDescription = e.toString();
            code = -9994;
            Logger.e("TTPlayerNetwork", "onResponse1: ", e);
          }
          // A non-success status replaces the description and code with the HTTP ones; a JSON
          // error body is still parsed, so a 404 with JSON yields both json and an error coded
          // 404.
          if (!response.isSuccessful()) {
            errorDescription = response.message();
            code = response.code();
          }
        } finally {
          if (body != null) {
            body.close();
          }
        }
        // No description means the body parsed and the status was successful, so the listener gets
        // json and no error.
        if (errorDescription == null) {
          if (completionListener != null) {
            completionListener.onCompletion(json, null);
          }
        } else {
          if (completionListener != null) {
            completionListener.onCompletion(json, new com.ss.ttvideoengine.utils.Error("", -9994, code, errorDescription));
          }
        }
      }

      @Override
      public void onFailure(Call call, IOException e) {
        Logger.w("TTPlayerNetwork", "onFailure:", e);
        synchronized (TTPlayerNetworkClient.class) {
          if (state == 3) {
            return;
          }
          state = 2;
        }
        // Transport failures report no JSON and an error carrying only the exception text.
        if (completionListener != null) {
          completionListener.onCompletion(null, new com.ss.ttvideoengine.utils.Error("", -9994, e.toString()));
        }
      }
    });
  }

  @Override
  public void cancel() {
    // The state is set before cancelling the call, so either callback that runs afterwards sees 3
    // and returns.
    synchronized (TTPlayerNetworkClient.class) {
      state = 3;
    }
    if (call != null) {
      if (!call.isCanceled()) {
        call.cancel();
      }
    }
  }

  @Override
  public void startTask(String url, Map<String, String> headers, JSONObject body, int method, CompletionListener completionListener) {
    Request.Builder builder = new Request.Builder();
    builder.url(url);
    if (headers != null && headers.size() > 0) {
      for (String name : headers.keySet()) {
        String value = headers.get(name);
        builder.addHeader(name, value);
      }
    }
    // method 1 sends the JSON body as a POST
    if (method == 1) {
      builder.post(RequestBody.create(JSON_MEDIA_TYPE, String.valueOf(body)));
    }
    // Resetting to idle lets a finished or canceled instance start a new task.
    synchronized (TTPlayerNetworkClient.class) {
      state = 0;
    }
    enqueue(builder.build(), completionListener);
  }
}
