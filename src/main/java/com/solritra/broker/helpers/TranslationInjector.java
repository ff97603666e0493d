package com.solritra.broker.helpers;

import g.b;

public final class TranslationInjector implements b<LocaleManager> {

  /**
   * Writes the field directly, after LocaleManager's constructor has already run.
   */
  public static void injectTranslationHelper(LocaleManager instance,
      TranslationHelper translationHelper) {
    instance.translationHelper = translationHelper;
  }
}
