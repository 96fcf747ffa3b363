/*
 * Single-method contract for starting vod video, implemented by VideoInitDelegate.
 */
package app.bridge;

/**
 * 用于初始化vod视频
 */
public interface VideoInitializer {
    void initVideo();
}
