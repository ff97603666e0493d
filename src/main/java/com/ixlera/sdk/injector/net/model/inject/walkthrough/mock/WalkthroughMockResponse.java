/*
 * Builds a WalkthroughResponse from a fixed JSON string instead of a network reply, returned
 * either directly or wrapped in an RxJava Single. The string uses the same keys as the
 * @SerializedName annotations on WalkthroughResponse, so it goes through the same Gson mapping a
 * real response would, and its pages later pass through the same getPages validation. Each call
 * parses the string again and yields a new object.
 */
package com.ixlera.sdk.injector.net.model.inject.walkthrough.mock;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.ixlera.sdk.core.utils.UtcDateTypeAdapter;
import com.ixlera.sdk.injector.net.model.inject.walkthrough.WalkthroughResponse;

import io.reactivex.Single;

import java.util.Date;

/**
 * Class used to gain mock walkthrough data
 */
public class WalkthroughMockResponse {

    /**
     * Fixed sample walkthrough: an id, type "walkthrough", both display flags true, a campaign
     * object and five pages with indexes -5, -4, 5, 6 and 7 in that array order. The first page
     * has type image_as_background and no header or description; the next three are
     * image_with_text_atop and the last is image_with_text_below, each with background, image,
     * button, close_button and action objects. Page objects become NetGenericPageData, so which of
     * these keys are read, and whether a page passes getPageItem, is decided by that class and the
     * mapper rather than here.
     */
    private final static String JSON_RESPONSE = "{\n" +
            "  \"id\": \"some_id2\",\n" +
            "  \"type\": \"walkthrough\",\n" +
            "  \"is_loop_enabled\": true,\n" +
            "  \"are_indicators_visible\": true,\n" +
            "  \"campaign\": {\n" +
            "    \"variant_id\": 99,\n" +
            "    \"hash_id\": \"some_hash\",\n" +
            "    \"title\": \"title\",\n" +
            "    \"type\": \"type\"\n" +
            "  },\n" +
            "  \"pages\": [\n" +
            "    {\n" +
            "      \"index\": -5,\n" +
            "      \"type\": \"image_as_background\",\n" +
            "      \"background\": {\n" +
            "        \"color\": \"#123456\",\n" +
            "        \"alpha\": 0.9\n" +
            "      },\n" +
            "      \"image\": {\n" +
            "        \"url\": \"https://www.hdwallback.net/wp-content/uploads/2017/11/4k-Nature-Wallpaper-dog-images-2048x2048.jpg\"\n" +
            "      },\n" +
            "      \"button\": {\n" +
            "        \"is_enabled\": true,\n" +
            "        \"text\": \"Sample text1\",\n" +
            "        \"text_color\": \"#ffffff\",\n" +
            "        \"color\": \"#123456\",\n" +
            "        \"corner_radius\": 20\n" +
            "      },\n" +
            "      \"close_button\": {\n" +
            "        \"is_enabled\": true,\n" +
            "        \"alignment\": \"left | right\"\n" +
            "      },\n" +
            "      \"action\": {\n" +
            "        \"type\": \"OPEN_URL\",\n" +
            "        \"item\": \"http://wp.pl/\"\n" +
            "      }\n" +
            "    },\n" +
            "    {\n" +
            "      \"index\": -4,\n" +
            "      \"type\": \"image_with_text_atop\",\n" +
            "      \"background\": {\n" +
            "        \"color\": \"#123456\",\n" +
            "        \"alpha\": 0.9\n" +
            "      },\n" +
            "      \"image\": {\n" +
            "        \"url\": \"https://wallpaper.wiki/wp-content/uploads/2017/04/wallpaper.wiki-Funny-ipad-images-2048x2048-PIC-WPD0012184.jpg\"\n" +
            "      },\n" +
            "      \"header\": {\n" +
            "        \"text\": \"Sample text\",\n" +
            "        \"alpha\": 0.4,\n" +
            "        \"color\": \"#123456\",\n" +
            "        \"size\": 18\n" +
            "      },\n" +
            "      \"description\": {\n" +
            "        \"text\": \"Sample text\",\n" +
            "        \"alpha\": 1,\n" +
            "        \"color\": \"#123456\",\n" +
            "        \"size\": 21\n" +
            "      },\n" +
            "      \"button\": {\n" +
            "        \"is_enabled\": true,\n" +
            "        \"text\": \"Sample text2\",\n" +
            "        \"text_color\": \"#ffffff\",\n" +
            "        \"color\": \"#123456\",\n" +
            "        \"corner_radius\": 20\n" +
            "      },\n" +
            "      \"close_button\": {\n" +
            "        \"is_enabled\": true,\n" +
            "        \"alignment\": \"left | right\"\n" +
            "      },\n" +
            "      \"action\": {\n" +
            "        \"type\": \"url | deep_link\",\n" +
            "        \"item\": \"http://wp.pl/ | sample_deep_link\"\n" +
            "      }\n" +
            "    },\n" +
            "    {\n" +
            "      \"index\": 5,\n" +
            "      \"type\": \"image_with_text_atop\",\n" +
            "      \"background\": {\n" +
            "        \"color\": \"#123456\",\n" +
            "        \"alpha\": 0.9\n" +
            "      },\n" +
            "      \"image\": {\n" +
            "        \"url\": \"https://cdn.hasselblad.com/ac37ce86f144e6bd4c4dede9eece3c6df3c1ea97_tom-oldham-h6d-50c-sample1.jpg\"\n" +
            "      },\n" +
            "      \"header\": {\n" +
            "        \"text\": \"Sample text\",\n" +
            "        \"alpha\": 0.4,\n" +
            "        \"color\": \"#123456\",\n" +
            "        \"size\": 18\n" +
            "      },\n" +
            "      \"description\": {\n" +
            "        \"text\": \"Sample text3\",\n" +
            "        \"alpha\": 1,\n" +
            "        \"color\": \"#123456\",\n" +
            "        \"size\": 21\n" +
            "      },\n" +
            "      \"button\": {\n" +
            "        \"is_enabled\": true,\n" +
            "        \"text\": \"Sample text2\",\n" +
            "        \"text_color\": \"#ffffff\",\n" +
            "        \"color\": \"#123456\",\n" +
            "        \"corner_radius\": 20\n" +
            "      },\n" +
            "      \"close_button\": {\n" +
            "        \"is_enabled\": true,\n" +
            "        \"alignment\": \"left | right\"\n" +
            "      },\n" +
            "      \"action\": {\n" +
            "        \"type\": \"url | deep_link\",\n" +
            "        \"item\": \"http://wp.pl/ | sample_deep_link\"\n" +
            "      }\n" +
            "    },\n" +
            "    {\n" +
            "      \"index\": 6,\n" +
            "      \"type\": \"image_with_text_atop\",\n" +
            "      \"background\": {\n" +
            "        \"color\": \"#123456\",\n" +
            "        \"alpha\": 0.9\n" +
            "      },\n" +
            "      \"image\": {\n" +
            "        \"url\": \"https://wallpaper.wiki/wp-content/uploads/2017/05/wallpaper.wiki-All-New-HD-Images-Free-Download-PIC-WPE0013042.jpg\"\n" +
            "      },\n" +
            "      \"header\": {\n" +
            "        \"text\": \"Sample text\",\n" +
            "        \"alpha\": 0.4,\n" +
            "        \"color\": \"#123456\",\n" +
            "        \"size\": 18\n" +
            "      },\n" +
            "      \"description\": {\n" +
            "        \"text\": \"Sample text3\",\n" +
            "        \"alpha\": 1,\n" +
            "        \"color\": \"#123456\",\n" +
            "        \"size\": 21\n" +
            "      },\n" +
            "      \"button\": {\n" +
            "        \"is_enabled\": true,\n" +
            "        \"text\": \"Sample text2\",\n" +
            "        \"text_color\": \"#ffffff\",\n" +
            "        \"color\": \"#123456\",\n" +
            "        \"corner_radius\": 20\n" +
            "      },\n" +
            "      \"close_button\": {\n" +
            "        \"is_enabled\": true,\n" +
            "        \"alignment\": \"left | right\"\n" +
            "      },\n" +
            "      \"action\": {\n" +
            "        \"type\": \"url | deep_link\",\n" +
            "        \"item\": \"http://wp.pl/ | sample_deep_link\"\n" +
            "      }\n" +
            "    },\n" +
            "    {\n" +
            "      \"index\": 7,\n" +
            "      \"type\": \"image_with_text_below\",\n" +
            "      \"background\": {\n" +
            "        \"color\": \"#123456\",\n" +
            "        \"alpha\": 0.9\n" +
            "      },\n" +
            "      \"image\": {\n" +
            "        \"url\": \"https://cdn101.picsart.com/208858007001202.jpg?r1024x1024\"\n" +
            "      },\n" +
            "      \"header\": {\n" +
            "        \"text\": \"Sample text\",\n" +
            "        \"alpha\": 0.4,\n" +
            "        \"color\": \"#123456\",\n" +
            "        \"size\": 18\n" +
            "      },\n" +
            "      \"description\": {\n" +
            "        \"text\": \"Sample text\",\n" +
            "        \"alpha\": 1,\n" +
            "        \"color\": \"#123456\",\n" +
            "        \"size\": 21\n" +
            "      },\n" +
            "      \"button\": {\n" +
            "        \"is_enabled\": true,\n" +
            "        \"text\": \"Sample text3\",\n" +
            "        \"text_color\": \"#ffffff\",\n" +
            "        \"color\": \"#123456\",\n" +
            "        \"corner_radius\": 20\n" +
            "      },\n" +
            "      \"close_button\": {\n" +
            "        \"is_enabled\": true,\n" +
            "        \"alignment\": \"left | right\"\n" +
            "      },\n" +
            "      \"action\": {\n" +
            "        \"type\": \"url | deep_link\",\n" +
            "        \"item\": \"http://wp.pl/ | sample_deep_link\"\n" +
            "      }\n" +
            "    }\n" +
            "  ]\n" +
            "}";

    /**
     * Parses synchronously on the calling thread; page mapping is deferred to getPages, so a page
     * that fails validation does not make this method fail but is only dropped later.
     */
    public static WalkthroughResponse getMockResponse() {
        // UtcDateTypeAdapter is registered for Date, so Date values anywhere in the parsed graph
        // go through it. IDENTITY naming would match JSON keys to Java field names as written, but
        // each field of WalkthroughResponse carries @SerializedName, which Gson applies ahead of
        // the naming policy, so keys such as is_loop_enabled still reach isLoopEnabled.
        Gson gson = new GsonBuilder()
                .setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
                .registerTypeAdapter(Date.class, new UtcDateTypeAdapter())
                .setFieldNamingPolicy(FieldNamingPolicy.IDENTITY)
                .setPrettyPrinting()
                .create();
        // Keys the class does not declare are ignored by Gson and declared keys that are absent
        // keep their defaults, false for the flags and null for objects; the transient pageItems
        // is skipped and stays null until getPages fills it.
        return gson.fromJson(JSON_RESPONSE, WalkthroughResponse.class);
    }

    /**
     * Single.just keeps the one parsed instance and emits it to every subscriber, so all of them
     * share the same object and its page cache once built.
     */
    public static Single<WalkthroughResponse> getObservableMockResponse() {
        // The mock is parsed as soon as this method runs, before the result is handed to Single.just, so
        // any parsing exception is thrown from here.
        return Single.just(getMockResponse());
    }
}
