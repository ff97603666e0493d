/*
 * Passes blocking-screen content to the fragment's showScreen through the base class's whenReady
 * callback.
 */
package com.solritra.broker.modules.platformblocking

import com.solritra.broker.base.BasePresenter

class PlatformBlockingScreenPresenter : BasePresenter<PlatformBlockingScreenFragment>() {

    fun showBlockingScreen(platformBlockingScreenVO: PlatformBlockingScreenVO) {
        whenReady { view: PlatformBlockingScreenFragment -> view.showScreen(platformBlockingScreenVO) }
    }
}
