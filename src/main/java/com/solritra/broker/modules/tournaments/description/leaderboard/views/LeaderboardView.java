package com.solritra.broker.modules.tournaments.description.leaderboard.views;

import com.solritra.broker.modules.tournaments.description.leaderboard.items.LeaderBoardRow;

import java.util.List;

public interface LeaderboardView  {

  /**
   * Both list methods accept any LeaderBoardRow subtype, ButterLeaderBoardItem included.
   */
  void setItems(List<? extends LeaderBoardRow> prizes);

  void appendItems(List<? extends LeaderBoardRow> prizes);

  void showLoading();

  void hideLoading();

  void showError();
}
