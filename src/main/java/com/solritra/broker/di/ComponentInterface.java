package com.solritra.broker.di;

/**
 * Adds no members. It only joins AppSubcomponentProvider and SubcomponentHolder into one type.
 */
public interface ComponentInterface extends AppSubcomponentProvider, SubcomponentHolder {
}
