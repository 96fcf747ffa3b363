/*
 * Sends an event payload through an ApiClient built from the analytics context, then reports the
 * outcome to a ResultCallback when run.
 */
package app.log;

import app.analytics.AnalyticsContext;

import com.bytedance.bdtracker.g_2;

public final class ApiCallTask
  implements Runnable
{
  public final EventPayload request;
  public final String cacheKey;
  public final ResultCallback<g_2> callback;
  public ApiService store;
  
  public ApiCallTask(AnalyticsContext context, EventPayload request, String cacheKey, ResultCallback<g_2> callback)
  {
    this.request = request;
    this.cacheKey = cacheKey;
    this.callback = callback;
    this.store = new ApiClient(context);
  }
  
  @Override
  public void run()
  {
    ApiService store = this.store;
    EventPayload request = this.request;
    String cacheKey = this.cacheKey;
    // The store field is cast to ApiClient, which is the type the constructor assigns.
    ApiResult r = ((ApiClient)store).sendEvents(request, cacheKey);
    
    int code = -1;
    String message = "";
    boolean success = false;
    
    g_2 response = null;
    if (r != null) {
      code = r.code;
      message = r.message;
      response = (g_2)r.data;
      // Success needs a non-null result with code 0; a null result reports onFailure(-1, "").
      if (code == 0) {
        success = true;
      }
    }
    
    if (success)
    {
      // Code 0 with null data calls neither callback.
      if (response != null) {
        this.callback.onSuccess(response);
      }
      
    }
    else {
      this.callback.onFailure(code, message);
    }
  }
}
