/*
 * Gson deserializer that builds a map from three-letter day keys to a TimeInterval, using the
 * first from/till pair listed for each day.
 */
package com.solritra.broker.data.converters;

import com.solritra.broker.data.types.TimeInterval;
import com.solritra.broker.logging.Logger;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class ScheduleDeserializer implements JsonDeserializer<Map<String, TimeInterval>> {

	/**
	 * Only these seven keys are read and any other key in the object is ignored; their order
	 * affects only the order of attempts, since the result is a HashMap.
	 */
	private static final String[] WORK_DAYS = {
			"wed",
			"thu",
			"fri",
			"sat",
			"sun",
			"mon",
			"tue",
	};

	@Override
	public Map<String, TimeInterval> deserialize(final JsonElement json, final Type typeOfT, final JsonDeserializationContext context) throws JsonParseException {
		// The input must be a JSON object, because getAsJsonObject throws on anything else.
		final JsonObject jObj = json.getAsJsonObject();
		final Map<String, TimeInterval> schedules = new HashMap<>();

		for (final String workDay : WORK_DAYS) {
			// Days that are absent, have an empty list, or whose first entry has fewer than two
			// items are skipped; entries after the first are ignored, so [[a,b],[c,d]] keeps only
			// a to b.
			if (!jObj.has(workDay)) {
				continue;
			}
			final JsonArray jd = jObj.getAsJsonArray(workDay);
			if (jd.size() <= 0) {
				continue;
			}
			final JsonArray jds = jd.get(0).getAsJsonArray();
			if (jds.size() <= 1) {
				continue;
			}
			final String from = jds.get(0).getAsString();
			final String till = jds.get(1).getAsString();
			// If TimeInterval rejects the pair, the error is logged and only that day is left out
			// of the map.
			try {
				schedules.put(workDay, new TimeInterval(from, till));
			} catch (final TimeInterval.WrongIntervalException e) {
				Logger.logError(e);
			}
		}

		return schedules;
	}

}
