/*
 * Contract for a leaderboard screen that receives lists of rows and switches among the loading,
 * error and item displays.
 */
package com.solritra.broker.modules.tournaments.description.leaderboard.views;

import com.solritra.broker.modules.tournaments.description.leaderboard.items.LeaderBoardRow;

import java.util.List;

public interface LeaderboardView  {

  /**
   * Both list methods accept any LeaderBoardRow subtype, ButtonLeaderBoardItem included.
   */
  void setItems(List<? extends LeaderBoardRow> prizes);

  void showItems(List<? extends LeaderBoardRow> prizes);

  void hideLoading();

  void showLoading();

  void showError();
}
