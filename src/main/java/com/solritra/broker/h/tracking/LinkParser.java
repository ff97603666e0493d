/*
 * Turns a map of string parameters into a ParsedLink result.
 */
package com.solritra.broker.h.tracking;

import com.solritra.broker.data.types.ParsedLink;

import java.util.Map;

public interface LinkParser {
    ParsedLink parse(Map<String, String> parameters);
}
