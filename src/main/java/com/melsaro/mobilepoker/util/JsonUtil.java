/*
 * Wraps the shared mapper so that converting to and from JSON returns a null or a note string
 * instead of throwing.
 */
package com.melsaro.mobilepoker.util;

public class JsonUtil {

    private static final String TAG = "JsonUtil";

    private JsonUtil() {
    }

    /**
     * The object of the given class, or null when the JSON is empty or does not parse.
     */
    public static <T> T fromJson(String json, Class<T> type) {
        // Null or empty input returns null without a log line.
        if (json == null || json.isEmpty()) {
            return null;
        }
        try {
            return JsonObjectMapper.getInstance().readValue(json, type);
        } catch (Exception e) {
            // Any exception, including a mapping error, is logged with the target class name and
            // then turned into null.
            PokerLog.e(TAG, "fromJson: " + type.getSimpleName(), e);
            return null;
        }
    }

    /**
     * The JSON of the object, or a short note instead of throwing (for logs and error texts).
     */
    public static String toJsonSafe(Object object) {
        try {
            return JsonObjectMapper.getInstance().writeValueAsString(object);
        } catch (Exception e) {
            // The note includes the exception's message, so a failed serialization still leaves
            // something readable in a log.
            return "<not serializable: " + e.getMessage() + ">";
        }
    }
}
