/*
 * Hosts the sign-in screen and holds an optional email and password taken from the launching
 * intent's extras. SignInFragment reads these through the getters to pre-fill its fields. Either
 * value stays null when its extra is absent. The keyboard is hidden whenever the activity pauses.
 */
package com.solritra.broker.modules.signin;

import android.content.Intent;
import android.os.Bundle;

import com.solritra.broker.base.BaseActivity;
import com.solritra.broker.ui.ViewUtils;
import com.solritra.tournaments.R;

public class SignInActivity extends BaseActivity {
  private String email;
  private String password;

  public String getEmail() {
    return this.email;
  }

  public String getPassword() {
    return this.password;
  }

  public void hideKeyboard() {
    ViewUtils.hideKeyboardForActivity(this);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_sign_in);
    Intent intent = getIntent();
    // hasExtra guards keep the field null instead of reading an absent key.
    if (intent.hasExtra("email"))
      this.email = intent.getStringExtra("email");
    if (intent.hasExtra("password"))
      this.password = intent.getStringExtra("password");
    // Runs after setContentView, once the layout is in place.
    setupToolbar();
  }

  @Override
  protected void onPause() {
    super.onPause();
    // Hides the keyboard each time the activity pauses.
    hideKeyboard();
  }


}
