/*
 * Base for the app's activities: each one is sent back to the splash screen when the splash has
 * not been created in this process, keeps the screen on, and closes itself on a local logout
 * broadcast while it is resumed. It also builds snackbars on the window's content view.
 */
package com.solritra.broker.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.solritra.broker.modules.splash.SplashScreenActivity;
import com.solritra.broker.views.SnackbarBuilder;
import com.solritra.tournaments.R;

/** Master class for every activity */
public abstract class BaseActivity<P extends nucleus.presenter.Presenter> extends nucleus.view.NucleusAppCompatActivity<P> implements SnackbarBuilder.SnackbarStyler {

  private BroadcastReceiver logoutReceiver;

  /**
   * CLEAR_TOP brings an existing splash in the back stack forward and clears the activities above
   * it, and finish() closes this one as well.
   */
  public void redirectToSplash(Context context) {
    Intent intent = new Intent(context, SplashScreenActivity.class);
    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    startActivity(intent);
    finish();
  }

  @Override
  public SnackbarBuilder withMessageRes(int messageResId) {
    return new SnackbarBuilder(findViewById(android.R.id.content), messageResId);
  }

  /**
   * Creates the receiver that returns to the splash screen on logout
   *
   * @return receiver
   */
  protected BroadcastReceiver createLogoutReceiver() {
    return new BroadcastReceiver() {
      @Override
      public void onReceive(Context context, Intent intent) {
        // Only the logout action leads back to the splash; the filter registered in onResume
        // already limits delivery to that action.
        if ("logout".equals(intent.getAction())) {
          startActivity(new Intent(context, SplashScreenActivity.class));
          finish();
        }
      }
    };
  }

  /** Standard toolbar set up */
  protected void setupToolbar() {
    Toolbar toolbar = findViewById(R.id.toolbar);
    if (toolbar != null) {
      setSupportActionBar(toolbar);
      ActionBar actionBar = getSupportActionBar();
      if (actionBar != null) {
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
      }
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // When the splash has not been created, the rest of onCreate still runs, but redirectToSplash
    // has already finished this activity.
    if (!SplashScreenActivity.Companion.isCreated()) {
      redirectToSplash(this);
    }
    getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
  }

  @Override
  protected void onPause() {
    // Unregistering here pairs with registering in onResume, so only the resumed activity reacts
    // to logout; the null check covers subclasses whose createLogoutReceiver returns null.
    if (logoutReceiver != null) {
      LocalBroadcastManager.getInstance(this).unregisterReceiver(logoutReceiver);
    }
    super.onPause();
  }

  @Override
  protected void onResume() {
    super.onResume();
    // A new receiver is made on each resume, replacing the one unregistered in onPause.
    logoutReceiver = createLogoutReceiver();
    if (logoutReceiver != null) {
      LocalBroadcastManager.getInstance(this).registerReceiver(logoutReceiver, new IntentFilter("logout"));
    }
  }
}
