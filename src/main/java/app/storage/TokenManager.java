package app.storage;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import app.api.FeedApi;
import app.api.RequestCallback;
import app.bridge.InitProxyBridge;
import app.bridge.RedHelper;
import app.feed.TokenInfo;
import report.DrawConfig;
import app.response.TextResponse;
import app.settings.SettingsManager;
import app.support.Logger2;
import app.support.PrefsStore;

public class TokenManager {

    public String token;
    public int tokenType;
    public String uid;
    public long expireTime;
    public PrefsStore prefs;
    public static volatile TokenManager instance;
    public int retryCount = 0;

    public TokenManager() {
        prefs = SpHelper.getTokenPrefs();
    }

    public static TokenManager getInstance() {
        if (instance == null) {
            synchronized (TokenManager.class) {
                if (instance == null) {
                    instance = new TokenManager();
                }
            }
        }
        return instance;
    }

    public void saveResponse(TextResponse response) {
        if (response == null) {
            return;
        }
        TokenInfo tokenInfo = response.getData();
        token = tokenInfo.getToken();
        expireTime = System.currentTimeMillis() + tokenInfo.getExpiresIn() * 1000L;
        uid = tokenInfo.getUid();
        tokenType = tokenInfo.getTokenType();

        prefs.putString("token", token);
        prefs.putLong("expire_time", expireTime);
        prefs.putString("uid", uid);
        prefs.putInt("token_type", tokenType);

        prefs.putString("did", response.getText());
    }

    public final void applyLoginState(boolean isSuccess) {
        // 通知更新 token 结果
        InitProxyBridge.setTokenResult(isSuccess);
        // 初始化红点
        RedHelper.initRed();
        // 更新设置配置
        SettingsManager.getInstance().reloadConfig();
        // 刷新一次沉浸式配置
        DrawConfig.getInstance().refresh();
        // token 更新成功，开始预加载视频
        if (isSuccess && ConfigHolder.preloadDraw) {
            InitProxyBridge.preloadDraw();
        }
        InitProxyBridge.preloadDrawSecond();
    }

    public void loadLocalToken() {
        retryCount = 0;
        long expireTime = 0;

        String tempToken = prefs.getString("token", null);
        long tempExpireTime = prefs.getLong("expire_time", 0);
        uid = prefs.getString("uid");
        tokenType = prefs.getInt("token_type");
        String previousUid = prefs.getString("uid");

        if (!TextUtils.isEmpty(tempToken) && tempExpireTime >= System.currentTimeMillis()) {
            token = tempToken;
            this.expireTime = expireTime = tempExpireTime;
        }
        // token 没有过期，且大于一周，本地登录成功
        if (!TextUtils.isEmpty(tempToken) && expireTime - 7 * 24 * 3600 * 1000 > System.currentTimeMillis()) {
            // 没有 uid 或为 ouid/uuid 时，重新请求 token
            if (previousUid == null || previousUid.startsWith("ouid_") || previousUid.startsWith(
                    "uuid_")) {
                // 请求token接口
                requestToken();
                return;
            }
            Logger2.info("TokenHelper", "token success from local");
            applyLoginState(true);
        } else {
            // token 过期或即将过期，应请求从服务器请求 token
            requestToken();
        }
    }

    public void requestToken() {
        FeedApi.getInstance().loadTabs(new RequestCallback<TextResponse>() {
            @Override
            public void onError(int code, String message, @Nullable TextResponse response) {
                Logger2.info("TokenHelper", "token failure: " + code + ", " + message);
                if (code == 1) {
                    if (retryCount < 1) {
                        retryCount++;
                        requestToken();
                    } else {
                        // 通知更新 token 结果
                        applyLoginState(false);
                    }
                } else {
                    // 通知更新 token 结果
                    applyLoginState(false);
                }
            }

            @Override
            public void onSuccess(TextResponse response) {
                Logger2.info("TokenHelper", "token success from server");
                // local Save token
                saveResponse(response);
                // 通知更新 token 结果
                applyLoginState(true);
            }
        });
    }

    public String getToken() {
        if (TextUtils.isEmpty(token)) {
            token = prefs.getString("token", null);
        }
        return token;
    }

    public String getUid() {
        return uid;
    }

    public int getTokenType() {
        return tokenType;
    }
}
