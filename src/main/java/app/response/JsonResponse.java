/*
 * A response whose data payload is a raw JSONObject, with no extra fields.
 */
package app.response;

import org.json.JSONObject;

public class JsonResponse extends BaseResponse<JSONObject> {
}
