package com.solritra.broker.features.flavor.options;

/**
 * A trading options panel of a flavor; each flavor says whether it is shown.
 */
public abstract class BaseOptionsPanel {

    public abstract boolean isEnabled();
}
