package com.solritra.broker.modules.v2.trading.modal;

import androidx.fragment.app.Fragment;

/**
 * Host for a modal fragment, with separate close-button and cancelable toggles.
 */
public interface ModalFragmentView {

    void showFullscreenFragment(Fragment fragment);

    void showModalFragment(Fragment fragment);

    void setCloseVisible(boolean visible);

    void setUserCancelable(boolean cancelable);
}
