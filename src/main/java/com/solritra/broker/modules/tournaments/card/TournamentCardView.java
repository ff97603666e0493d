package com.solritra.broker.modules.tournaments.card;

import android.graphics.drawable.Drawable;

import com.solritra.broker.data.types.Tournament;
import com.solritra.broker.image.ImageViewLoader;

import java.util.List;

/**
 * Display surface for one tournament card. Every text arrives as a ready String, so any formatting
 * belongs to the caller.
 */
public interface TournamentCardView {

  void setVisible(boolean value);

  void setName(String name);

  void setTitle(String title);

  void setDate(String date);

  void setPrize(String value);

  void setBalance(String value);

  void setLabel(String value);

  void showAmount(ImageViewLoader imageSource);

  void setStatus(String value);

  void setColor(int color);

  void setPlaceText(String hint);

  /**
   * The background drawable and a separate foreground color int are passed together in one call.
   */
  void showBackground(Drawable background, int foreground);

  void setMessage(String value);

  void setButtonText(String value);

  void showPlaceholder();

  void showEmptyState();

  void setSubtitle(String text);

  void setHint(String value);

  void setCaption(String caption);

  void showTournament(Tournament tournament);

  void showLeaderboard(List<BettyTournamentPrize> leaderBoard);

  void setProgress(int progress);

  void setLoading(boolean isDisplayed);

  void hideContent();
}
