package com.solritra.broker.modules.platformblocking;

/**
 * Host that shows the platform blocking screen for the given PlatformBlockingScreenVO.
 */
public interface PlatformBlockingComponent {

    void showBlockingScreen(PlatformBlockingScreenVO screen);
}
