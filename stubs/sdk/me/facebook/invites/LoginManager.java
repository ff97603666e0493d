// Stand-in for the "me.facebook.invites" library's LoginManager (no package registry serves the
// library): takes the login activity's result, of which it has none to act on.
package me.facebook.invites;

import android.content.Intent;

public class LoginManager {

    /** Returns whether the result belonged to this login; with no login started, it never does. */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }
}
