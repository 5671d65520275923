/*
 * Checks the splash screen. It shows its title text at once and starts nothing. Once the main
 * looper has run long enough for the static counter idx to pass 100, it finishes itself and starts
 * LoginActivity, whose form is visible and loading view hidden.
 */
package com.example.justinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LogoActivityTest {

	@Test
	public void splashOpensLoginAfterHundredTicks() throws Exception {
		LogoActivity logo = Robolectric.setupActivity(LogoActivity.class);
		assertEquals("JustInfo", ((TextView) ((ViewGroup) logo
				.findViewById(android.R.id.content)).getChildAt(0)).getText().toString());
		assertNull(shadowOf(logo).peekNextStartedActivity());

		// Pumps the looper through StandIn.idleUntil, which fails the test if nothing has been
		// started within five seconds.
		StandIn.idleUntil(() -> shadowOf(logo).peekNextStartedActivity() != null);
		assertTrue(LogoActivity.idx > 100);
		assertTrue(logo.isFinishing());
		Intent next = shadowOf(logo).getNextStartedActivity();
		assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());

		LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
		assertEquals(View.VISIBLE, login.findViewById(R.id.form).getVisibility());
		assertEquals(View.GONE, login.findViewById(R.id.loading).getVisibility());
	}
}
