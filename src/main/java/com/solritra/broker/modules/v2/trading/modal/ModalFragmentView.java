package com.solritra.broker.modules.v2.trading.modal;

import androidx.fragment.app.Fragment;

/**
 * Host for a modal fragment, with separate progress and enabled toggles.
 */
public interface ModalFragmentView {

    void showFragment(Fragment fragment);

    void hideFragment(Fragment fragment);

    void setProgressVisible(boolean visible);

    void setEnabled(boolean enabled);
}
