/*
 * Covers the home grid after a login as ZHANG. It checks six cells with text and icon, each click
 * starting its own screen in a fixed order, and the help menu dialog. It also checks the exit
 * confirmation on back, recreation after a configuration change, and the about screen's two texts,
 * which need no login.
 */
package com.example.justinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/**
	 * Each test gets a fresh session before the activity is created, because Network.init replaces
	 * the shared instance.
	 */
	private static MainActivity home() throws Exception {
		StandIn.login(StandIn.ZHANG, StandIn.ZHANG_PASSWORD);
		return Robolectric.setupActivity(MainActivity.class);
	}

	@Test
	public void gridShowsSixItemsThatOpenTheirScreens() throws Exception {
		MainActivity home = home();
		GridView grid = (GridView) home.findViewById(R.id.gridview);
		String[] items = { "本学期成绩", "已修课程", "课程表", "成绩分析", "学籍信息", "关于" };
		Class<?>[] screens = { CurrentScore.class, OlderScore.class, Schedule.class, ScoreAnalysis.class, Expulsion.class, about.class };
		assertEquals(items.length, grid.getAdapter().getCount());
		for (int i = 0; i < items.length; i++) {
			// Each cell is inflated fresh from a null convertView, and the click passes the
			// position as both position and id, matching MyAdapter.getItemId.
			View cell = grid.getAdapter().getView(i, null, grid);
			assertEquals(items[i], ((TextView) cell.findViewById(R.id.text)).getText().toString());
			assertNotNull(((ImageView) cell.findViewById(R.id.icon)).getDrawable());
			grid.performItemClick(cell, i, i);
			// getNextStartedActivity also removes the intent from Robolectric's queue, so each
			// round reads only the screen its own click started.
			assertEquals(screens[i].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
		}
	}

	@Test
	public void helpMenuShowsTheHelpDialog() throws Exception {
		MainActivity home = home();
		shadowOf(home).clickMenuItem(Menu.FIRST);
		Dialog help = ShadowDialog.getLatestDialog();
		assertTrue(help.isShowing());
		assertEquals(home.getString(R.string.menu_help), shadowOf(help).getTitle().toString());
		TextView text = (TextView) ((ViewGroup) help.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals(home.getString(R.string.help1), text.getText().toString());
	}

	@Test
	public void backAsksBeforeExit() throws Exception {
		MainActivity home = home();
		assertTrue(home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("是否确认退出。", shadowOf(ask).getMessage().toString());
		ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Idling the main looper runs anything the positive button's handler posted before
		// isFinishing is read.
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertTrue(home.isFinishing());
	}

	@Test
	public void rotationRecreatesTheHomeScreen() throws Exception {
		StandIn.login(StandIn.ZHANG, StandIn.ZHANG_PASSWORD);
		// recreate destroys and rebuilds the activity as a rotation would, and the grid must still
		// hold its six items afterwards.
		MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().recreate().get();
		assertEquals(6, ((GridView) home.findViewById(R.id.gridview)).getAdapter().getCount());
	}

	@Test
	public void aboutShowsItsTwoTexts() {
		about screen = Robolectric.setupActivity(about.class);
		assertTrue(((TextView) screen.findViewById(R.id.tvabout)).getText().toString().startsWith("江苏科技大学信息系统安卓客户端"));
		assertTrue(((TextView) screen.findViewById(R.id.tvabout2)).getText().toString().startsWith("晨光团队成立于2008年"));
	}
}
