package com.solritra.broker.di;

/**
 * Adds no members. It only joins AppSubcomponentProvider and AppComponent2 into one type.
 */
public interface ComponentInterface extends AppSubcomponentProvider, AppComponent2 {
}
