/*
 * Gives Gson the full Map<Int, Faq> type, which erasure would otherwise hide at runtime.
 */
package com.solritra.broker.faq

import com.solritra.broker.data.types.Faq
import com.google.gson.reflect.TypeToken

internal class FaqMapToken : TypeToken<Map<Int, Faq>>()
