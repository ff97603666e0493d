/*
 * View contract through which contacts are displayed and intents launched.
 */
package com.solritra.broker.modules.contacts;

import android.content.Intent;

import java.util.List;

public interface ContactsView {
    void showContacts(List<ContactVO> contactVOS);

    void startIntent(Intent intent);
}
