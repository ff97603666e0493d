/*
 * Contract that a tournament card screen implements so a presenter can fill in its name, balance,
 * place, status, conditions, prizes, fees, preview image and action button. It can also switch the
 * card between loading, load-error and content states. Every method is a setter or a state switch,
 * and none of them returns data.
 */
package com.solritra.broker.modules.tournaments.card;

import android.graphics.drawable.Drawable;

import com.solritra.broker.data.types.Tournament;
import com.solritra.broker.image.ImageViewLoader;

import java.util.List;

public interface TournamentCardView {

  void setActionButtonVisible(boolean value);

  void setName(String name);

  void setBalanceTitle(String title);

  void setPlaceValue(String place);

  void setConditions(String value);

  void setPlaceTitle(String value);

  void setStatusTitle(String value);

  void showPreviewImage(ImageViewLoader imageSource);

  void setActionButtonText(String value);

  void setPrizeValueColor(int color);

  void setPrizeValue(String prize);

  void setActionButtonStyle(Drawable background, int foreground);

  void setPrizeTitle(String value);

  void setBalanceValue(String value);

  void showLoadError();

  void showContent();

  void setStatusValue(String text);

  void setRebuyCost(String value);

  void setParticipationFee(String caption);

  void showTournament(Tournament tournament);

  void showPrizes(List<BettyTournamentPrize> prizes);

  void setStatusValueColor(int color);

  void setActionButtonEnabled(boolean enabled);

  void showLoading();
}
