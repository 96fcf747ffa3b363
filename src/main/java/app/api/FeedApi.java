/*
 * Gives callers one shared entry point for feed requests. Callers obtain the lazily created
 * singleton, and each request method passes its arguments straight to a static call on an api
 * class, along with the caller's RequestCallback, which receives the asynchronous result. Two
 * methods first turn a RequestBuilder into parameters, and one builds a comment link from a URL
 * template. The facade keeps no state beyond the instance itself.
 */
package app.api;

import java.util.Locale;
import java.util.Map;

import app.support.PartnerCodec;

import api.BatchApi;
import api.DiggApi;
import api.FeedParser;
import api.GroupInfoApi;
import api.MediaListApi;
import api.RecommendApi;
import api.ReportApi;
import api.RequestBuilder;
import api.TabApi;
import api.UserTabApi;

import app.response.FeedResponse;
import app.response.JsonResponse;
import app.response.ModelListResponse;
import app.response.PagedResponse;
import app.response.PayloadResponse;
import app.response.ProviderMapResponse;
import app.response.TextResponse;
import app.response.VideoResponse;

public final class FeedApi {

        public static volatile FeedApi instance;

        /**
         * Double-checked locking: the volatile field lets the unsynchronized first check see a
         * fully built instance, and the second check inside the lock stops two threads that both
         * saw null from creating two objects.
         */
        public static FeedApi getInstance() {
                if (instance == null) {
                        synchronized (FeedApi.class) {
                                if (instance == null) {
                                        instance = new FeedApi();
                                }
                        }
                }
                return instance;
        }

        /**
         * Fills the template's two %s slots in order, the group id first and the encoded token
         * second; a group id of 42 is written as the text 42.
         */
        public static String formatCommentUrl(String token, long groupId) {
                return String.format(Locale.getDefault(), UrlConfig.getCommentUrl(), groupId, PartnerCodec.encode(token));
        }

        /**
         * A null builder is replaced by a fresh one with a fixed scene, so card parameters are
         * always built from some builder.
         */
        public Map<String, String> getCardParams(RequestBuilder builder) {
                if (builder == null) {
                        builder = RequestBuilder.create().setScene("open_sv_daoliu_card");
                }
                return FeedParser.getCardParams(builder);
        }

        public void loadComments(String token, int digg, long groupId, String category, String cursor,
                        RequestCallback<ModelListResponse> callback) {
                ReportApi.submitReport(token, digg, groupId, category, cursor, callback);
        }

        public void loadFeedItems(String token, long cursor, long diggCount, long offset, RequestCallback<FeedResponse> callback) {
                MediaListApi.fetchVodList(token, cursor, diggCount, offset, callback);
        }

        /**
         * Forwards to DiggApi.digg with the token and id; fetchArticleDetail below forwards the
         * same way to DiggApi.undigg.
         */
        public void fetchItemInfo(String token, long userId, RequestCallback<PagedResponse> callback) {
                DiggApi.digg(token, userId, callback);
        }

        public void fetchUserTab(String token, String category, RequestCallback<VideoResponse> callback) {
                UserTabApi.fetchUserTab(token, category, callback);
        }

        public void loadTabs(RequestCallback<TextResponse> callback) {
                TabApi.loadTabs(callback);
        }

        /**
         * RequestBuilder.buildParams turns the builder into parameters before FeedParser sends
         * them with the separate payload map; submitStream follows the same steps.
         */
        public void fetchStream(RequestCallback<FeedResponse> callback, RequestBuilder builder, Map<String, Object> payload) {
                FeedParser.fetchStream(callback, RequestBuilder.buildParams(builder), payload);
        }

        public void fetchByIds(RequestCallback<ProviderMapResponse> callback, String[] ids) {
                BatchApi.fetchByIds(callback, ids);
        }

        public void fetchArticleDetail(String token, long itemId, RequestCallback<PagedResponse> callback) {
                DiggApi.undigg(token, itemId, callback);
        }

        public void fetchRecommend(RequestCallback<PayloadResponse> callback) {
                RecommendApi.fetchRecommend(callback);
        }

        public void submitStream(RequestCallback<FeedResponse> callback, RequestBuilder builder, Map<String, Object> payload) {
                FeedParser.submitStream(callback, RequestBuilder.buildParams(builder), payload);
        }

        public void fetchRelated(String token, long groupId, RequestCallback<JsonResponse> callback) {
                GroupInfoApi.fetchGroupInfo(token, groupId, callback);
        }
}
