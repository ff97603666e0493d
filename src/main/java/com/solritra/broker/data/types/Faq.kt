/*
 * A named FAQ section holding its questions, mapped from JSON by Gson.
 */
package com.solritra.broker.data.types

import com.google.gson.annotations.SerializedName

data class Faq(@SerializedName("name") val name: String,
               @SerializedName("questions") val questions: List<FaqQuestions>)
