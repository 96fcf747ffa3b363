/*
 * Sends an activation request for the current session as a repeatable task run hourly, and marks
 * the task activated once the send succeeds.
 */
package app.log;

import app.analytics.UrlConfig;

import org.json.JSONObject;

public class ActivatorTask extends BaseTask {
  public ActivatorTask(RequestContext requestContext) {
    super(requestContext);
  }

  @Override
  public String getName() {
    return "activator";
  }

  @Override
  public long[] getIntervals() {
    return TimeIntervals.DEFAULT;
  }

  @Override
  public boolean isRepeatable() {
    return true;
  }

  @Override
  public long getInterval() {
    // One hour in milliseconds: 1000 * 60 * 60 = 3,600,000.
    return 1000 * 60 * 60;
  }

  @Override
  public boolean execute() {
      SessionInfo session = requestContext.sessionInfo;
    boolean success = false;
    // A zero session state skips the send, so execute returns false and activated is left
    // unchanged.
    if (session.getState() != 0) {
        UrlConfig urlConfig = requestContext.getUrlConfig();
      JSONObject body = session.getPayload();
      if (body != null) {
        // The session payload is both the request body and the source of the query parameters
        // appended to the activate URL.
        success = NetworkUtil.sendActivation(
            SenderUtil.appendParams(requestContext.context, session.getPayload(), urlConfig.getActivateUrl(), true, com.bytedance.applog.a_2.L0),
            body);
      } else {
        Logger.error("U SHALL NOT PASS!", null);
      }
    }
    if (success) {
      activated = true;
    }
    return success;
  }
}
