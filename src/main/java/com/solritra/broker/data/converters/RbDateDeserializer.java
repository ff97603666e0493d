/*
 * Gson deserializer that parses a JSON string into an RbDate, using RbDate's per-thread formatter
 * and keeping the parsed time in milliseconds.
 */
package com.solritra.broker.data.converters;

import com.solritra.broker.data.types.date.RbDate;
import com.solritra.broker.logging.Logger;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.text.ParseException;

public class RbDateDeserializer implements JsonDeserializer<RbDate> {

	@Override
	public RbDate deserialize(final JsonElement json, final Type typeOfT, final JsonDeserializationContext context) throws JsonParseException {
		try {
			return new RbDate(RbDate.DATE_FORMAT_THREAD_LOCAL.get().parse(json.getAsString()).getTime());
		} catch (final NumberFormatException | ParseException e) {
			Logger.logError(e);
			return null;
		}
	}
}
