/*
 * A response whose data payload is a VideoMeta value, with no extra fields.
 */
package app.response;

import app.feed.VideoMeta;

public class VideoResponse extends BaseResponse<VideoMeta> {
}
