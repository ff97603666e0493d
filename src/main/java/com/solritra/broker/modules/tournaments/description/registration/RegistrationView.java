package com.solritra.broker.modules.tournaments.description.registration;

import com.solritra.broker.data.types.Tournament;
import com.solritra.broker.image.ImageViewLoader;

public interface RegistrationView  {

  void showProgress();

  /**
   * Takes the app's own Error type, fully qualified so it does not clash with java.lang.Error.
   */
  void showError(com.solritra.broker.data.types.Error error);

  Tournament getTournament();

  void setTitle(String s);

  void showRegistrationStatus(ImageViewLoader imageSource);

  void setButtonText(String s);

  void setRegisterEnabled(boolean enabledState);

  void setSubtitle(String s);

  void hideForm();
}
