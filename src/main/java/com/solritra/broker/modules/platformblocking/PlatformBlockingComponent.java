package com.solritra.broker.modules.platformblocking;

/**
 * Component whose single method injects into PlatformBlockingScreenVO.
 */
public interface PlatformBlockingComponent {

    void inject(PlatformBlockingScreenVO fragment);
}
