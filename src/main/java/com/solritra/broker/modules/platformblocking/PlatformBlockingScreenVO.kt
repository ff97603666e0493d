/*
 * Carries everything the blocking screen displays. It is Serializable so it can travel in the
 * fragment's argument bundle.
 */
package com.solritra.broker.modules.platformblocking

import androidx.annotation.ColorRes
import java.io.Serializable

/**
 * background holds a color resource id, not a resolved color value.
 */
data class PlatformBlockingScreenVO(val reason: String,
                                    val contactToSupport: String,
                                    val isCloseable: Boolean,
                                    @ColorRes val background: Int) : Serializable
