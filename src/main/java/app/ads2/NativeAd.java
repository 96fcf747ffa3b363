package app.ads2;

import android.view.View;

import java.util.List;

/**
 * 广告物料的信息。
 */
public interface NativeAd {

    /**
       * 获取广告类型。
     */
    String getType();

    /**
       * 获取广告品牌名。
     */
    String getBrandName();

    /**
       * 获取广告作者。
     */
    String getAuthor();

    /**
       * 获取广告描述信息。
     */
    String getDesc();

    /**
       * 获取广告标题。
     */
    String getTitle();

    /**
      * 获取广告的更新时间。
     */
    String getUpdateTime();

    /**
       * 获取广告的ICON地址。
     */
    String getIconUrl();

    /**
       * 获取广告资源的图片的URL地址。
     */
    List<String> getImageUrls();

    /**
       * 获取广告的小图的URL地址。
     */
    List<String> getSmallImageUrls();

    /**
      * 获取广告的缩略图URL地址。
     */
    String getThumbUrl();

    /**
      * 判断是否为置顶广告。
     */
    boolean isTop();

    /**
       * 广告点击区域注册。
     *
     * @param clickContainer 该广告对应的布局容器。
     * @param clickViews     可点击的视图。
     * @param creativeViews  创意视图。
     * @param adEventListener 用于回调。
     */
    <T> void registerInteractionViews(View clickContainer, List<? extends View> clickViews, List<? extends View> creativeViews,  T adEventListener);

}
