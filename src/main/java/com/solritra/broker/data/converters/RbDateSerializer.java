/*
 * Gson serializer that writes an RbDate as a JSON number holding its getTime milliseconds; a null
 * date yields a null element.
 */
package com.solritra.broker.data.converters;

import com.solritra.broker.data.types.date.RbDate;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

public class RbDateSerializer implements JsonSerializer<RbDate> {

	@Override
	public JsonElement serialize(final RbDate src, final Type typeOfSrc, final JsonSerializationContext context) {
		return src != null ? new JsonPrimitive(src.getTime()) : null;
	}
}
