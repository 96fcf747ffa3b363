/*
 * Runs one upload pass. It first reports a play session through AppLog when the session tracker
 * yields a bundle. It then turns the app state into JSON, parses that into events, merges them
 * with the queue's pending events and posts each one. The backoff state gates the whole pass and
 * records each send outcome, while the rate limiter may skip single events. Outcomes go back to
 * the queue as success and fail lists. The scheduler getters return one fixed delay and an
 * interval equal to the limiter's window.
 */
package app.log;

import android.os.Bundle;

import app.analytics.JsonCallback;

import com.bytedance.applog.AppLog;

import java.util.ArrayList;

import org.json.JSONObject;

public class EventSender extends BaseTask {
    public static final long[] DEFAULT_DELAYS = {10000};

    /**
     * Created with the "sender_" prefix and the context's rate limiter. canSend gates the pass,
     * and onError and onSuccess record each outcome.
     */
    public BackoffState backoff;

    public EventSender(RequestContext context) {
        super(context);
        backoff = new BackoffState("sender_", context.rateLimiter);
    }

    @Override
    public boolean sendEvents() {
        long now = System.currentTimeMillis();
        final SessionTracker sessionTracker = this.context.sessionTracker;
        if (sessionTracker != null) {
            final Bundle bundle = sessionTracker.buildSessionBundle(now, 50_000); //50s
            if (bundle != null) {
                AppLog.onEventV3("play_session", bundle);
                AppLog.flush();
            }
        }
        EventQueue queue = this.context.getEventQueue();
        AppState state = this.context.appState;

        int count = state.count();
        // With no state entries nothing is parsed or sent, and false is returned.
        if (count == 0) {
            return false;
        }

        String accessJson = com.bytedance.common.utility.a_2.c(state.context);
        state.put("access", accessJson);

        JSONObject data = JsonUtil.parse(state.toJson());
        if (data == null) {
            Logger3.log("U SHALL NOT PASS!", null);
            return false;
        }

        JsonCallback callback = AppLog.getHeaderCustomCallback();
        if (callback != null) {
            // A registered callback may change the parsed JSON before queue.parse reads events
            // from it.
            callback.handleJson(data);
        }

        ArrayList<Event> events = queue.parse(data);
        EventQueue sendQueue = this.context.getEventQueue();
        ArrayList<Event> successEvents = new ArrayList<>();
        ArrayList<Event> failEvents = new ArrayList<>();
        // break fail jumps to the update at 133 with every parsed event in the fail list. break
        // success skips that update, because the send loop already made its own.
        success:
        {
            fail:
            {
                if (!this.backoff.canSend()) {
                    failEvents.addAll(events);
                    break fail;
                }

                int size = 0;
                Event event;
                ArrayList<Event> eventSet = new ArrayList<>();
                if (!events.isEmpty()) {
                    eventSet.addAll(events);
                }
                ArrayList<Event> realEvents = sendQueue.getPending();
                if (!realEvents.isEmpty()) {
                    eventSet.addAll(realEvents);
                }

                if ((size = eventSet.size()) > 0) {

                    RateLimiter rateLimiter = this.context.rateLimiter;

                    String[] urls = SenderUtil.buildUrls(this.context, state.toJson(), false);
                    for (int i = 0; i < size; i++) {
                        event = eventSet.get(i);
                        // Events without a body count as successes without any request.
                        if (event.body == null || event.body.length <= 0) {
                            successEvents.add(event);
                            continue;
                        }
                        //__________1/3__________Sender外部限速
                        final boolean sample = rateLimiter.canSample();
                        if (sample) {
                            // Only events parsed in this pass are marked failed here, so a skipped
                            // pending event ends up in neither list.
                            if (events.contains(event)) {
                                failEvents.add(event);
                            }
                            continue;
                        }
                        //__________1/3__________Sender外部限速

                        int result = NetworkUtil.send(urls, event.body, rateLimiter);

                        //__________2/3__________Sender内部重试
                        if (NetworkUtil.shouldDowngrade(result)) {

                            // A downgrade result ends the loop, so later events in eventSet reach
                            // neither list in this pass.
                            this.backoff.onError();
                            if (events.contains(event)) {
                                failEvents.add(event);
                            }
                            break;
                        } else if (result == 200) {

                            this.backoff.onSuccess();
                            successEvents.add(event);
                            continue;
                        } else {

                            // Any status other than 200 or a downgrade fails the event, even one
                            // taken from the pending list.
                            failEvents.add(event);
                            continue;
                        }
                        //__________2/3__________Sender内部重试
                    }

                    // Example: three events where the first returns 200 and the second is
                    // downgraded. Success holds one event, fail holds the second only if it was
                    // parsed in this pass, and the third is untouched.
                    if (successEvents.size() > 0 || failEvents.size() > 0) {
                        sendQueue.update(successEvents, failEvents, events);
                    }
                    //日志
                    Logger3.log("sender " + successEvents.size() + " " + eventSet.size(), null);
                }
                break success;
            }
            sendQueue.update(successEvents, failEvents, events);
        }
        // True is returned whenever the state had entries and parsed, even if nothing was sent.
        return true;
    }

    //__________3/3__________Sender外部调度下一次尝试
    @Override
    public long[] getDelays() {
        return DEFAULT_DELAYS;
    }

    @Override
    public String getName() {
        return "sender";
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public long getInterval() {
        // The retry interval follows the rate limiter's window.
        return context.rateLimiter.getWindowMillis();
    }
    //__________3/3__________Sender外部调度下一次尝试
}
