/*
 * A response whose data payload is a list of NumberedLabel values.
 */
package app.response;

import java.util.List;

import app.feed.NumberedLabel;

public class ModelListResponse extends BaseResponse<List<NumberedLabel>> {
}
