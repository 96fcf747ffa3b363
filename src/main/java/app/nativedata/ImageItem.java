package app.nativedata;

import com.bytedance.sdk.dp.IDPNativeData;

/**
 * Plain mutable holder for one image's size, URL and URI, read through the IDPNativeData.Image
 * getters; BaseDataItem sets only the URL, so width and height keep their default of 0.
 */
public class ImageItem implements IDPNativeData.Image {

    public int width;
    public int height;
    public String url;
    public String uri;

    public void setWidth(int width) {
        this.width = width;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    @Override
    public int getHeight() {
        return height;
    }

    @Override
    public String getUri() {
        return uri;
    }

    @Override
    public String getUrl() {
        return url;
    }

    @Override
    public int getWidth() {
        return width;
    }
}
