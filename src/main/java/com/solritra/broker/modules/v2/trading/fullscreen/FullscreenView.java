/*
 * View contract for closing the screen or showing one described by ScreenUtils.
 */
package com.solritra.broker.modules.v2.trading.fullscreen;

import com.solritra.broker.commands.ScreenUtils;

public interface FullscreenView {

    void closeScreen();

    void showScreen(ScreenUtils screenUtils);
}
