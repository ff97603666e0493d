/*
 * Carries one screen state for the status progress display: fill values for two bars, three check
 * flags and one resolved color int shared by the bars and icons, with EMPTY as an all-zero,
 * unchecked default.
 */
package com.solritra.broker.modules.statuses.description.progress

data class ProgressStatus(
    val standardGoldProgress: Int,
    val goldVipProgress: Int,
    val isStandardChecked: Boolean,
    val isGoldChecked: Boolean,
    val isVipChecked: Boolean,
    val color: Int
) {
    override fun toString() =
        "ProgressStatusVO(standardGoldProgress=" + standardGoldProgress + ", goldVipProgress=" + goldVipProgress +
            ", isStandartChecked=" + isStandardChecked + ", isGoldChecked=" + isGoldChecked +
            ", isVipChecked=" + isVipChecked + ", color=" + color + ")"

    companion object {
        val EMPTY =
            ProgressStatus(0, 0, false, false, false, 0)
    }
}
