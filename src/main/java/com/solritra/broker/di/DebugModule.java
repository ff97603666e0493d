/*
 * Module variant whose isMockMode always returns true; everything else comes from AppDependencies.
 */
package com.solritra.broker.di;

import com.solritra.broker.MainApplication;

public class DebugModule extends AppDependencies {

    public DebugModule(MainApplication application) {
        super(application);
    }

    @Override
    public boolean isMockMode() {
        return true;
    }
}
