/*
 * Top-level factories that build a new FragmentSpec on each call. Popup-style screens are wrapped
 * in ClosableScreen, while the tournament card and registration screens are returned unwrapped.
 * JvmName fixes the Java class name ScreensKt.
 */
@file:JvmName("ScreensKt")

package com.solritra.broker.commands

import com.solritra.broker.data.types.Tournament

/**
 * Factory functions for the screens.
 */
fun WELCOME_BONUS(): FragmentSpec = ClosableScreen(WelcomeBonusScreen())

fun APP_RATE_OFFER(): FragmentSpec = ClosableScreen(AppRateOfferScreen())

fun SOFT_UPDATE(): FragmentSpec = ClosableScreen(SoftUpdateScreen())

fun NOT_ENOUGH_MONEY(): FragmentSpec = ClosableScreen(NotEnoughMoneyScreen())

fun TOURNAMENT_CARD(placeId: Long): FragmentSpec = TournamentCardScreen(placeId)

fun TOURNAMENT_REGISTRATION_ACTION(tournament: Tournament): FragmentSpec = TournamentRegistrationScreen(tournament)

fun NEXT_STATUS(status: String): FragmentSpec = ClosableScreen(NextStatusScreen(status))
