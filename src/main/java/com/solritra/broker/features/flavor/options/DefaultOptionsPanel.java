/*
 * Options panel variant whose isEnabled always returns true.
 */
package com.solritra.broker.features.flavor.options;

public final class DefaultOptionsPanel extends BaseOptionsPanel {
    @Override
    public boolean isEnabled() {
        return true;
    }
}
