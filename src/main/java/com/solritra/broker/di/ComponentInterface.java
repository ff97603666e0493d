package com.solritra.broker.di;

/**
 * Adds no members. It only joins AppComponentProvider and SubcomponentHolder into one type.
 */
public interface ComponentInterface extends AppComponentProvider, SubcomponentHolder {
}
