/*
 * Describes an icon shown beside content: which side it sits on, an optional drawable and an
 * optional tint colour resource, plus a fixed set of shared presets.
 */
package com.solritra.broker.trading

import com.solritra.tournaments.R
import kotlin.jvm.JvmField

/**
 * As a data class, instances with equal fields compare equal, so a preset can be matched by value.
 */
data class IconType(val alignment: Alignment, val resId: Int? = null, val tint: Int? = null) {

    enum class Alignment {
        LEFT, RIGHT
    }

    companion object {
        @JvmField
        val CHECK = IconType(Alignment.RIGHT, R.drawable.ic_check)
        @JvmField
        val QUESTIONS = IconType(Alignment.RIGHT, R.drawable.ic_questions)
        @JvmField
        val DEPOSIT = IconType(Alignment.LEFT, R.drawable.ic_deposit, R.color.colorDeepSpace)
        @JvmField
        val CHAT_SUPPORT = IconType(Alignment.LEFT, R.drawable.ic_chat_support, R.color.colorDeepSpace)
        @JvmField
        val WITHDRAW = IconType(Alignment.RIGHT, R.drawable.ic_withdraw, R.color.colorGray)
        @JvmField
        val LIKE = IconType(Alignment.RIGHT, R.drawable.ic_like)
        /**
         * Carries no drawable and no tint, so both stay null.
         */
        @JvmField
        val EMPTY = IconType(Alignment.LEFT)
    }
}
