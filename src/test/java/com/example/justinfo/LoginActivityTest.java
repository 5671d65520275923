/*
 * Drives the login form against the server StandIn starts, and checks three outcomes. The right
 * password opens MainTabActivity, and the credentials come back on the next launch only if the
 * save box was ticked. An empty field is refused with a toast, and a wrong password toasts an
 * error, hides the loading view and starts nothing.
 */
package com.example.justinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

	/** Fills the login form, submits it and waits for the answer. */
	private LoginActivity submit(String username, String password, boolean save) throws Exception {
		StandIn.start();
		LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
		((EditText) login.findViewById(R.id.username)).setText(username);
		((EditText) login.findViewById(R.id.password)).setText(password);
		((CheckBox) login.findViewById(R.id.savePassword)).setChecked(save);
		login.findViewById(R.id.form_submit).performClick();
		// The answer arrives later, so the looper is pumped until the form is visible again
		// (refusal or failure) or a next activity has been queued (success).
		StandIn.idleUntil(() -> login.findViewById(R.id.form).getVisibility() == View.VISIBLE
				|| shadowOf(login).peekNextStartedActivity() != null);
		return login;
	}

	private static String text(LoginActivity login, int id) {
		return ((EditText) login.findViewById(id)).getText().toString();
	}

	@Test
	public void rightPasswordOpensTabsAndIsRememberedOnlyWhenTicked() throws Exception {
		LoginActivity login = submit(StandIn.ZHANG, StandIn.ZHANG_PASSWORD, true);
		Intent next = shadowOf(login).getNextStartedActivity();
		assertEquals(MainTabActivity.class.getName(), next.getComponent().getClassName());

		// A fresh activity reads back what the previous submit stored, so these steps must keep
		// their order.
		LoginActivity again = Robolectric.setupActivity(LoginActivity.class);
		assertEquals(StandIn.ZHANG, text(again, R.id.username));
		assertEquals(StandIn.ZHANG_PASSWORD, text(again, R.id.password));

		// A second login with the box unticked must wipe what the first one saved; the fresh
		// screen below then shows empty fields and an unticked box.
		submit(StandIn.LI, StandIn.LI_PASSWORD, false);
		LoginActivity cleared = Robolectric.setupActivity(LoginActivity.class);
		assertEquals("", text(cleared, R.id.username));
		assertEquals("", text(cleared, R.id.password));
		assertFalse(((CheckBox) cleared.findViewById(R.id.savePassword)).isChecked());
	}

	@Test
	public void emptyFieldsAreRefused() throws Exception {
		LoginActivity login = submit(StandIn.ZHANG, "", true);
		assertEquals(login.getString(R.string.error_not_null), ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(login).peekNextStartedActivity());
	}

	@Test
	public void wrongPasswordShowsErrorAndBringsFormBack() throws Exception {
		LoginActivity login = submit(StandIn.ZHANG, "wrong", true);
		assertEquals(login.getString(R.string.error_perform), ShadowToast.getTextOfLatestToast());
		assertEquals(View.GONE, login.findViewById(R.id.loading).getVisibility());
		assertNull(shadowOf(login).peekNextStartedActivity());
	}
}
