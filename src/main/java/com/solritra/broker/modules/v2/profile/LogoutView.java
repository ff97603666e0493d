/*
 * View contract with a single call that shows logout progress.
 */
package com.solritra.broker.modules.v2.profile;

public interface LogoutView {

    void showLogoutProgress();
}
