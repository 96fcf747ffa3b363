package app.network;

import android.text.TextUtils;
import android.util.Base64;

import app.core.TimeSync;
import app.util.AesCipher;
import app.util.KeyUtils;
import app.http.FormBody;
import app.http.HttpUrl;
import app.http.Interceptor;
import app.http.Request;
import app.http.RequestBody;
import app.http.Response;
import app.http.ResponseBody;
import app.io.Buffer;
import app.util.Fallbacks;

import java.io.IOException;

/**
 * 用于进行post请求的加密
 * Note加密请求链接不进行加密
 * 要加密请求的参数时要在请求达里加上Salt即可
 */
public class SaltInterceptor implements Interceptor {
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
            requestBody.writeTo(buffer);

            byte[] raw = buffer.readByteArray();
            String key = KeyUtils.deriveKey(salt);
            byte[] enc = AesCipher.encrypt(raw, key);
            String s = Base64.encodeToString(enc, Base64.DEFAULT);
            HttpUrl url = request.url();
            if (TextUtils.isEmpty(url.queryParameter("partner"))) {
                url = url.newBuilder().addQueryParameter("partner", findPartner
                        (requestBody)).build();
            }

            RequestBody body = RequestBody.create(requestBody.contentType(), s);
            request = request.newBuilder().url(url).post(body).build();
        }

        return request;
    }

    public final String findPartner(RequestBody body) {
        String p = Fallbacks.get(null);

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
            long timestamp = Long.valueOf(response.header("timestamp", "0"));
            if (timestamp > 0) {
                long diff = timestamp * 1000 - System.currentTimeMillis();
                TimeSync.getInstance().setOffset(diff);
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
            byte[] dec = Base64.decode(responseBody.bytes(), Base64.DEFAULT);
            String key = KeyUtils.deriveKey(salt);
            dec = AesCipher.decrypt(dec, key);
            responseBody = ResponseBody.create(responseBody.contentType(), dec);
            response = response.newBuilder().body(responseBody).build();
        }
        return response;
    }

}
