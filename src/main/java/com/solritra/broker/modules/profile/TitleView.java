package com.solritra.broker.modules.profile;

/**
 * Receives a screen title given as a string resource id.
 */
public interface TitleView {
    void setTitle(int titleResId);
}
