/*
 * Draws one achievement row in the popup list and handles taps on it. The init block injects
 * dependencies and installs the click handler. bind stores the achievement and redraws only when
 * it changes. The state's icon type picks one of three layouts: no icon, a left icon inside a
 * group, or a right icon. The state also supplies the text. Taps act on the stored state.
 */
package com.solritra.broker.modules.trading.popups.holders

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import com.solritra.broker.MainApplication
import com.solritra.broker.ViewIds
import com.solritra.broker.data.types.Achievement
import com.solritra.broker.data.types.AchievementState
import com.solritra.broker.menu.registry.MenuItemRegistry
import com.solritra.broker.modules.cashier.CashierActivity
import com.solritra.broker.modules.trading.toolbar.ToolbarMenuController
import com.solritra.broker.trading.IconType
import com.solritra.tournaments.R
import kotlinx.android.extensions.LayoutContainer

class AchievementHolder(override val containerView: View) : BaseViewHolder(containerView), LayoutContainer {

    /**
     * Injection runs first, so toolbarRouter is set before any tap can reach onClick.
     */
    init {
        MainApplication.getAppInstance().subcomponent.inject(this)
        itemView.setOnClickListener(::onClick)
    }

    lateinit var toolbarRouter: ToolbarMenuController
    /**
     * This is the last bound achievement. It decides both whether a redraw is skipped and what a
     * tap does.
     */
    private var achievement: Achievement? = null

    fun bind(achievement: Achievement?) {
        // The comparison uses equals, so rebinding an equal achievement leaves the views
        // untouched. A null is stored but draws nothing: the old look stays and taps do nothing.
        if (achievement != this.achievement) {
            this.achievement = achievement
            achievement?.let(::updateAppearance)
        }
    }

    private fun updateAppearance(achievement: Achievement) {
        val iconType = achievement.state.iconType
        val resId = iconType.resId
        // A null resource id is handled like EMPTY. This lets the later branches pass resId as
        // non-null.
        if (iconType == IconType.EMPTY || resId == null) {
            containerView.findViewById<Group>(ViewIds.imageContainer).visibility = View.GONE
            containerView.findViewById<ImageView>(ViewIds.rightImage).visibility = View.GONE
            itemView.setBackgroundResource(R.drawable.rectangle_cornered_deep_space)
        } else if (iconType.alignment == IconType.Alignment.LEFT) {
            containerView.findViewById<Group>(ViewIds.imageContainer).visibility = View.VISIBLE
            containerView.findViewById<ImageView>(ViewIds.rightImage).visibility = View.GONE
            loadIcon(containerView.findViewById(ViewIds.leftImage), iconType.tint, resId)
            itemView.setBackgroundResource(R.drawable.rectangle_cornered_space_light)
        } else {
            containerView.findViewById<Group>(ViewIds.imageContainer).visibility = View.GONE
            containerView.findViewById<ImageView>(ViewIds.rightImage).visibility = View.VISIBLE
            loadIcon(containerView.findViewById(ViewIds.rightImage), iconType.tint, resId)
            itemView.setBackgroundResource(R.drawable.rectangle_cornered_deep_space)
        }

        containerView.findViewById<TextView>(ViewIds.text)
                .setText(achievement.state.resource)
    }

    private fun onClick(view: View) {
        // Only these two states act on a tap. Any other state, or no bound achievement, ignores
        // it.
        when (achievement?.state) {
            AchievementState.DEPOSIT_MADE_BUT_NO_DEALS_AND_POPUP_SHOWN ->
                toolbarRouter.setCurrentMenu(MenuItemRegistry.chat)
            AchievementState.NOT_ENOUGH_MONEY_TO_CREATE_DEAL_ALL_DEALS_AT_LOSS ->
                CashierActivity.openPayment(view.context, openFrom = "bonus_banner", coupon = null)
            else -> {
            }
        }
    }

    private fun loadIcon(imageView: ImageView, tintRes: Int?, imageRes: Int) {
        // With a tint, the drawable is loaded and tinted by hand. Without one, the resource is set
        // directly. A missing drawable throws instead of leaving the image blank.
        if (tintRes != null) {
            val drawable = ContextCompat.getDrawable(imageView.context, imageRes)
                    ?: throw IllegalArgumentException("Not Found drawable for res : $imageRes")
            drawable.setTint(ContextCompat.getColor(imageView.context, tintRes))
            imageView.setImageDrawable(drawable)
        } else {
            imageView.setImageResource(imageRes)
        }
    }
}
