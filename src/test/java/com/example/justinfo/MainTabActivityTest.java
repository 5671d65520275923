/*
 * Starts the tab screen, which opens on the score inquiry tab, and clicks each radio button in
 * turn. After each click it checks that the current tab tag changed and that the tab's content
 * intent targets the expected activity.
 */
package com.example.justinfo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TabHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainTabActivityTest {

	@Test
	public void radioButtonsSwitchTheTabs() {
		MainTabActivity tabs = Robolectric.setupActivity(MainTabActivity.class);
		TabHost tabHost = tabs.getTabHost();
		assertEquals("成绩查询", tabHost.getCurrentTabTag());
		int[] buttons = { R.id.main_tab_myExam, R.id.main_tab_message, R.id.main_tab_settings, R.id.main_tab_addExam };
		String[] tags = { "成绩分析", "课程表", "我", "成绩查询" };
		Class<?>[] screens = { ScoreAnalysis.class, Schedule.class, Expulsion.class, ScoreInquire.class };
		// The last button leads back to the starting tab, so switching back is checked too.
		for (int i = 0; i < buttons.length; i++) {
			tabs.findViewById(buttons[i]).performClick();
			assertEquals(tags[i], tabHost.getCurrentTabTag());
			assertEquals(screens[i].getName(), shadowOf(shadowOf(tabHost).getSpecByTag(tags[i]))
					.getContentAsIntent().getComponent().getClassName());
		}
	}
}
