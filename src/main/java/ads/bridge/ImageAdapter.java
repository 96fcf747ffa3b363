/*
 * Adapts a TTImage to AdImageBase, exposing only its URL and using the base class's getUrl when no
 * image was given.
 */
package ads.bridge;

import com.bytedance.sdk.openadsdk.TTImage;

import ads.model.AdImageBase;

// 图片包装类
public class ImageAdapter extends AdImageBase {

    public TTImage image;

    public ImageAdapter(TTImage image) {
        this.image = image;
    }

    @Override
    public String getUrl() {
        if (image != null) {
            return image.getImageUrl();
        }
        return super.getUrl();
    }

}
