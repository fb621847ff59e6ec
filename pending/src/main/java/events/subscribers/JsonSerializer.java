package events.subscribers;

import bo.app.q1_2;

import org.json.JSONObject;

public final class JsonSerializer {
    /**
     * Assumes forJsonPut() returns a JSONObject; any other result throws ClassCastException.
     */
    public static String toJsonString(final q1_2 obj) {
        String json = ((JSONObject) obj.forJsonPut()).toString();
        vg.k_2.e(json, "forJsonPut().toString()");
        return json;
    }
}
