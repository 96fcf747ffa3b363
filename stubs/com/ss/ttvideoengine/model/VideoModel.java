// Stands in for the video engine's play model: the url, the size and the length (seconds).
package com.ss.ttvideoengine.model;

public class VideoModel {
    public final String url;
    public final int width;
    public final int height;
    public final double duration;

    public VideoModel(String url, int width, int height, double duration) {
        this.url = url;
        this.width = width;
        this.height = height;
        this.duration = duration;
    }
}
