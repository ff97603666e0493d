/*
 * Gson deserializer that builds a City from a two-element JSON array, passing the second element
 * as a long and the first as a string.
 */
package com.solritra.broker.data.converters;

import com.solritra.broker.data.types.City;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public class CityDeserializer implements JsonDeserializer<City> {

	@Override
	public City deserialize(final JsonElement json, final Type typeOfT, final JsonDeserializationContext context) throws JsonParseException {
		if (json.isJsonArray()) {
			final JsonArray arr = json.getAsJsonArray();
			// Input that is not an array, or an array with fewer than two elements, yields null
			// instead of an exception; extra elements are ignored.
			if (arr.size() < 2) {
				return null;
			}
			return new City(arr.get(1).getAsLong(), arr.get(0).getAsString());
		}
		return null;
	}

}
