/*
 * Contract with one callback that the view implements to close the invites.
 */
package com.solritra.broker.modules.experements.invites;

public interface InvitesView {
    void closeInvites();
}
