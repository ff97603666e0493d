/*
 * Contract for a tournament registration screen: it sets the header, description and its
 * visibility, button text and banner image, turns progress on and off, shows an Error, and exposes
 * its Tournament.
 */
package com.solritra.broker.modules.tournaments.description.registration;

import com.solritra.broker.data.types.Tournament;
import com.solritra.broker.image.ImageViewLoader;

public interface RegistrationView  {

  void showProgress();

  /**
   * Error is written out in full so that it names the app's data type and not java.lang.Error.
   */
  void showError(com.solritra.broker.data.types.Error error);

  Tournament getTournament();

  void setButtonText(String text);

  void showBanner(ImageViewLoader imageSource);

  void setDescription(String text);

  void setDescriptionVisible(boolean visible);

  void setHeader(String text);

  void hideProgress();
}
