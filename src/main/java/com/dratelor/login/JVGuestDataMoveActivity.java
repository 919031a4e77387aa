package com.dratelor.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Started by the register screens after a guest registered (extras "user", "pwd"). The app keeps
 * no guest devices to move to the new account, so it hands the account on to the login screen.
 */
public class JVGuestDataMoveActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity(new Intent(getIntent()).setClass(this, JVLoginActivity.class));
        finish();
    }
}
