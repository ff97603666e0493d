/*
 * Hosts the password recovery form and receives its submitted email as the fragment's
 * EmailListener. When an address is reported, it hands that address back to the activity that
 * started it and closes. The keyboard is hidden whenever the screen pauses.
 */
package com.solritra.broker.modules.signin;

import android.content.Intent;
import android.os.Bundle;

import com.solritra.broker.base.BaseActivity;
import com.solritra.broker.ui.ViewUtils;
import com.solritra.tournaments.R;

public class PasswordRecoveryActivity extends BaseActivity implements PasswordRecoveryFragment.EmailListener
{

  @Override
  public void onEmailEntered(String email)
  {
    // The "email" extra under RESULT_OK is what SignInFragment.onActivityResult reads to pre-fill
    // its own email field.
    setResult(RESULT_OK, new Intent().putExtra("email", email));
    finish();
  }

  public void hideKeyboard() {
    ViewUtils.hideKeyboardForActivity(this);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_password_recovery);
    setupToolbar();
  }

  @Override
  protected void onPause()
  {
    super.onPause();
    hideKeyboard();
  }

}
