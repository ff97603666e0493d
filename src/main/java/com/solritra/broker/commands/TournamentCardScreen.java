/*
 * Screen description for one tournament's card: the id given at construction is stored and passed
 * into each new TournamentCardFragment.
 */
package com.solritra.broker.commands;

import com.solritra.broker.modules.tournaments.card.TournamentCardFragment;

import org.jetbrains.annotations.NotNull;

final class TournamentCardScreen extends FragmentSpec {

    /**
     * Final and primitive, so it is serialized with the spec and every fragment built from this
     * spec gets the same id.
     */
    private final long tournamentId;

    public TournamentCardScreen(long tournamentId) {
        this.tournamentId = tournamentId;
    }

    @NotNull
    @Override
    public TournamentCardFragment createFragment() {
        return TournamentCardFragment.Companion.newInstance(tournamentId);
    }

    @Override
    public String getTag() {
        return "tournament_card";
    }
}
