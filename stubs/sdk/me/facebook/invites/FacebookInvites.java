// Stand-in for the "me.facebook.invites" friend-invite library, which no package registry serves.
// init() switches it on; requestLogin() hands back a LoginManager but starts no Facebook login, so
// the listeners hear only what a caller passes to them.
package me.facebook.invites;

import android.app.Activity;
import android.content.Context;

public final class FacebookInvites {

    private static boolean initialized;

    private FacebookInvites() {
    }

    public static void init(Context context, String key) {
        initialized = true;
    }

    public static boolean isFacebookFriendsInvitesEnabled() {
        return initialized;
    }

    public static LoginManager requestLogin(Activity activity, FacebookLoginListener loginListener,
                                            FacebookInvitesListener invitesListener) {
        return new LoginManager();
    }
}
