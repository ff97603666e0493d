/*
 * Opens a tournament from a deeplink after checking asynchronously whether it can still be shown.
 * validate checks that the tournament tool is enabled, loads the tournament by id, and records the
 * outcome in tournamentState before calling back. handle then reads that state to open the
 * tournament card, switch the toolbar to the tournament list, or do nothing. handle depends on
 * validate having finished for the same link, since one state field serves every link this
 * instance sees.
 */
package com.solritra.broker.deeplink

import com.solritra.broker.commands.TOURNAMENT_CARD
import com.solritra.broker.data.types.Config
import com.solritra.broker.data.types.Error
import com.solritra.broker.data.types.ParsedLink
import com.solritra.broker.data.types.Tournament
import com.solritra.broker.helpers.TradingConfigManager
import com.solritra.broker.menu.registry.MenuItemRegistry
import com.solritra.broker.modules.trading.toolbar.ToolbarMenuController
import com.solritra.broker.modules.v2.trading.fullscreen.FullscreenNavigator
import com.solritra.broker.tournaments.ResultListener
import com.solritra.broker.tournaments.TournamentDetailsLoader

class TournamentLinkHandler(
    private val fullscreenController: FullscreenNavigator,
    private val tournamentRepository: TournamentDetailsLoader,
    private val tradingToolConfig: TradingConfigManager,
    private val toolbarRouter: ToolbarMenuController
) : LinkHandler {

    // Outcome of the last validation, decides what handle() opens
    private var tournamentState = TOURNAMENT_AVAILABLE

    /**
     * With TOURNAMENT_NOT_AVAILABLE no branch matches, so nothing opens.
     */
    override fun handle(parsedLink: ParsedLink) {
        when (tournamentState) {

            // getValue throws if the link has no "id", and toLong throws on non-numbers. validate
            // sets this state only after an id parsed and its tournament loaded.
            TOURNAMENT_AVAILABLE -> fullscreenController.showScreen(
                    TOURNAMENT_CARD(parsedLink.parameters.getValue("id").toLong()))

            TOURNAMENT_LIST_AVAILABLE -> toolbarRouter.setCurrentMenu(MenuItemRegistry.tournaments)
        }
    }

    override fun validate(parsedLink: ParsedLink, onValidationComplete: () -> Unit) {
        // A disabled tool overrides everything else. When the tool is enabled, an id such as "42"
        // triggers a load, while a missing or non-numeric id like "abc" goes straight to the list.
        if (tradingToolConfig.isToolEnabled(Config.TradingTool.TOURNAMENT)) {
            (parsedLink.parameters["id"] as? String)
                    ?.toLongOrNull()
                    ?.also {
                        fetchTournament(it, onValidationComplete)
                    } ?: proceedToTournamentList(onValidationComplete)
        } else
            proceedWithoutTournament(onValidationComplete)
    }


    private fun fetchTournament(id: Long, onComplete: () -> Unit) {
        // Each of the three callbacks ends in onComplete. Only a tournament whose status is not
        // "finished" yields the card; a failure or an error list falls back to the list.
        tournamentRepository.loadTournament(id, object : ResultListener<Tournament> {
            override fun onSuccess(result: Tournament) {
                if (result.timelineStatus == "finished") {
                    proceedToTournamentList(onComplete)
                } else {
                    proceedWithTournament(onComplete)
                }

            }

            override fun onFailure(t: Throwable?) {
                proceedToTournamentList(onComplete)
            }

            override fun onErrors(errors: MutableList<Error>?) {
                proceedToTournamentList(onComplete)
            }

        })
    }

    /**
     * Each proceed method sets the state before invoking the callback, so a handle call made from
     * the callback sees the new value.
     */
    private fun proceedWithTournament(onComplete: () -> Unit) {
        tournamentState = TOURNAMENT_AVAILABLE
        onComplete()
    }

    private fun proceedWithoutTournament(onComplete: () -> Unit) {
        tournamentState = TOURNAMENT_NOT_AVAILABLE
        onComplete()
    }

    private fun proceedToTournamentList(onComplete: () -> Unit) {
        tournamentState = TOURNAMENT_LIST_AVAILABLE
        onComplete()
    }

    /**
     * The states are plain strings compared in handle's when.
     */
    companion object {
        const val TOURNAMENT_AVAILABLE = "tournament_available"
        const val TOURNAMENT_NOT_AVAILABLE = "tournament_not_available"
        const val TOURNAMENT_LIST_AVAILABLE = "tournament_list_available"
    }
}
