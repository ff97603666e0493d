// Stand-in for the "me.facebook.invites" library's FacebookInvitesListener (no package registry
// serves the library): told how an invite request ended.
package me.facebook.invites;

public interface FacebookInvitesListener {

    enum FacebookInvitesResult {
        Success, NoFriends, Error
    }

    void onCompleted(FacebookInvitesResult result);
}
