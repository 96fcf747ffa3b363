/*
 * Encrypts POST bodies of requests that carry a non-empty Salt header, using a key CodecUtils
 * derives from that salt, and decrypts responses whose own Salt header is set. Between the two it
 * reads the server's timestamp header to record the clock offset in TimeDiffManager. Requests
 * without the header, and non-POST requests, are sent unchanged.
 */
package app.network;

import android.text.TextUtils;
import android.util.Base64;

import app.storage.TimeDiffManager;
import app.support.CipherUtils;
import app.support.CodecUtils;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import app.storage.ConfigHolder;

import java.io.IOException;

/**
 * 用于进行post请求的加密
 * Note加密请求链接不进行加密
 * 要加密请求的参数时要在请求达里加上Salt即可
 */
public class SaltInterceptor implements Interceptor {
    /**
     * Created eagerly and shared through getInstance.
     */
    public static volatile SaltInterceptor instance = new SaltInterceptor();

    public static SaltInterceptor getInstance() {
        return instance;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        // 起始请求参数加密
        Response response = chain.proceed(encryptBody(chain.request()));

        // 从结果中同步时间
        syncServerTime(response);

        // 结果解密
        return decryptBody(response);
    }

    /**
     * 加密请求参数
     */
    public final Request encryptBody(Request request) throws IOException {
        if (!"POST".equalsIgnoreCase(request.method())) {
            return request;
        }

        String salt = request.header("Salt");
        if (!TextUtils.isEmpty(salt)) {
            RequestBody requestBody = request.body();
            Buffer buffer = new Buffer();
            // The body is serialized into a buffer, so the encrypted bytes replace exactly what
            // would have been sent.
            requestBody.writeTo(buffer);

            byte[] raw = buffer.readByteArray();
            String key = CodecUtils.buildKey(salt);
            byte[] enc = CipherUtils.encrypt(raw, key);
            // Base64.DEFAULT inserts line breaks in long output, and the encoded text is posted
            // under the original content type.
            String s = Base64.encodeToString(enc, Base64.DEFAULT);
            HttpUrl url = request.url();
            // A partner query parameter is added only if the URL lacks one; the Salt header itself
            // stays on the rebuilt request.
            if (TextUtils.isEmpty(url.queryParameter("partner"))) {
                url = url.newBuilder().addQueryParameter("partner", findPartner
                        (requestBody)).build();
            }

            RequestBody body = RequestBody.create(requestBody.contentType(), s);
            request = request.newBuilder().url(url).post(body).build();
        }

        return request;
    }

    /**
     * Returns the first non-empty value of a form field named partner, matched case-insensitively,
     * or else ConfigHolder.partner; a body that is not a form always gets the ConfigHolder value.
     */
    public final String findPartner(RequestBody body) {
        String p = ConfigHolder.partner;

        try {
            if (body instanceof FormBody) {
                FormBody formBody = (FormBody) body;
                int size = formBody.size();
                for (int i = 0; i < size; ++i) {
                    String name = formBody.name(i);
                    if ("partner".equalsIgnoreCase(name)) {
                        String value = formBody.value(i);
                        if (!TextUtils.isEmpty(value)) {
                            p = value;
                            break;
                        }
                    }
                }
            }
        } catch (Throwable ignored) {
        }
        return p;
    }

    /**
     * 从返回结果同步服务端时间
     */
    public final void syncServerTime(Response response) {
        try {
            // The header is in seconds, and a missing header reads as 0, which skips the update; a
            // non-numeric value throws and is ignored. Example: timestamp 2000 with a local clock
            // of 1,999,000 ms stores a diff of +1000 ms.
            long timestamp = Long.valueOf(response.header("timestamp", "0"));
            if (timestamp > 0) {
                long diff = timestamp * 1000 - System.currentTimeMillis();
                TimeDiffManager.getInstance().setTimeDiff(diff);
            }
        } catch (Throwable ignored) {
        }
    }

    /**
     * 根据salt解密返回数据
     */
    public final Response decryptBody(Response response) throws IOException {
        String salt = response.header("Salt");
        if (!TextUtils.isEmpty(salt)) {
            ResponseBody responseBody = response.body();
            // The whole body is read at once, Base64-decoded, decrypted with the salt-derived key
            // and rewrapped with its original content type.
            byte[] dec = Base64.decode(responseBody.bytes(), Base64.DEFAULT);
            String key = CodecUtils.buildKey(salt);
            dec = CipherUtils.decrypt(dec, key);
            responseBody = ResponseBody.create(responseBody.contentType(), dec);
            response = response.newBuilder().body(responseBody).build();
        }
        return response;
    }

}
