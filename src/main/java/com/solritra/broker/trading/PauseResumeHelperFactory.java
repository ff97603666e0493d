/*
 * Dagger factory that shares one static instance and returns a new PauseResumeHelper on every get
 * call, with no dependencies passed in.
 */
package com.solritra.broker.trading;

import dagger.internal.Factory;

public final class PauseResumeHelperFactory implements Factory<PauseResumeHelper> {

  private static final PauseResumeHelperFactory INSTANCE = new PauseResumeHelperFactory();

  public static PauseResumeHelperFactory getInstance() {
    return INSTANCE;
  }

  @Override
  public PauseResumeHelper get() {
    return new PauseResumeHelper();
  }
}
