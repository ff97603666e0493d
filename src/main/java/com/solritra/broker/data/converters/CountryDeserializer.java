/*
 * Gson deserializer that builds a Country from a two-element JSON array, passing both elements as
 * strings in array order.
 */
package com.solritra.broker.data.converters;

import com.solritra.broker.data.types.Country;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public class CountryDeserializer implements JsonDeserializer<Country> {

	@Override
	public Country deserialize(final JsonElement json, final Type typeOfT, final JsonDeserializationContext context) throws JsonParseException {
		if (json.isJsonArray()) {
			final JsonArray arr = json.getAsJsonArray();
			// Input that is not an array, or an array with fewer than two elements, yields null;
			// any elements after the second are ignored.
			if (arr.size() < 2) {
				return null;
			}
			return new Country(arr.get(0).getAsString(), arr.get(1).getAsString());
		}
		return null;
	}

}
