/*
 * Custom layout that draws the status as a progress ring with a tinted crystal icon centred
 * inside, or a spinner while no status is available. The Nucleus presenter comes from the private
 * factory, starts observing when the view attaches, and calls back showStatus or showLoading.
 * Children are added in the order ring, icon, spinner, so later ones draw on top. The icon is
 * resized on every measure and size change so it fits inside the ring.
 */
package com.solritra.broker.modules.statuses.current

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import com.solritra.broker.MainApplication
import com.solritra.broker.views.ArcProgressView
import com.solritra.tournaments.R
import nucleus.factory.PresenterFactory
import nucleus.view.NucleusLayout
import kotlin.math.min
import kotlin.math.sqrt

class CurrentStatusView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    deffStyle: Int = 0
) : NucleusLayout<CurrentStatusPresenter>(
    context,
    attrs,
    deffStyle
), StatusCrystalView {
    private val circleView: ArcProgressView = ArcProgressView(context)
    private val iconView: AppCompatImageView = AppCompatImageView(context)
    private val progressBar: ProgressBar = ProgressBar(context)

    init {
        setPresenterFactory(CurrentStatusPresenterFactory)

        circleView.layoutParams = FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT)
        // Track color of the ring; setBackgroundColorProgress can replace it later, while the
        // accent color comes from each status.
        circleView.setColorProgress(ContextCompat.getColor(context, R.color.colorSpaceLight))
        addView(circleView)

        val iconParams = FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT).apply { gravity = Gravity.CENTER }
        iconView.layoutParams = iconParams
        addView(iconView)

        // The spinner stays hidden until showLoading.
        progressBar.visibility = GONE
        addView(progressBar)
    }

    // The icon is sized to the square inscribed in the circle
    private fun updateIconSize(width: Int, height: Int) {
        val container = min(width, height)
        // Example: a 200x150 size gives a container of 150 and an image size of 106, since 150 /
        // 1.414 ≈ 106.07 is truncated.
        val imageSize = (container / sqrt(2.0)).toInt()

        // The fields are changed in place, which does not request a layout, so the icon is
        // measured here at the new exact size.
        if (iconView.layoutParams.width != imageSize || iconView.layoutParams.height != imageSize) {
            iconView.layoutParams.width = imageSize
            iconView.layoutParams.height = imageSize
            val iconSpec = MeasureSpec.makeMeasureSpec(imageSize, MeasureSpec.EXACTLY)
            iconView.measure(iconSpec, iconSpec)
        }
    }

    private fun setColor(@ColorInt color: Int) {
        circleView.setAccentColorProgress(color)
        // SRC_IN keeps the icon's shape and fills its pixels with the status color.
        iconView.setColorFilter(PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN))
    }

    private fun setIcon(@DrawableRes icon: Int) {
        iconView.setImageResource(icon)
    }

    private fun setProgress(progress: Int) {
        circleView.setProgress(progress)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // Runs on every attach, so observeStatuses is called again after a detach and reattach.
        presenter.observeStatuses()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Sizing the icon before super.onMeasure lets the FrameLayout pass measure it with the
        // updated params.
        updateIconSize(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec))

        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    override fun onSizeChanged(width: Int, height: Int, oldWidth: Int, oldHeight: Int) {
        super.onSizeChanged(width, height, oldWidth, oldHeight)

        // Repeats the sizing with the final size, which can differ from the sizes in the measure
        // specs.
        updateIconSize(width, height)
    }

    fun setBackgroundColorProgress(@ColorInt color: Int) {
        circleView.setColorProgress(color)
    }

    override fun showStatus(status: StatusVO) {
        // The ring stays visible in both states; only the icon and the spinner swap.
        iconView.visibility = VISIBLE
        progressBar.visibility = GONE

        setIcon(status.icon)

        setColor(status.color)

        setProgress(status.progress)
    }

    override fun showLoading() {
        iconView.visibility = GONE
        progressBar.visibility = VISIBLE
    }

    private object CurrentStatusPresenterFactory : PresenterFactory<CurrentStatusPresenter> {

        override fun createPresenter(): CurrentStatusPresenter? {
            // The presenter is taken from the application subcomponent.
            return MainApplication.getAppInstance().subcomponent.currentStatusPresenter()
        }
    }
}
