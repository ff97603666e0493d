/*
 * Link split into path segments and parameters, plus raw link and sender.
 */
package com.solritra.broker.data.types

data class ParsedLink(val pathSegments: List<String>,
                      val parameters: Map<String, String>,
                      val originalLink: String,
                      val sender: String)
