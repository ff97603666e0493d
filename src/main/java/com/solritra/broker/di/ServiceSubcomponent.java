package com.solritra.broker.di;

/**
 * Adds nothing to ServiceComponentInterface and is the type AppComponentProvider returns.
 */
public interface ServiceSubcomponent extends ServiceComponentInterface {
}
