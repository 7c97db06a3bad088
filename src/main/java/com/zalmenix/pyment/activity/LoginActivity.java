/*
 * Takes a typed user id, stores it through SessionManager and starts MainActivity, which reads
 * that id back for its summary request.
 */
package com.zalmenix.pyment.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import com.zalmenix.pyment.R;
import com.zalmenix.pyment.helper.SessionManager;

/** The app's start, and where an ended session returns to: signing in keeps the user's id. */
public final class LoginActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        final EditText userId = findViewById(R.id.user_id);
        findViewById(R.id.sign_in).setOnClickListener(v -> {
            // The id is saved before startActivity, so it is already in the preferences when the
            // summary screen builds its URL.
            new SessionManager(this).saveUserId(userId.getText().toString());
            startActivity(new Intent(this, MainActivity.class));
        });
    }
}
