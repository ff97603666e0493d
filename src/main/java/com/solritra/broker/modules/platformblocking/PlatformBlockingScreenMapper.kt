/*
 * Turns a blocking-settings key into blocking-screen content, resolving localized texts through
 * the context. Each key has a builder that picks a reason string, the shared contact-support text,
 * a closeable flag and a background color resource. Every screen except sign-up is non-closeable.
 * Only trading uses a different background color.
 */
package com.solritra.broker.modules.platformblocking

import android.content.Context
import com.solritra.tournaments.R
import java.security.InvalidParameterException

class PlatformBlockingScreenMapper(private val context: Context) {
    /**
     * Accepts the keys the checker queries except "support". Like any unknown key, "support"
     * throws InvalidParameterException here.
     */
    fun getBlockingScreen(blockingSettings: String): PlatformBlockingScreenVO =
            when (blockingSettings) {
                "withdraw" -> createWithdrawalScreen()
                "sign_up" -> createSignUpScreen()
                "trading" -> createTradingScreen()
                "deposit" -> createCreditingScreen()
                "sign_in" -> createCountryBlockedScreen()
                else ->
                    throw InvalidParameterException("No VO for blockingSettings$blockingSettings.")
            }

    private fun createCountryBlockedScreen(): PlatformBlockingScreenVO {
        val reason = context.getString(R.string.block_solritra_not_available_in_your_country)
        val contactToSupport = context.getString(R.string.block_if_think_mistake_contact_us)
        // False makes the fragment hide both the close icon and the closeWord label.
        val closeable = false
        val background = R.color.colorSpace
        return PlatformBlockingScreenVO(
                reason,
                contactToSupport,
                closeable,
                background
        )
    }

    private fun createSignUpScreen(): PlatformBlockingScreenVO {
        val reason = context.getString(R.string.block_signup)
        val contactToSupport = context.getString(R.string.block_if_think_mistake_contact_us)
        // Sign-up is the only closeable screen, so only here can the user leave through the close
        // button.
        val closeable = true
        val background = R.color.colorSpace
        return PlatformBlockingScreenVO(
                reason,
                contactToSupport,
                closeable,
                background
        )
    }

    private fun createTradingScreen(): PlatformBlockingScreenVO {
        val reason = context.getString(R.string.block_trading)
        val contactToSupport = context.getString(R.string.block_if_think_mistake_contact_us)
        val closeable = false
        // Trading is the only screen that uses this background instead of colorSpace.
        val background = R.color.colorBackgroundDarkOpacity
        return PlatformBlockingScreenVO(
                reason,
                contactToSupport,
                closeable,
                background
        )
    }

    /**
     * Built for the "withdraw" key.
     */
    private fun createWithdrawalScreen(): PlatformBlockingScreenVO {
        val reason = context.getString(R.string.block_withdrawal)
        val contactToSupport = context.getString(R.string.block_if_think_mistake_contact_us)
        val closeable = false
        val background = R.color.colorSpace
        return PlatformBlockingScreenVO(
                reason,
                contactToSupport,
                closeable,
                background
        )
    }

    /**
     * Built for the "deposit" key.
     */
    private fun createCreditingScreen(): PlatformBlockingScreenVO {
        val reason = context.getString(R.string.block_crediting)
        val contactToSupport = context.getString(R.string.block_if_think_mistake_contact_us)
        val closeable = false
        val background = R.color.colorSpace
        return PlatformBlockingScreenVO(
                reason,
                contactToSupport,
                closeable,
                background
        )
    }


}
