/*
 * Implementers hand out a ServiceSubcomponent through getAppComponent, not an AppComponent.
 */
package com.solritra.broker.di;

public interface AppComponentProvider {
  ServiceSubcomponent getAppComponent();
}
