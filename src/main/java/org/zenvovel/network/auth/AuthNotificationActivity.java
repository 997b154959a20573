/*
 * Runs a sign-in for the auth URL passed in the intent extra "auth.url.key". On start it connects
 * an AuthHelper and launches the sign-in screen once. A successful result invalidates the helper's
 * session, then a background task passes the result and URL to processResult. The activity
 * finishes when the URL is missing or once request 100 returns, and the helper is disconnected in
 * onStop.
 */
package org.zenvovel.network.auth;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import java.io.PrintStream;

import auth.AuthHelper;
import concurrent.BackgroundTask;
import result.SignInResult;
import signin.SignIn;

public class AuthNotificationActivity extends AppCompatActivity {
	private volatile AuthHelper authHelper;
	private String authUrl;
	private boolean signInStarted;

	@Override
	protected void onStart() {
		super.onStart();
		try {
			authUrl = getIntent().getStringExtra("auth.url.key");
		} catch (Throwable ignored) {
		}
		// Without a URL there is nothing to sign in for, so the activity closes at once.
		if (authUrl == null) {
			finish();
			return;
		}
		final AuthHelper ah = getAuthHelper();
		ah.connect();
		// Request code 100 is matched in onActivityResult. The sign-in screen is started once: on
		// the way back, onStart runs again before onActivityResult.
		if (!signInStarted) {
			signInStarted = true;
			startActivityForResult(SignIn.API.signInIntent(ah.client()), 100);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
			case 100:
				// A null result intent skips handling, but the activity still finishes.
				if (data != null) {
					handleResult(SignIn.API.resultFromIntent(data));
				}
				finish();
				break;
			default:
				super.onActivityResult(requestCode, resultCode, data);
		}
	}

	private AuthHelper getAuthHelper() {
		// Created lazily and then reused, so onStart and onStop work on the same helper.
		if (this.authHelper == null) {
			this.authHelper = new AuthHelper(this);
		}
		return this.authHelper;
	}

	@Override
	protected void onStop() {
		getAuthHelper().disconnect();
		super.onStop();
	}

	private void handleResult(final SignInResult result) {
		if (result != null && result.isSuccess()) {
			// The session is invalidated on the calling thread before background processing
			// starts.
			getAuthHelper().session().invalidate();
			new BackgroundTask() {
				@Override
				protected Void doInBackground() {
					// Any exception from processResult ends the task quietly; the second log line
					// prints only if processing returns.
					try {
						PrintStream s = System.err;
						s.println("ATDE RTE with " + authUrl);
						getAuthHelper().processResult(result, authUrl);
						s.println("ATDE RTE 2 with " + authUrl);
					} catch (Throwable ignored) {
					}
					return null;
				}
			}.start();
		}
	}
}
