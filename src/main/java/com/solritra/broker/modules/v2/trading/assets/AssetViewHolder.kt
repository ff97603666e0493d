/*
 * Binds one asset row of a RecyclerView: setters fill the icon, texts, status dot, favorite box,
 * background and alpha, and click listeners set once in init report the row's position back to the
 * caller. Child views are reached through findCachedViewById, which remembers each view it finds.
 */
package com.solritra.broker.modules.v2.trading.assets

import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.solritra.broker.ViewIds
import com.solritra.tournaments.R
import com.squareup.picasso.Picasso
import kotlinx.android.extensions.LayoutContainer

class AssetViewHolder(
    override val containerView: View,
    onClickItem: (Int) -> Unit,
    onClickFavorite: (Int, Boolean) -> Unit
) : RecyclerView.ViewHolder(containerView), LayoutContainer {
    private var viewCache: HashMap<Int, View?>? = null

    init {
        // adapterPosition is read when the click happens, so the callbacks get the row's current
        // position, not the one it had at creation.
        containerView.setOnClickListener { onClickItem(adapterPosition) }
        (findCachedViewById(ViewIds.assetFavorite) as CheckBox).setOnClickListener {
            // A CheckBox toggles itself before its click listener runs, so isChecked here is the
            // new state the user chose.
            onClickFavorite(adapterPosition, (findCachedViewById(ViewIds.assetFavorite) as CheckBox).isChecked)
        }
    }

    fun loadIcon(url: String?) {
        // A null url shows the gray circle placeholder. Otherwise Picasso loads the image
        // asynchronously into the icon view.
        if (url != null) {
            Picasso.get().load(url).into(findCachedViewById(ViewIds.assetIcon) as ImageView)
        } else {
            showPlaceholderIcon()
        }
    }

    fun setAssetName(name: String) {
        (findCachedViewById(ViewIds.assetName) as TextView).text = name
    }

    fun setPaymentRateBinary(paymentRateBinary: String) {
        (findCachedViewById(ViewIds.assetPaymentRateBinary) as TextView).text = paymentRateBinary
    }

    fun setPaymentRateTurbo(paymentRateTurbo: String) {
        (findCachedViewById(ViewIds.assetPaymentRateTurbo) as TextView).text = paymentRateTurbo
    }

    fun setStatusVisible(visible: Boolean) {
        (findCachedViewById(ViewIds.assetStatus) as ImageView).visibility = if (visible) View.VISIBLE else View.INVISIBLE
    }

    fun setFavorite(favorite: Boolean) {
        (findCachedViewById(ViewIds.assetFavorite) as CheckBox).isChecked = favorite
    }

    fun setStatusColor(color: Int) {
        (findCachedViewById(ViewIds.assetStatus) as ImageView).setColorFilter(color, PorterDuff.Mode.SRC_IN)
    }

    private fun showPlaceholderIcon() {
        val drawable = ContextCompat.getDrawable(containerView.context, R.drawable.circle_background_charcoal_gray)
        (findCachedViewById(ViewIds.assetIcon) as ImageView).setImageDrawable(drawable)
    }

    fun setItemBackground(background: Drawable) {
        containerView.background = background
    }

    fun setInteractive(interactive: Boolean) {
        containerView.isClickable = interactive
        containerView.isFocusable = interactive
    }

    /**
     * Fades the icon, name and both rates, while the status and favorite views keep their alpha.
     */
    fun setContentAlpha(alpha: Float) {
        (findCachedViewById(ViewIds.assetIcon) as ImageView).alpha = alpha
        (findCachedViewById(ViewIds.assetName) as TextView).alpha = alpha
        (findCachedViewById(ViewIds.assetPaymentRateTurbo) as TextView).alpha = alpha
        (findCachedViewById(ViewIds.assetPaymentRateBinary) as TextView).alpha = alpha
    }

    // Looks views up once by id and remembers the result
    fun findCachedViewById(id: Int): View? {
        val cache = viewCache ?: HashMap<Int, View?>().also { viewCache = it }
        var view = cache[id]
        // A cached null counts as a miss, so an id missing from the layout is searched again on
        // every call.
        if (view == null) {
            view = containerView.findViewById<View>(id)
            cache[id] = view
        }
        return view
    }
}
