/*
 * Test helpers that share one server and one session. start launches SchoolServer once on a free
 * loopback port and points justinfo.server at it, and login calls Network.init against it.
 * idleUntil pumps the main looper until a condition holds. open chains these to build a screen and
 * return it once its latest dialog is closed.
 */
package com.example.justinfo;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.example.justinfo.http.Network;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.net.ServerSocket;
import java.util.function.BooleanSupplier;

/** Starts the stand-in school server of stubs/ once for the test JVM and waits for the app's worker threads. */
final class StandIn {
	static final String ZHANG = "202301001", ZHANG_PASSWORD = "zs123456";
	static final String LI = "202301002", LI_PASSWORD = "ls654321";

	static void start() throws Exception {
		// The property also serves as the started-once flag: once set, later calls reuse the
		// running server.
		if (System.getProperty("justinfo.server") == null) {
			int port;
			// Binding port 0 lets the system choose a free port, which is closed again before the
			// server binds it.
			try (ServerSocket socket = new ServerSocket(0)) {
				port = socket.getLocalPort();
			}
			// SchoolServer stands in the unnamed package, so it is reached by name
			Class.forName("SchoolServer").getMethod("main", String[].class)
					.invoke(null, (Object) new String[] { String.valueOf(port) });
			System.setProperty("justinfo.server", "http://localhost:" + port + "/");
		}
	}

	static Network login(String username, String password) throws Exception {
		start();
		return Network.init(username, password);
	}

	/** Runs the main looper until done holds, for at most five seconds. */
	static void idleUntil(BooleanSupplier done) throws InterruptedException {
		// 500 rounds of a 10 ms sleep plus an idle give the five-second limit; the assert below
		// fails the test if done still doesn't hold.
		for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(done.getAsBoolean());
	}

	/** Logs in, starts the screen and waits until its worker has posted its result and dismissed its progress dialog. */
	static <T extends Activity> T open(Class<T> screen, String username, String password) throws Exception {
		login(username, password);
		T activity = Robolectric.buildActivity(screen).setup().get();
		// Needs the screen to have shown at least one dialog, because getLatestDialog is
		// dereferenced directly.
		idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
		return activity;
	}
}
