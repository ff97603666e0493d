package com.solritra.broker.data.converters

import android.os.Build
import android.text.Html
import android.text.Spanned
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import java.lang.reflect.Type

class StringDeserializer : JsonDeserializer<String> {

    @Suppress("DEPRECATION")
    private fun fromHtml(html: String): Spanned {
        // FROM_HTML_MODE_LEGACY keeps the pre-N parsing, so output is the same on every API level.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY)
        } else {
            Html.fromHtml(html)
        }
    }

    @Throws(JsonParseException::class)
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): String {
        // Only the first array element is used; an empty array throws. For example, "a &amp;
        // <b>b</b>" becomes "a & b" because toString() drops the spans.
        return if (json.isJsonArray) {
            fromHtml(json.asJsonArray.get(0).asString).toString()
        } else {
            fromHtml(json.asString).toString()
        }
    }
}
