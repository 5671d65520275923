/*
 * Reads the schedule list for two students and checks the per-period maps behind it. There are
 * seven rows keyed by period; each day key holds course name, room and weeks, and a free day gives
 * null.
 */
package com.example.justinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.widget.ListAdapter;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ScheduleTest {

	@Test
	@SuppressWarnings("unchecked")
	public void listsSevenPeriodsWithEachCourseInItsDay() throws Exception {
		Schedule schedule = StandIn.open(Schedule.class, StandIn.ZHANG, StandIn.ZHANG_PASSWORD);
		ListAdapter periods = ((ListView) schedule.findViewById(R.id.listviewSchedule)).getAdapter();
		assertEquals(7, periods.getCount());
		Map<String, String> first = (Map<String, String>) periods.getItem(0);
		assertEquals("第1节", first.get("pitchnumber"));
		// Name, room and week range come in that order, with an empty line between name and room
		// and a tab after each week range.
		assertEquals("高等数学(限60人)\n\n教1-201\n第2~17周\t", first.get("mon"));
		assertNull(first.get("tue"));
		assertEquals("体育(四)(限30人)\n\n体育馆\n第2~17周\t", ((Map<String, String>) periods.getItem(2)).get("fri"));
		// two courses of one slot are shown together, the earlier first
		assertEquals("大学物理实验\n电路分析(限30人)\n(限40人)\n\n实验楼401\n教3-102\n第2~9周\t\n第11~17周\t",
				((Map<String, String>) periods.getItem(4)).get("wed"));
	}

	@Test
	@SuppressWarnings("unchecked")
	public void weeksThatReachTheLastWeekAreShown() throws Exception {
		Schedule schedule = StandIn.open(Schedule.class, StandIn.LI, StandIn.LI_PASSWORD);
		ListAdapter periods = ((ListView) schedule.findViewById(R.id.listviewSchedule)).getAdapter();
		Map<String, String> third = (Map<String, String>) periods.getItem(2);
		// Two week ranges of one course follow each other on one line, each closed by a tab.
		assertEquals("数据结构(限60人)\n\n教1-305\n第2~3周\t第19周\t", third.get("mon"));
		assertEquals("离散数学(限60人)\n\n教1-305\n第17~19周\t", third.get("tue"));
	}
}
