/*
 * Checks the profile tab after a login through StandIn. It checks the shown name and the toast
 * each later row gives, and that the first row opens MyInfoActivity with every record field
 * filled. It also checks that a failed login leaves the name empty and the rows without click
 * listeners.
 */
package com.example.justinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ExpulsionTest {

	/**
	 * Trims the shown text, so spaces around a field value don't fail the comparisons.
	 */
	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString().trim();
	}

	@Test
	public void showsTheNameAndTheRowsToasts() throws Exception {
		Expulsion me = StandIn.open(Expulsion.class, StandIn.ZHANG, StandIn.ZHANG_PASSWORD);
		assertEquals("张三", text(me, R.id.mainname));
		int[] rows = { R.id.me_02, R.id.me_03, R.id.me_04, R.id.me_05, R.id.me_06 };
		String[] toasts = { "开发中,敬请期待", "开发中,敬请期待", "开发中,敬请期待", "当前版本为最新版本!", "科大学子必备神器  by samwood" };
		for (int i = 0; i < rows.length; i++) {
			me.findViewById(rows[i]).performClick();
			assertEquals(toasts[i], ShadowToast.getTextOfLatestToast());
		}
	}

	@Test
	public void firstRowOpensTheStudentRecord() throws Exception {
		Expulsion me = StandIn.open(Expulsion.class, StandIn.ZHANG, StandIn.ZHANG_PASSWORD);
		me.findViewById(R.id.me_01).performClick();
		Intent intent = shadowOf(me).getNextStartedActivity();
		// The intent the first row started is replayed by hand, since Robolectric records started
		// activities instead of launching them.
		MyInfoActivity info = Robolectric.buildActivity(MyInfoActivity.class, intent).setup().get();
		int[] fields = { R.id.mainname, R.id.xm, R.id.xh, R.id.xb, R.id.mz, R.id.zzmm, R.id.xy, R.id.bj, R.id.zy, R.id.kq };
		String[] record = { "张三", "张三", "202301001", "男", "汉族", "共青团员", "计算机学院", "计科2301", "计算机科学与技术", "江苏" };
		for (int i = 0; i < fields.length; i++) {
			assertEquals(record[i], text(info, fields[i]));
		}
	}

	@Test
	public void withoutSessionNoNameAndNoRows() throws Exception {
		Expulsion me = StandIn.open(Expulsion.class, StandIn.ZHANG, "wrong");
		assertEquals("", text(me, R.id.mainname));
		// performClick returns false when the view has no click listener, so this shows the row
		// was never wired up.
		assertFalse(me.findViewById(R.id.me_01).performClick());
	}
}
