/*
 * Exercises the score inquiry menu and both score lists it leads to. Each list title carries the
 * row count in brackets, and each row map holds course name and score. Tapping a row opens a
 * dialog whose six fields are read in a fixed order. A failed login leaves the title empty and the
 * list without an adapter.
 */
package com.example.justinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ScoreTest {

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** Taps a row of the list and reads the details dialog: name, credit, score, time, xh, no. */
	private static String details(ListView lv, int position) {
		// The row view is built from a null convertView and handed over directly, with the
		// position doubling as id.
		lv.performItemClick(lv.getAdapter().getView(position, null, lv), position, position);
		// The latest dialog is taken to be the one this tap opened, so nothing else may open a
		// dialog in between.
		Dialog dialog = ShadowDialog.getLatestDialog();
		StringBuilder shown = new StringBuilder();
		for (int id : new int[] { R.id.course_info_name, R.id.course_info_credit, R.id.course_info_score,
				R.id.course_info_time, R.id.course_info_xh, R.id.course_info_no }) {
			shown.append(((TextView) dialog.findViewById(id)).getText()).append('|');
		}
		return shown.toString();
	}

	@SuppressWarnings("unchecked")
	private static String row(ListView lv, int position) {
		Map<String, String> row = (Map<String, String>) lv.getAdapter().getItem(position);
		// A missing key prints as null, so a row without a score would read e.g. "name null".
		return row.get("course_name") + " " + row.get("course_score");
	}

	@Test
	public void menuOpensBothScoreLists() {
		ScoreInquire menu = Robolectric.setupActivity(ScoreInquire.class);
		menu.findViewById(R.id.first).performClick();
		assertEquals(CurrentScore.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
		menu.findViewById(R.id.second).performClick();
		assertEquals(OlderScore.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
	}

	/** Opens a score list and checks its title. */
	private static ListView scores(Class<? extends Activity> screen, String password, String title) throws Exception {
		Activity activity = StandIn.open(screen, StandIn.ZHANG, password);
		assertEquals(title, text(activity, R.id.tv));
		return (ListView) activity.findViewById(R.id.lv);
	}

	@Test
	public void currentScoreListsThisTermAndShowsDetails() throws Exception {
		ListView lv = scores(CurrentScore.class, StandIn.ZHANG_PASSWORD, "本学期成绩(3)");
		assertEquals(3, lv.getAdapter().getCount());
		assertEquals("高等数学 92", row(lv, 0));
		assertEquals("体育(四) 优", row(lv, 1));
		assertEquals("大学英语四级|0|520|2025-2026-2|01|CET4-710|", details(lv, 2));
	}

	@Test
	public void olderScoreListsPassedCoursesAndShowsDetails() throws Exception {
		ListView lv = scores(OlderScore.class, StandIn.ZHANG_PASSWORD, "已修课程(5)");
		assertEquals(5, lv.getAdapter().getCount());
		assertEquals("线性代数 良", row(lv, 0));
		// A course with no score shows a single space in the dialog's score field.
		assertEquals("形势与政策|1| |2025-2026-1|03|S0101|", details(lv, 4));
	}

	@Test
	public void withoutSessionNoListIsShown() throws Exception {
		// Without a session the screen never sets an adapter, so getAdapter gives null rather than
		// an empty list.
		assertNull(scores(CurrentScore.class, "wrong", "").getAdapter());
	}
}
