package com.solritra.broker.di;

/**
 * Top-level surface that hands out BrokerSubcomponent and exposes close to whoever owns this
 * component.
 */
public interface SubcomponentHolder {
  BrokerSubcomponent getSubcomponent();

  void close();
}
