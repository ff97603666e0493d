// Stand-in for the "me.facebook.invites" library's FacebookLoginListener (no package registry serves
// the library): told when the Facebook login fails.
package me.facebook.invites;

import com.facebook.FacebookException;

public interface FacebookLoginListener {

    void onError(FacebookException exception);
}
