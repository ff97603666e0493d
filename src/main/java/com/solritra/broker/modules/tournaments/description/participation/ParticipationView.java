package com.solritra.broker.modules.tournaments.description.participation;

import com.solritra.broker.data.types.Tournament;

public interface ParticipationView  {

  void setPrizeText(String s);

  void showRegistrationSuccess();

  /**
   * The view hands out its own Tournament, so callers read the tournament from here.
   */
  Tournament getTournament();

  void showCountdown();

  void setDescription(String s);

  void setSubtitle(String s);
}
