/*
 * Turns domain Asset objects into AssetVO rows for the picker. It resolves colors and drawables
 * from the context and asks the AssetManager whether each asset is enabled, available for the
 * account and currently selected. Only AssetBin and AssetTournament are supported, and both are
 * mapped field for field in the same way. toState wraps a mapped list together with the selected
 * tab index.
 */
package com.solritra.broker.modules.v2.trading.assets

import android.annotation.SuppressLint
import android.content.Context
import androidx.core.content.ContextCompat
import com.solritra.broker.data.types.Asset
import com.solritra.broker.data.types.AssetBin
import com.solritra.broker.data.types.AssetTournament
import com.solritra.broker.data.types.Status
import com.solritra.broker.trading.AssetManager
import com.solritra.tournaments.R
import java.security.InvalidParameterException

class AssetsMapper(private val context: Context, private val tabManager: AssetManager) {
    /**
     * Unavailable assets are dimmed to 30% opacity, and available ones are fully opaque.
     */
    private fun alphaFor(asset: Asset): Float {
        return if (isAvailable(asset)) 1F else 0.3F
    }

    private fun isAvailable(asset: Asset) = tabManager.isAssetEnabled(asset) && tabManager.isAssetAvailableForAccount(asset)

    /**
     * An asset counts as selected when its ric equals that of getSelectedAsset(0); a null result
     * means no asset matches.
     */
    private fun isSelected(ric: String) = tabManager.getSelectedAsset(0)?.ric == ric

    /**
     * Any other Asset subtype throws IllegalArgumentException, so a new subtype needs its own
     * branch here.
     */
    fun map(currentStatus: Status, asset: Asset): AssetVO = when (asset) {
            is AssetBin -> mapBin(currentStatus, asset)
            is AssetTournament -> mapTournament(currentStatus, asset)
            else -> throw IllegalArgumentException("Unsupported asset type $asset for AssetsMapper.")
        }

    fun toState(assets: List<AssetVO>, selectedTabIndex: Int) = StateAssetsVO(assets, selectedTabIndex)

    private fun mapBin(status: Status, bin: AssetBin) = AssetVO(
            ric = bin.ric,
            name = bin.name,
            iconUrl = bin.icon.url,
            paymentRateTurbo = formatPercent(bin.paymentRateTurbo),
            paymentRateBinary = formatPercent(bin.paymentRateBinary),
            background = background(bin),
            isClickable = isClickable(bin),
            // the crystal marks assets that need a higher status than the current one
            needShowCrystal = status < bin.status,
            crystalColor = statusColor(status = bin.status.name),
            itemsAlpha = alphaFor(bin)
    )

    private fun mapTournament(status: Status, tournament: AssetTournament) = AssetVO(
            ric = tournament.ric,
            name = tournament.name,
            iconUrl = tournament.icon.url,
            paymentRateTurbo = formatPercent(tournament.paymentRateTurbo),
            paymentRateBinary = formatPercent(tournament.paymentRateBinary),
            background = background(tournament),
            isClickable = isClickable(tournament),
            needShowCrystal = status < tournament.status,
            crystalColor = statusColor(status = tournament.status.name),
            itemsAlpha = alphaFor(tournament)
    )

    /**
     * A row is clickable only when it is not already selected and is available; for example, the
     * selected asset is never clickable, even when it is available.
     */
    private fun isClickable(asset: Asset) = !isSelected(asset.ric) && isAvailable(asset)

    @SuppressLint("DefaultLocale")
    private fun formatPercent(value: Int) = String.format("%d%s", value, "%")

    /**
     * Picks the color by status name. Any name other than the four listed throws
     * InvalidParameterException, so a new Status value needs a color here.
     */
    private fun statusColor(status: String) =
            when (status) {
                "free" -> R.color.colorCharcoalGray
                "standard" -> R.color.colorGrayLight
                "gold" -> R.color.colorGold
                "vip" -> R.color.colorWhiteShell
                else -> throw InvalidParameterException("Unknown status $status.")
            }.let { ContextCompat.getColor(context, it) }

    /**
     * The selected asset gets the light variant of the selectable rectangle.
     */
    private fun background(asset: Asset) = ContextCompat.getDrawable(context,
            if (isSelected(asset.ric)) R.drawable.selectable_rectangle_space_light
            else R.drawable.selectable_rectangle_space)!!
}
