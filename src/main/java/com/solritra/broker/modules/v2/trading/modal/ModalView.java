/*
 * View contract that shows a modal built from a FragmentSpec.
 */
package com.solritra.broker.modules.v2.trading.modal;

import com.solritra.broker.commands.FragmentSpec;

public interface ModalView {

    void showModal(FragmentSpec fragmentSpec);
}
