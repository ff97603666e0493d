package com.solritra.broker.di;

/**
 * Top-level surface that hands out BrokerComponent2 and exposes close to whoever owns this
 * component.
 */
public interface AppComponent2 {
  BrokerComponent2 getSubcomponent();

  void close();
}
