/*
 * Contract for the tournament menu: loading on and off, a set of menu items, an empty state or a
 * load error.
 */
package com.solritra.broker.modules.tournaments.menu;

public interface TournamentMenuView {

  void showEmptyState();

  void showTournaments(TournamentsMenuItems tournaments);

  void hideMenuLoading();

  void showMenuLoading();

  void showLoadError();
}
