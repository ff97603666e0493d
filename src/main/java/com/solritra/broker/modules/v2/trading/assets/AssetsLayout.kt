/*
 * Hosts the asset picker, made of an asset list and a list of asset meta groups, and driven by an
 * AssetsPresenter that Nucleus obtains through PresenterProvider. The presenter pushes data in
 * through the AssetsView methods. The list setters diff new data against each adapter's current
 * items, and the showNo methods swap the list group for an empty view with an icon and a message.
 * User actions on an asset, a favorite star, a group or the become-VIP button go to the presenter,
 * and asset and VIP clicks close the picker first. The adapters are created in onAttachedToWindow,
 * so the list setters need the view to be attached.
 */
package com.solritra.broker.modules.v2.trading.assets

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.solritra.broker.MainApplication
import com.solritra.broker.ViewIds
import com.solritra.broker.modules.v2.trading.assets.metagroups.AssetsMetaGroup
import com.solritra.broker.modules.v2.trading.assets.metagroups.AssetsMetaGroupAdapter
import com.solritra.broker.modules.v2.trading.assets.metagroups.AssetsMetaGroupDiffCallback
import com.solritra.tournaments.R
import nucleus.factory.PresenterFactory
import nucleus.view.NucleusLayout

class AssetsLayout @JvmOverloads constructor(context: Context,
                                             attributes: AttributeSet? = null,
                                             defStyleAttr: Int = 0,
                                             private val closeAssetsLayout: (() -> Unit)? = null) :
        NucleusLayout<AssetsPresenter>(context, attributes, defStyleAttr), AssetsView {
    private lateinit var assetsMetaGroupAdapter: AssetsMetaGroupAdapter
    private lateinit var assetsAdapter: AssetsAdapter

    init {
        // This is assigned in init so the factory is already in place when NucleusLayout needs a
        // presenter.
        presenterFactory = PresenterProvider
        View.inflate(context, R.layout.view_assets_layout, this)
    }

    override fun showNoRecentAssets() {
        findViewById<Group>(ViewIds.assetsGroup).setVisibility(View.GONE)
        findViewById<View>(ViewIds.emptyView).setVisibility(View.VISIBLE)
        findViewById<ImageView>(ViewIds.emptyIcon).setImageResource(R.drawable.ic_recent)
        findViewById<TextView>(ViewIds.emptyLabel).text = context.getString(R.string.please_start_using_assets)
    }

    override fun showNoFavoriteAssets() {
        findViewById<Group>(ViewIds.assetsGroup).setVisibility(View.GONE)
        findViewById<View>(ViewIds.emptyView).setVisibility(View.VISIBLE)
        findViewById<ImageView>(ViewIds.emptyIcon).setImageResource(R.drawable.ic_star)
        findViewById<TextView>(ViewIds.emptyLabel).text = context.getString(R.string.please_add_assets_to_your_favourites)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Listeners and adapters are set up on attach rather than in init, so each attach starts
        // with new, empty adapters.
        val statusString = context.getString(R.string.status_vip)
        findViewById<Button>(ViewIds.becomeVipBtn).text = context.getString(R.string.become_status, statusString)
        findViewById<Button>(ViewIds.becomeVipBtn).setOnClickListener {
            closeLayout()
            presenter.openAssetSelector()
        }
        // A click on the assetsSelectorLayout frame itself also closes the picker.
        findViewById<FrameLayout>(ViewIds.assetsSelectorLayout).setOnClickListener { closeLayout() }
        setupLists()
    }

    private fun setupLists() {
        assetsAdapter = AssetsAdapter(context, ::onClickAsset, ::onClickAssetFavorite)
        findViewById<RecyclerView>(ViewIds.assets).adapter = assetsAdapter
        assetsMetaGroupAdapter = AssetsMetaGroupAdapter(context, ::onClickAssetsMetaGroup)
        findViewById<RecyclerView>(ViewIds.assetGroupList).adapter = assetsMetaGroupAdapter
    }

    /**
     * Uses the constructor callback when one is given. Only when it is null does this fall back to
     * onBackPressed on the context, and if the context is not an Activity nothing happens.
     */
    private fun closeLayout() {
        closeAssetsLayout?.invoke() ?: (context as? Activity)?.onBackPressed()
    }

    private fun onClickAssetFavorite(ric: String, newValue: Boolean) {
        if(newValue) {
            presenter.addFavorite(ric = ric)
        } else {
            presenter.removeFavorite(ric = ric)
        }
    }

    private fun onClickAsset(ric: String) {
        closeLayout()
        presenter.selectAsset(ric)
    }

    private fun onClickAssetsMetaGroup(position: Int) {
        presenter.setSelectedIndex(position)
    }

    override fun setAssets(assets: List<AssetVO>) {
        findViewById<Group>(ViewIds.assetsGroup).setVisibility(View.VISIBLE)
        findViewById<View>(ViewIds.emptyView).setVisibility(View.GONE)

        // The callback reads assetsAdapter.items directly, so the diff must be calculated before
        // that list is cleared and refilled. In the other order it would compare the new list with
        // itself and send no changes.
        val diffCallback = AssetsDiffCallback(oldItems = assetsAdapter.items, newItems = assets)
        val diffResult = DiffUtil.calculateDiff(diffCallback)

        assetsAdapter.items.clear()
        assetsAdapter.items.addAll(assets)
        diffResult.dispatchUpdatesTo(assetsAdapter)
    }

    override fun setUserStatus(assetsUserStatusVO: AssetsUserStatusVO) {
        // INVISIBLE rather than GONE keeps the button's space in the layout while it is hidden.
        val shouldShowBecomeVipButton = if (assetsUserStatusVO.isShowBecomeVipButton) View.VISIBLE else View.INVISIBLE
        findViewById<Button>(ViewIds.becomeVipBtn).setVisibility(shouldShowBecomeVipButton)
        findViewById<TextView>(ViewIds.yourStatus).text = assetsUserStatusVO.currentStatus
    }

    override fun setAssetMetaGroups(assetMetaGroups: List<AssetsMetaGroup>) {

        // Follows the same order as setAssets: diff against the live list first, then replace its
        // contents and send the updates.
        val list = assetsMetaGroupAdapter.items
        val diffCallback = AssetsMetaGroupDiffCallback(oldItems = list, newItems = assetMetaGroups)
        val diffResult = DiffUtil.calculateDiff(diffCallback)

        assetsMetaGroupAdapter.items.clear()
        assetsMetaGroupAdapter.items.addAll(assetMetaGroups)
        diffResult.dispatchUpdatesTo(assetsMetaGroupAdapter)
    }

    private object PresenterProvider : PresenterFactory<AssetsPresenter> {
        override fun createPresenter(): AssetsPresenter = MainApplication.getAppInstance().getSubcomponent().getAssetsPresenter()
    }
}
