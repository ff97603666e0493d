/*
 * Contract for a participation screen: it sets the header, description and start-button text,
 * enables start or shows a starting-soon state, and exposes its Tournament.
 */
package com.solritra.broker.modules.tournaments.description.participation;

import com.solritra.broker.data.types.Tournament;

public interface ParticipationView  {

  void setStartButtonText(String text);

  void enableStart();

  Tournament getTournament();

  void showStartingSoon();

  void setHeader(String text);

  void setDescription(String text);
}
