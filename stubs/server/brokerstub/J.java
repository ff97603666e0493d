// Stands in for the broker's server: JSON helpers, date format and the error shape the app parses.
package brokerstub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

final class J {
    static final Gson GSON = new GsonBuilder().serializeNulls().create();

    /** Error codes the server answers with and their English texts (also served as translations). */
    static final Map<String, String> MESSAGES = new LinkedHashMap<>();
    static {
        String[] m = {
            "unauthorized", "Please sign in again",
            "blank", "can't be blank",
            "invalid", "is invalid",
            "taken", "has already been taken",
            "too_short", "is too short (minimum is 6 characters)",
            "confirmation", "doesn't match password",
            "wrong_credentials", "Wrong e-mail or password",
            "not_found", "not found",
            "asset_not_found", "This asset is not available",
            "asset_closed", "Trading on this asset is closed",
            "min_amount", "The amount is below the minimum",
            "max_amount", "The amount is above the maximum",
            "insufficient_funds", "Not enough money on the account",
            "expiration_invalid", "This expiration time is not available",
            "wrong_value", "Wrong value",
            "deal_not_found", "The deal is not found or already closed",
            "close_not_allowed", "The deal can't be closed now",
            "tournament_not_found", "The tournament is not found",
            "tournament_not_active", "The tournament is not running",
            "not_joined", "You are not a participant of this tournament",
            "already_joined", "You already take part in this tournament",
            "rebuy_not_allowed", "Rebuy is not available",
            "unknown_event", "Unknown request",
        };
        for (int i = 0; i < m.length; i += 2) MESSAGES.put(m[i], m[i + 1]);
    }

    private J() {}

    static Map<String, Object> obj(Object... kv) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) map.put((String) kv[i], kv[i + 1]);
        return map;
    }

    static String iso(long millis) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ENGLISH);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(new Date(millis));
    }

    static String json(Object o) { return GSON.toJson(o); }

    static Map<String, Object> ok(Object data) { return obj("success", true, "data", data); }

    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static Long num(JsonObject o, String key) {
        String s = str(o, key);
        try { return s == null ? null : (long) Double.parseDouble(s); } catch (NumberFormatException e) { return null; }
    }

    /** An error the app reads as {field, message, code, validation}; http is the REST status. */
    static final class ApiError extends RuntimeException {
        final int http;
        final List<Map<String, Object>> errors = new ArrayList<>();

        ApiError(int http, String field, String code) {
            super(code);
            this.http = http;
            errors.add(obj("field", field, "message", MESSAGES.getOrDefault(code, code), "code", code, "validation", code));
        }

        Map<String, Object> body() { return obj("success", false, "errors", errors, "data", null); }
    }

    static ApiError err(String field, String code) { return new ApiError(422, field, code); }

    static ApiError unauthorized() { return new ApiError(401, "authtoken", "unauthorized"); }
}
