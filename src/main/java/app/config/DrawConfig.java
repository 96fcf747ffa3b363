package app.config;

import android.content.Context;

import org.json.JSONObject;

import java.io.InputStream;

import app.feed.FileConfig;
import app.storage.ConfigHolder;
import app.support.IoUtils;
import app.support.JsonUtils;
import app.support.Logger2;

/**
 * Reads the SDK's config file from the assets: a JSON object whose "partner", "secureKey" and
 * "appId" go to ConfigHolder.fileConfig. A file that is missing or is no JSON object leaves
 * fileConfig null.
 */
public class DrawConfig {
    private static volatile DrawConfig instance;
    private Context context;
    private String path;
    /** Ad code ids of the two interstitial ads of draw pages; none unless the host sets them. */
    public String primaryAdCode;
    public String secondaryAdCode;
    private String adCodeId;
    private String nativeAdCodeId;

    public static DrawConfig getInstance() {
        if (instance == null) {
            synchronized (DrawConfig.class) {
                if (instance == null) {
                    instance = new DrawConfig();
                }
            }
        }
        return instance;
    }

    public void parse(Context context, String path) {
        this.context = context;
        this.path = path;
        ConfigHolder.fileConfig = null;
        InputStream in = null;
        try {
            in = context.getAssets().open(path);
            byte[] bytes = new byte[in.available()];
            int read = 0;
            while (read < bytes.length) {
                int n = in.read(bytes, read, bytes.length - read);
                if (n < 0) break;
                read += n;
            }
            JSONObject json = JsonUtils.parseJsonObject(new String(bytes, 0, read, "UTF-8"));
            if (json == null) {
                return;
            }
            FileConfig config = new FileConfig();
            config.partner = JsonUtils.getStringOrDefault(json, "partner", null);
            config.secureKey = JsonUtils.getStringOrDefault(json, "secureKey", null);
            config.appId = JsonUtils.getStringOrDefault(json, "appId", null);
            ConfigHolder.fileConfig = config;
            adCodeId = JsonUtils.getStringOrDefault(json, "drawAdCodeId", null);
            nativeAdCodeId = JsonUtils.getStringOrDefault(json, "drawNativeAdCodeId", null);
        } catch (Throwable e) {
            Logger2.error("DrawConfig", "config file read error: " + path, e);
        } finally {
            IoUtils.closeQuietly(in);
        }
    }

    /**
     * Reads the config file again, once the token is known.
     */
    public void refresh() {
        if (context != null && path != null) {
            parse(context, path);
        }
    }

    public String getPrimaryAdCode() {
        return primaryAdCode;
    }

    public String getSecondaryAdCode() {
        return secondaryAdCode;
    }

    /** The ad code ids of the video page a card opens, when the config file names them. */
    public String getAdCodeId() {
        return adCodeId;
    }

    public String getNativeAdCodeId() {
        return nativeAdCodeId;
    }
}
