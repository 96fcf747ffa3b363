/*
 * Posts form requests and turns the JSON answers into response objects. fetchStream and
 * submitStream both go through request to the stream URL with parseFeed. BatchApi reuses post with
 * its own parser. post routes each answer from the network callback to onSuccess or onError, and
 * parseFeed builds one FeedItem per object in data and tags each with the page's request id.
 */
package api;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import app.api.ErrorMessages;
import app.api.RequestCallback;
import app.api.UrlConfig;
import app.callback.Callback;
import app.feed.FeedItem;
import app.network2.NetworkClient;
import app.request.BaseBuilder;
import app.request.ValueHolder;
import app.response.BaseResponse;
import app.response.FeedResponse;
import app.support.JsonUtils;

/**
 * Requests feed pages from the stream endpoint and reads the answer:
 * {"ret":0,"msg":"","req_id":"..","has_more":true,"data":[{item},..]}.
 */
public class FeedParser {

    public static Map<String, String> getCardParams(RequestBuilder builder) {
        return RequestBuilder.buildParams(builder);
    }

    public static void fetchStream(RequestCallback<FeedResponse> cb, Map<String, String> params, Map<String, Object> payload) {
        request(cb, params, payload);
    }

    /**
     * Same request as fetchStream; the payload goes along as the request's tag.
     */
    public static void submitStream(RequestCallback<FeedResponse> cb, Map<String, String> params, Map<String, Object> payload) {
        request(cb, params, payload);
    }

    private static void request(final RequestCallback<FeedResponse> cb, Map<String, String> params, Map<String, Object> payload) {
        post(UrlConfig.getStreamUrl(), params, FeedParser::parseFeed, cb);
    }

    /**
     * Posts the form to the url and hands the parsed answer to cb: onSuccess when its ret is 0, else
     * onError with its code and message; -2 when the answer can't be read.
     */
    static <R extends BaseResponse<?>> void post(String url, Map<String, String> params, Function<JSONObject, R> parser, final RequestCallback<R> cb) {
        NetworkClient.createRequestHelper()
                .setName(url)
                .addExtra("Content-Type", "application/x-www-form-urlencoded")
                .setParams(params)
                .execute(new Callback<String>() {
                    @Override
                    public void onFailure(BaseBuilder request, int errorCode, String message, Throwable throwable) {
                        // A network failure passes on the client's code and message, with no
                        // response because nothing was parsed.
                        if (cb != null) {
                            cb.onError(errorCode, message, null);
                        }
                    }

                    @Override
                    public void onResponse(BaseBuilder request, ValueHolder<String> response) {
                        R data;
                        // Any Throwable from parsing, whether bad JSON or a parser error, becomes
                        // error -2, so cb never gets a half-built result.
                        try {
                            data = parser.apply(JsonUtils.parseJsonObject(response.value));
                        } catch (Throwable e) {
                            if (cb != null) {
                                cb.onError(-2, ErrorMessages.getErrorMessage(-2), null);
                            }
                            return;
                        }
                        // With a null cb the parse still runs and its result is dropped.
                        if (cb == null) {
                            return;
                        }
                        if (data.isSuccess()) {
                            cb.onSuccess(data);
                        } else {
                            // A failed answer passes the parsed response as the third argument so
                            // callers can read its fields. A blank msg is replaced by the stock
                            // text for the code; for example, ret 1001 with msg "" gets
                            // ErrorMessages' text for 1001.
                            String msg = data.getMessage();
                            if (TextUtils.isEmpty(msg)) {
                                msg = ErrorMessages.getErrorMessage(data.getCode());
                            }
                            cb.onError(data.getCode(), msg, data);
                        }
                    }
                });
    }

    /**
     * Public alias of parseFeed for callers outside the class.
     */
    public static FeedResponse parseFeedResponse(JSONObject json) {
        return parseFeed(json);
    }

    public static FeedResponse parseFeed(JSONObject json) {
        FeedResponse result = new FeedResponse();
        result.parse(json);
        // A missing has_more counts as true, so a reply without the flag lets the caller keep
        // paging.
        result.setHasMore(json.optBoolean("has_more", true));
        JSONArray array = json.optJSONArray("data");
        List<FeedItem> items = new ArrayList<>();
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                // optJSONObject gives null for entries that are not objects, and those are
                // skipped; a missing or non-array data yields an empty item list.
                JSONObject o = array.optJSONObject(i);
                if (o != null) {
                    FeedItem item = FeedItem.from(o);
                    // Each item carries the request id of the page it came in, so items from
                    // different pages can be told apart.
                    item.setReqId(result.getRequestId());
                    items.add(item);
                }
            }
        }
        // The raw array, which is null when data is absent, is kept next to the parsed items.
        result.setJsonArray(array);
        result.setData(items);
        return result;
    }
}
