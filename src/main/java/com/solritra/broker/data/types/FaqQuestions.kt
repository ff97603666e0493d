/*
 * One question-answer pair with an integer position, marked Java Serializable.
 */
package com.solritra.broker.data.types

import java.io.Serializable

data class FaqQuestions(val question: String, val answer: String, val position: Int) : Serializable
