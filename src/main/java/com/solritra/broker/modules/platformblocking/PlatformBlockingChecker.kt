/*
 * Answers whether a platform feature is blocked by combining a constructor switch with per-feature
 * flags from the current config. Each check short-circuits to false when the switch is off, so the
 * config is not read then. Content for a blocked screen comes from the mapper.
 */
package com.solritra.broker.modules.platformblocking

import com.solritra.broker.trading.ConfigRepository

class PlatformBlockingChecker(private val configRepository: ConfigRepository,
                              private val blockingSettingsMapper: PlatformBlockingScreenMapper,
                              private val enabled: Boolean) {


    fun isDepositBlocked() = enabled && isBlocked("deposit")

    fun isSignInBlocked() = enabled && isBlocked("sign_in")

    fun isSignUpBlocked() = enabled && isBlocked("sign_up")

    fun isSupportBlocked() = enabled && isBlocked("support")

    fun isTradingBlocked() = enabled && isBlocked("trading")

    fun isWithdrawalBlocked() = enabled && isBlocked("withdraw")

    /**
     * A missing settings map or a missing key counts as not blocked.
     */
    private fun isBlocked(kind: String): Boolean = configRepository.config
            .blockingSettings?.get(kind) ?: false

    fun getBlockingScreen(blockingSettings: String): PlatformBlockingScreenVO =
            blockingSettingsMapper.getBlockingScreen(blockingSettings)

    companion object {

    }
}
