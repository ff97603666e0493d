/*
 * Gson deserializer that turns a UTC timestamp string into a Date by trying several patterns in
 * turn, stopping at the first that parses. A value no pattern accepts is logged as an error and
 * becomes null, so a bad date never aborts the enclosing parse.
 */
package com.solritra.broker.data.converters;

import com.solritra.broker.logging.Logger;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;
import java.util.TimeZone;

public class DateDeserializer implements JsonDeserializer<Date> {

    /**
     * The patterns differ only in the number of fractional-second digits; each ends in a literal
     * Z.
     */
    private Set<String> formatList = new HashSet<String>() {{
        add("yyyy-MM-dd'T'HH:mm:ss.SSSSSS'Z'");
        add("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        add("yyyy-MM-dd'T'HH:mm:ss.SS'Z'");
        add("yyyy-MM-dd'T'HH:mm:ss'Z'");
    }};

    @Override
    public Date deserialize(final JsonElement json, final Type typeOfT, final JsonDeserializationContext context)
            throws JsonParseException {
        if (json.isJsonNull()) {
            return null;
        }
        Date date = null;
        boolean isParsed = false;
        // One formatter is created per call and re-pointed with applyPattern for each attempt;
        // setting UTC makes the literal Z input count as UTC time.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("", Locale.ENGLISH);
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        for (String dateFormat : formatList) {
            simpleDateFormat.applyPattern(dateFormat);
            try {
                date = simpleDateFormat.parse(json.getAsString());
                isParsed = true;
            } catch (NumberFormatException | ParseException e) {
                continue;
            }
            break;
        }
        // Failure is only logged, and date stays null, so the method returns null rather than
        // throwing.
        if (!isParsed) {
            Logger.logError(new RuntimeException(String.format("Date parsing failed: %s", json.getAsString())));
        }
        return date != null ? new Date(date.getTime()) : null;
    }
}
