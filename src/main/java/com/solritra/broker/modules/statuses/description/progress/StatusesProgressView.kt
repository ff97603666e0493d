/*
 * Custom layout that shows status progress as two bars, three crystal icons and three check icons.
 * On attach it inflates its layout once and asks the presenter to start collecting. Each
 * ProgressStatus the presenter delivers goes through setStatus, which writes the bar fills, tints
 * bars and icons with one color and shows a done icon for each true flag. Views are looked up by
 * id on every update, so the layout must be inflated before the first status arrives, which the
 * order in onAttachedToWindow keeps.
 */
package com.solritra.broker.modules.statuses.description.progress

import android.content.Context
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.ProgressBar
import com.solritra.broker.MainApplication
import com.solritra.broker.ViewIds
import com.solritra.broker.ui.setProgressBackgroundColor
import com.solritra.tournaments.R

class StatusesProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    deffStyle: Int = 0
) : nucleus.view.NucleusLayout<ProgressStatusPresenter>(context, attrs, deffStyle), StatusProgressView {

    init {
        // The presenter comes from the application's subcomponent, so this view needs
        // MainApplication.appInstance to be set up.
        setPresenterFactory { MainApplication.appInstance.subcomponent.progressStatusPresenter() }
    }

    private fun showDoneIcon(view: ImageView, color: Int) {
        view.setImageDrawable(context.getDrawable(R.drawable.ic_done_filled))
        tintImage(view, color)
    }

    /**
     * SRC_IN keeps the drawable's shape and replaces its color with the given one.
     */
    private fun tintImage(view: ImageView, color: Int) = view.drawable
        .setColorFilter(color, PorterDuff.Mode.SRC_IN)

    private fun setCrystalColor(color: Int) {
        var currentView = findViewById<ImageView>(ViewIds.crystalStandard)
        tintImage(currentView, color)
        currentView = findViewById(ViewIds.crystalGold)
        tintImage(currentView, color)
        currentView = findViewById(ViewIds.crystalVip)
        tintImage(currentView, color)
    }

    private fun setGoldProgress(progress: Int) =
        findViewById<ProgressBar>(ViewIds.progressGold).setProgress(progress)

    private fun setProgressColor(color: Int) {
        findViewById<ProgressBar>(ViewIds.progressGold).setProgressBackgroundColor(color)
        findViewById<ProgressBar>(ViewIds.progressVip).setProgressBackgroundColor(color)
    }

    private fun setVipProgress(progress: Int) =
        findViewById<ProgressBar>(ViewIds.progressVip).setProgress(progress)

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Without this check, reattaching would inflate a second copy of the layout into this
        // view.
        if (childCount == 0) {
            inflate(context, R.layout.view_statuses_progress, this)
        }
        presenter.collectStatuses()
    }

    override fun setStatus(progressStatus: ProgressStatus) {
        // standardGoldProgress fills the bar with id progressGold, and goldVipProgress fills the
        // progressVip bar.
        setGoldProgress(progressStatus.standardGoldProgress)
        setVipProgress(progressStatus.goldVipProgress)
        setProgressColor(progressStatus.color)
        setCrystalColor(progressStatus.color)

        if (progressStatus.isStandardChecked) {
            showDoneIcon(findViewById(ViewIds.checkStandard), progressStatus.color)
        }

        if (progressStatus.isGoldChecked) {
            showDoneIcon(findViewById(ViewIds.checkGold), progressStatus.color)
        }

        if (progressStatus.isVipChecked) {
            showDoneIcon(findViewById(ViewIds.checkVip), progressStatus.color)
        }
    }
}
