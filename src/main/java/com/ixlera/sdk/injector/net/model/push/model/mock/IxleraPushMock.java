/*
 * Builds sample push payloads as string maps for a banner, a customizable banner, a message and a
 * fullscreen screen. Each builder sets the same issuer and message type plus its own content type.
 * Under the "content" key it stores a JSON object assembled from the constants below, which is the
 * same key IxleraBanner.fromJson reads.
 */
package com.ixlera.sdk.injector.net.model.push.model.mock;

import java.util.HashMap;
import java.util.Map;

public class IxleraPushMock {
    private static final String BANNER_IMAGE =
            "http://media.example/uploads/banner.jpg";

    private static final String FULL_SCREEN_BANNER_IMAGE = "http://media.example/top/fullscreen.png";

    /**
     * Shared as the click URL by the banner, customizable banner and fullscreen payloads.
     */
    private static final String url = "https://www.shop.example/";

    public static Map<String, String> getBanner() {
        Map<String, String> map = new HashMap<>();
        map.put(Key.ISSUER, "Ixlera");
        map.put(Key.MESSAGE_TYPE, "dynamic-content");
        map.put(Key.CONTENT_TYPE, "banner");
        // The leading space is ordinary JSON whitespace; the result is {"image": {"url":
        // BANNER_IMAGE}, "url": url}.
        map.put(Key.CONTENT, " {" +
                "    \"image\": {" +
                "        \"url\": \"" + BANNER_IMAGE + "\"" +
                "      }," +
                "      \"url\": \"" + url + "\" " +
                "}");

        return map;
    }

    public static Map<String, String> getCustomizableBanner() {
        Map<String, String> map = new HashMap<>();
        map.put(Key.ISSUER, "Ixlera");
        map.put(Key.MESSAGE_TYPE, "dynamic-content");
        map.put(Key.CONTENT_TYPE, "customizable-banner");
        // Same shape as the plain banner plus a nested "content" object carrying one text field.
        map.put(Key.CONTENT, "{" +
                "    \"image\": {" +
                "        \"url\": \"" + BANNER_IMAGE + "\"" +
                "      }," +
                "    \"content\": {" +
                "        \"text\": \"One line of text\"" +
                "      }," +
                "    \"url\": \"" + url + "\"" +
                "}");

        return map;
    }

    public static Map<String, String> getMessage(boolean closeable) {
        Map<String, String> map = new HashMap<>();
        map.put(Key.ISSUER, "Ixlera");
        map.put(Key.MESSAGE_TYPE, "dynamic-content");
        map.put(Key.CONTENT_TYPE, "message");
        // The flag is inserted as a bare JSON literal, so getMessage(true) yields "closeable":
        // true.
        map.put(Key.CONTENT, "{" +
                "      \"title\": \"Please update\"," +
                "      \"message\": \"Update. Or else...\"," +
                "      \"closeable\": " + Boolean.toString(closeable) + "" +
                "}");

        return map;
    }

    public static Map<String, String> getFullscreenMessage(boolean closeable, long autoCloseTimeout) {
        Map<String, String> map = new HashMap<>();
        map.put(Key.ISSUER, "Ixlera");
        map.put(Key.MESSAGE_TYPE, "dynamic-content");
        map.put(Key.CONTENT_TYPE, "screen");
        // The timeout becomes a JSON number, so a value of 5000 yields "autoCloseTimeout": 5000
        // next to the closeable flag.
        map.put(Key.CONTENT, "{" +
                "  \"image\": {" +
                "      \"url\": \"" + FULL_SCREEN_BANNER_IMAGE + "\"" +
                "  }," +
                "  \"url\": \"" + url + "\"," +
                "  \"manuallyCloseable\": " + Boolean.toString(closeable) + "," +
                "  \"autoCloseTimeout\": " + autoCloseTimeout + "" +
                "}");

        return map;
    }

    /**
     * Interface constants are implicitly public static final; these keys are shared by all four
     * builders.
     */
    private interface Key {
        String ISSUER = "issuer";
        String MESSAGE_TYPE = "message-type";
        String CONTENT_TYPE = "content-type";
        String CONTENT = "content";
    }
}
