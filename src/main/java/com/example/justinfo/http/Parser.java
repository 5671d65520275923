/*
 * Turns HTML table pages into lists of maps keyed by column name. Grade pages are cut into cell
 * texts by getList, then grouped into rows of 11 cells (parseCurrent) or 9 cells (parseOlder), and
 * each row count is kept in a static field. The timetable page is split into table rows by
 * getScheduleList, each row becomes a CourseInfo placed in a 7×7 grid, and parseSchedule reads
 * that grid out as one map per period. Each public parse method returns null for null input.
 */
package com.example.justinfo.http;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Parser {
	/**
	 * Row count from the latest parseCurrent call; static, so every caller sees the same value.
	 */
	public static int currentCount = 0;
	/**
	 * Row count from the latest parseOlder call, shared the same way.
	 */
	public static int olderCount = 0;
	private static ArrayList<String> getList(String html) {
		// The group (6|20|4)0 matches cells of width 60, 200 or 40; the replaces below strip those
		// opening tags, the closing tags and &nbsp;, leaving each cell's text in page order.
		Pattern pattern = Pattern.compile("<td width=\"(6|20|4)0\" height=\"20\" class=td_biaogexian><p align=\"center\">(.*?)</p></td>",
						Pattern.DOTALL);
		Matcher matcher = pattern.matcher(html);
		ArrayList<String> list = new ArrayList<String>();
		while (matcher.find()) {
			String re = matcher.group()
					.replace(
							"<td width=\"60\" height=\"20\" class=td_biaogexian><p align=\"center\">",
							"")
					.replace(
							"<td width=\"200\" height=\"20\" class=td_biaogexian><p align=\"center\">",
							"")
					.replace(
							"<td width=\"40\" height=\"20\" class=td_biaogexian><p align=\"center\">",
							"")
					.replace("</p></td>", "")
					.replace("&nbsp;", "");
			list.add(re);
		}
		return list;
	}

	/**
	 * One timetable slot; when several courses share a slot, each field holds their values joined
	 * by newlines, oldest first.
	 */
	public static final class CourseInfo {
		public String name;
		public String limit;
		public String id;
		public String num;
		public String property;
		public String type;
		public String place;
		public String time;
		public String week;

	}

	private static CourseInfo[][] getScheduleList(String html) {
		// The marker is 13 characters long, so +14 starts the slice one character past its end; if
		// the marker is missing, indexOf gives -1 and the slice starts at offset 13.
		int offerStart = html.indexOf("上课周次</p></td>") + 14;
		int offerEnd = html.indexOf("</table>", offerStart);
		html = html.substring(offerStart, offerEnd);
		Pattern pattern = Pattern.compile("<TR>.*?</TR>", Pattern.DOTALL);
		Matcher matcher = pattern.matcher(html);
		// Indexed by the two numbers of the time field minus one; parseSchedule reads the first
		// index as the weekday and the second as the period, so "2-3" lands in [1][2], Tuesday,
		// period 3.
		CourseInfo[][] courseInfo = new CourseInfo[7][7];
		CourseInfo courseUnit;
		while (matcher.find()) {
			String re = matcher.group();
			re = re
					.replaceAll(
							"<td width=\"112\" height=\"20\" class=td_biaogexian><p align=\"center\">",
							"");
			re = re.replaceAll("&nbsp;</p></td>", "");
			re = re.replaceAll("<FONT COLOR=\"#FF0000\">", "");
			re = re.replaceAll("</FONT>", "");
			// item[0] is whatever precedes the first field line; a row with fewer than ten lines
			// makes the reads below throw.
			String[] item = re.split("\n");
			courseUnit = new CourseInfo();
			
			
			courseUnit.name = item[1];
			courseUnit.limit = item[2];
			courseUnit.id = item[3];
			courseUnit.num = item[4];
			courseUnit.property = item[5];
			courseUnit.type = item[6];
			courseUnit.place = item[7];
			courseUnit.time = item[8];
			courseUnit.week = item[9];

			// Turn the week bitmap ('1' = class that week) into readable week ranges
			String weekSpecial = "";
			// A '0' is added so that a range that runs to the last week is closed too.
			char[] weekArray = (courseUnit.week + "0").toCharArray();
			// Example: week "0111010" becomes "01110100"; index 1 opens "第2~", the '0' at index 4
			// closes it with "4周", the lone '1' at index 5 adds "第6周", giving "第2~4周\t第6周\t". The
			// trailing '0' also keeps weekArray[i + 1] in range, since i + 1 is only read after a
			// '1'.
			int flag = 0;
			for (int i = 0; i < weekArray.length; i++) {
				if ((flag == 0) && (weekArray[i] == '1') && (weekArray[i + 1] != '0')) {
					weekSpecial += "第" + (++i) + "~";
					flag = 1;
				}
				if ((flag == 0) && (weekArray[i] == '1') && (weekArray[i + 1] == '0')) {
					weekSpecial += "第" + (++i) + "周"+'\t';
					flag = 0;
				}
				if ((flag == 1) && (weekArray[i] == '0')) {
					weekSpecial += (i) + "周" + "\t";
					flag = 0;
				}
			}
			courseUnit.week = weekSpecial;
			
			String[] times = courseUnit.time.split("-");
			int timeStart = Integer.parseInt(times[0]);
			int timeEnd = Integer.parseInt(times[1]);
			// A second course in an occupied slot is merged: each field becomes the old value, a
			// newline, then the new value.
			if (courseInfo[timeStart - 1][timeEnd - 1] != null) {
				courseUnit.name = courseInfo[timeStart - 1][timeEnd - 1].name + '\n' + courseUnit.name;
				courseUnit.limit = courseInfo[timeStart - 1][timeEnd - 1].limit + '\n' + courseUnit.limit;
				courseUnit.id = courseInfo[timeStart - 1][timeEnd - 1].id + '\n' + courseUnit.id;
				courseUnit.num = courseInfo[timeStart - 1][timeEnd - 1].num + '\n' + courseUnit.num;
				courseUnit.place = courseInfo[timeStart - 1][timeEnd - 1].place + '\n' + courseUnit.place;
				courseUnit.property = courseInfo[timeStart - 1][timeEnd - 1].property + '\n' + courseUnit.property;
				courseUnit.time = courseInfo[timeStart - 1][timeEnd - 1].time + '\n' + courseUnit.time;
				courseUnit.type = courseInfo[timeStart - 1][timeEnd - 1].type + '\n' + courseUnit.type;
				courseUnit.week = courseInfo[timeStart - 1][timeEnd - 1].week + '\n' + courseUnit.week;
				courseInfo[timeStart - 1][timeEnd - 1] = courseUnit;
			}
			// After the merge above the slot is non-null, so this only fills a slot that was
			// empty.
			if (courseInfo[timeStart - 1][timeEnd - 1] == null) {
				courseInfo[timeStart - 1][timeEnd - 1] = courseUnit;
			}
		}
		return courseInfo;
	}

	/**
	 * Returns the text of every 112-wide cell; &nbsp; is kept here.
	 */
	public static ArrayList<String> getExpulsionList(String html) {
		// Same cell extraction as getList but for 112-wide cells only.
		Pattern pattern = Pattern.compile(
				"<td width=\"112\" height=\"20\" class=td_biaogexian><p align=\"center\">(.*?)</p></td>",
				Pattern.DOTALL);
		Matcher matcher = pattern.matcher(html);
		ArrayList<String> list = new ArrayList<String>();
		while (matcher.find()) {
			String re =
			matcher.group()
					.replace(
							"<td width=\"112\" height=\"20\" class=td_biaogexian><p align=\"center\">",
							"").replace("</p></td>", "");
			list.add(re);
		}
		return list;
	}

	public static ArrayList<HashMap<String, String>> parseCurrent(String grade) {
		ArrayList<HashMap<String, String>> gradeCurrent = null;
		if (grade != null) {
			ArrayList<String> cells = getList(grade);
			gradeCurrent = new ArrayList<HashMap<String, String>>();
			int cellCount = cells.size();
			// Each row is 11 cells; cell 0 is skipped and cell 7 becomes course_attribute, so 22
			// cells yield two maps and currentCount 2. A cell count that is not a multiple of 11
			// makes get throw.
			for (int i = 0; i < cellCount; i += 11) {
				HashMap<String, String> map = new HashMap<String, String>();
				map.put("course_no", cells.get(i + 1));
				map.put("course_name", cells.get(i + 2));
				map.put("course_xh", cells.get(i + 3));
				map.put("course_credit", cells.get(i + 4));
				map.put("course_time", cells.get(i + 5));
				map.put("course_score", cells.get(i + 6));
				map.put("course_replace", cells.get(i + 8));
				map.put("course_type", cells.get(i + 9));
				map.put("course_note", cells.get(i + 10));
				// "no" marks rows from parseCurrent; parseOlder sets "yes".
				map.put("course_flag", "no");
				map.put("course_attribute", cells.get(i + 7));
				gradeCurrent.add(map);
			}
			currentCount = gradeCurrent.size();
			return gradeCurrent;
		} else
			return gradeCurrent;
	}

	public static ArrayList<HashMap<String, String>> parseOlder(String grade) {
		ArrayList<HashMap<String, String>> gradeOlder = null;
		if (grade != null) {
			ArrayList<String> cells = getList(grade);
			gradeOlder = new ArrayList<HashMap<String, String>>();
			int cellCount = cells.size();
			// Each row is 9 cells, all used; these rows carry an empty course_attribute.
			for (int i = 0; i < cellCount; i += 9) {
				HashMap<String, String> map = new HashMap<String, String>();
				map.put("course_no", cells.get(i));
				map.put("course_name", cells.get(i + 1));
				map.put("course_xh", cells.get(i + 2));
				map.put("course_credit", cells.get(i + 3));
				map.put("course_time", cells.get(i + 4));
				map.put("course_score", cells.get(i + 5));
				map.put("course_replace", cells.get(i + 6));
				map.put("course_type", cells.get(i + 7));
				map.put("course_note", cells.get(i + 8));
				map.put("course_flag", "yes");
				map.put("course_attribute", "");
				gradeOlder.add(map);
			}
			olderCount = gradeOlder.size();
			return gradeOlder;
		} else
			return gradeOlder;
	}

	public static ArrayList<HashMap<String, String>> parseSchedule(
			String schedules) {
		ArrayList<HashMap<String, String>> scheduleList = null;
		if (schedules != null) {
			CourseInfo[][] scheduleArray = getScheduleList(schedules);
			scheduleList = new ArrayList<HashMap<String, String>>();
			String day;
			// Outer index j is the period and inner index i the weekday, so the grid is read
			// transposed: one map per period, holding a key only for days with a course.
			for (int j = 0; j < scheduleArray.length; j++) {
				HashMap<String, String> map = new HashMap<String, String>();
				for (int i = 0; i < scheduleArray[j].length; i++) {
					if (scheduleArray[i][j] != null) {
						day = "";
						switch (i + 1) {
						case 1:
							day = "mon";
							break;
						case 2:
							day = "tue";
							break;
						case 3:
							day = "wed";
							break;
						case 4:
							day = "thu";
							break;
						case 5:
							day = "fri";
							break;
						case 6:
							day = "sat";
							break;
						case 7:
							day = "sun";
							break;
						default:
							break;
						}
						// Name and limit run together, then a blank line, the place, and the week
						// ranges.
						map.put(day, scheduleArray[i][j].name
								+ scheduleArray[i][j].limit + "\n\n"
								+ scheduleArray[i][j].place + "\n"
								+ scheduleArray[i][j].week);
					}
				}
				// Row label for the period, e.g. j = 0 gives "第1节".
				map.put("pitchnumber", "第" + (j + 1) + "节");
				scheduleList.add(map);
			}
			return scheduleList;
		} else
			return scheduleList;
	}
}
