package com.solritra.broker.modules.trading.panel.components.tournaments

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import com.solritra.broker.ViewIds
import com.solritra.broker.modules.trading.panel.BasePanelView
import com.solritra.tournaments.R
import nucleus.factory.RequiresPresenter

/**
 * Left-panel button that opens the tournament list. Like the FAQ panel it holds one 48 dp icon; a
 * tap asks the presenter to show the "TournamentList" fragment.
 */
@RequiresPresenter(TournamentsPanelViewPresenter::class)
class TournamentsPanelView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : BasePanelView<TournamentsPanelViewPresenter>(context, attrs, defStyle) {

    init {
        val size = (48 * resources.displayMetrics.density).toInt()
        val icon = ImageView(context)
        icon.id = ViewIds.tournamentsIcon
        icon.setImageResource(R.drawable.ic_tournaments_fill)
        icon.setOnClickListener {
            presenter.openTournamentList()
        }
        addView(icon, LayoutParams(size, size))
    }

    /**
     * Same key the tournament list registers with the FragmentVisibilityManager.
     */
    override val fragmentTag: String
        get() = "TournamentList"

    override fun setIconColor(color: Int) = tintIcon(color, findViewById(ViewIds.tournamentsIcon))
}
