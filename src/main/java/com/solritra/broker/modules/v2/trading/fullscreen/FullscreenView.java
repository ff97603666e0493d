package com.solritra.broker.modules.v2.trading.fullscreen;

import com.solritra.broker.commands.ScreenUtils;

public interface FullscreenView {

    void showFullscreen();

    /**
     * Applies the fullscreen state described by the given screen utilities.
     */
    void setFullscreenState(ScreenUtils screenUtils);
}
