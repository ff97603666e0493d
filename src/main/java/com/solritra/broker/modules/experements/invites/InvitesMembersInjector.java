package com.solritra.broker.modules.experements.invites;

import com.solritra.broker.experiment.FacebookViralEvents;

public final class InvitesMembersInjector implements g.b<FriendsFragment> {
    /**
     * Despite the parameter name, this sets the fragment's abAnalytics field.
     */
    public static void injectPresenter(FriendsFragment friendsFragment, FacebookViralEvents presenter) {
        friendsFragment.abAnalytics = presenter;
    }
}
