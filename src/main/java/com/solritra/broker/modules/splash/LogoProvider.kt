/*
 * Holds the splash logo drawables (animated, plain, square) and the animation length that the
 * splash presenter reads.
 */
package com.solritra.broker.modules.splash

import android.graphics.drawable.Drawable

class LogoProvider(val animatedLogo: Drawable,
                   val logo: Drawable,
                   val squareLogo: Drawable,
                   val animationDuration: Int)
