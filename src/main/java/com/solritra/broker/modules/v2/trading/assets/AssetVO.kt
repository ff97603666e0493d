/*
 * Holds display-ready values for one asset row. Every field is fixed except isFavorite, which
 * starts false and may change.
 */
package com.solritra.broker.modules.v2.trading.assets

import android.graphics.drawable.Drawable

data class AssetVO(
    val ric: String,
    val name: String,
    val iconUrl: String?,
    val paymentRateTurbo: String,
    val paymentRateBinary: String,
    val background: Drawable,
    val needShowCrystal: Boolean,
    val crystalColor: Int,
    val itemsAlpha: Float,
    val isClickable: Boolean,
    var isFavorite: Boolean = false,
)
