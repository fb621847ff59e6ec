/*
 * Turns an IPutIntoJson model into JSON text by casting its forJsonPut() result to JSONObject and
 * calling toString.
 */
package events.subscribers;

import com.braze.models.IPutIntoJson;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONObject;

public final class JsonSerializer {
    public static String toJsonString(final IPutIntoJson obj) {
        // Throws ClassCastException if forJsonPut returns anything but a JSONObject.
        String json = ((JSONObject) obj.forJsonPut()).toString();
        Intrinsics.checkNotNullExpressionValue(json, "forJsonPut().toString()");
        return json;
    }
}
