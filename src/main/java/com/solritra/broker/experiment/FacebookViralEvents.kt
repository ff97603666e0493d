/*
 * Turns the three steps of the Facebook viral offer flow (offer shown, offer accepted, friends
 * invited) into fixed events logged through the analytics tracker.
 */
package com.solritra.broker.experiment

import com.solritra.broker.analytics.AnalyticsTracker

class FacebookViralEvents(private val userEventCatcher: AnalyticsTracker) {
    fun trackAcceptOffer() {
        userEventCatcher.logEvent(AnalyticsTracker.AnalyticsEvent.EXP_FB_VIRAL_ACCEPT_OFFER)
    }

    fun trackDisplayOffer() {
        userEventCatcher.logEvent(AnalyticsTracker.AnalyticsEvent.EXP_FB_VIRAL_DISPLAY_OFFER)
    }

    fun trackFriendsInvited() {
        userEventCatcher.logEvent(AnalyticsTracker.AnalyticsEvent.EXP_FB_VIRAL_FRIENDS_INVITED)
    }
}
