/*
 * Computes a student's credit totals, grade-point average, scholarship band and certificate list
 * from course scores, and shows them in six text views. onCreate starts a worker thread that
 * fetches the older and current score lists and merges them. The thread then posts one pass to the
 * main thread, which accumulates totals in the instance fields and writes the results. A progress
 * dialog covers the wait.
 */
package com.example.justinfo;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.text.format.Time;
import android.widget.TextView;

import com.example.justinfo.http.Network;
import com.example.justinfo.http.Parser;

import java.util.ArrayList;
import java.util.HashMap;

public class ScoreAnalysis extends BaseActivity {
	// 学年、绩点、学分、总学分、奖学金、证书
	private TextView xnTv, jdTv, xfTv, zxxfTv, jxjTv, zsTv;
	// 时间相关
	public int year, month, monthday, hour, minute, second;
	// 字符串
	public char namearray[], timearray[], yeararray[], noarray[];
	public String yearstr, creditstr, scorestr, namestr, timestr, nostr; // 分别是年份、学分、分数、课程名称、课程时间、课程编号
	public String names, congra; // 课程名称，和奖学金信息
	public String zs = ""; // 获得的证书信息
	// 课程分数，和学分总和等参数
	public float score, bcredit, bzcredit, qcredit, tcredit = 0, tzcredit = 0,
			qtcredit = 0, tjd = 0, jd = 0;
	// 课程名称的长度
	public int namelong;

	/**
	 * Merged course rows, older ones first; stays null if the first fetch throws, and the loop's
	 * null check then treats that as no courses.
	 */
	private ArrayList<HashMap<String, String>> arrayList = null;

	/**
	 * Created with the activity, so posted work runs on the thread that may touch the views.
	 */
	private Handler mHandler = new Handler();

	private ProgressDialog mProgressDialog = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.scoreanalysis);

		xnTv = (TextView) findViewById(R.id.xn);
		jdTv = (TextView) findViewById(R.id.jd);
		xfTv = (TextView) findViewById(R.id.xf);
		zxxfTv = (TextView) findViewById(R.id.zxxf);
		jxjTv = (TextView) findViewById(R.id.jxj);
		zsTv = (TextView) findViewById(R.id.zs);

		Time t = new Time();// 获得系统时间
		t.setToNow();// 获得系统时间
		year = t.year;
		month = t.month + 1;
		monthday = t.monthDay;
		hour = t.hour;
		minute = t.minute;
		second = t.second;

		yearstr = Integer.toString(year);
		// Digits of the current year as chars, e.g. 2024 gives '2','0','2','4'; the course-time
		// checks compare these chars by their numeric codes.
		yeararray = yearstr.toCharArray();

		mProgressDialog = ProgressDialog.show(ScoreAnalysis.this, "请稍等",
				"成绩分析中，请等待...", true);

		// The network fetch runs off the main thread; any exception is swallowed and the posted
		// pass still runs.
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {

					Network network = Network.getInstance();

					arrayList = Parser.parseOlder(network
							.getInfo("olderScore"));

					arrayList.addAll(Parser.parseCurrent(network
							.getInfo("currentScore")));

				} catch (Exception e) {
				}
				mHandler.post(new Runnable() {
					@Override
					public void run() {
						// 提取成绩，对每门课进行分析
						for (int i = 0; arrayList != null && i < (Parser.olderCount + Parser.currentCount); i++) {
							// The loop bound relies on Parser.olderCount + Parser.currentCount
							// matching the merged list's size.
							HashMap<String, String> map = arrayList.get(i);
							scorestr = map.get("course_score");
							// A score of a single space marks a course with no result, and it adds
							// nothing to any total.
							if (scorestr.equals(" ")) {
								continue;
							} else {
								nostr = map.get("course_no");
								noarray = nostr.toCharArray();
								timestr = map.get("course_time");
								timearray = timestr.toCharArray(); // 提取课程时间
								namestr = map.get("course_name");
								namearray = namestr.toCharArray(); // 提取课程名称
								creditstr = map.get("course_credit");
								// Three copies of the credit: bcredit feeds the shown credit
								// total, bzcredit weights grade points, and qcredit feeds the
								// second total. The checks below zero them independently.
								bcredit = Float.parseFloat(creditstr); // 提取课程学分
								qcredit = Float.parseFloat(creditstr);
								bzcredit = Float.parseFloat(creditstr);
								if ((timearray[1] < yeararray[3] && timearray[2] == '0')
										|| timearray[0] < yeararray[2]) { // 较早学年的课程不计入学分和绩点
									bcredit = 0;
									bzcredit = 0;
								}
								// With year 2024, a time starting "2022" passes the first test and
								// has '2' < '4' - 1, so its credits are zeroed; "2023" with a
								// fifth char '0' is dropped too.
								if (timearray[0] == yeararray[0]
										&& (timearray[2] < yeararray[2]
												|| (timearray[3] < yeararray[3] && timearray[4] == '0')
												|| timearray[3] < (yeararray[3] - 1))) { // 课程时间以完整年份开头时，比较年份的后两位
									bcredit = 0;
									bzcredit = 0;
								}
								namelong = namestr.length();
								if (namearray[0] == '体' && namearray[1] == '育') { // 体育课不计入绩点
									bzcredit = 0;
								}
								if (namelong > 15 && namearray[0] != '毛') { // 名称过长且不以“毛”开头的课程不计学分
									bcredit = 0;
									bzcredit = 0;
									qcredit = 0;
								}
								if (namearray[0] == '普' && namearray[1] == '通'
										&& namearray[2] == '话') { // 普通话不计学分，记为证书
									bcredit = 0;
									bzcredit = 0;
									qcredit = 0;
									zs = zs + namestr + "\n";
								}

								// 以下把等级制成绩统一转换为百分制分数
								if (scorestr.equals("优")) {
									// Each word maps to a fixed percentage; a score that is
									// neither numeric nor one of these words makes the parseFloat
									// below throw.
									scorestr = "95";
								}
								if (scorestr.equals("良")) {
									scorestr = "85";
								}
								if (scorestr.equals("中")) {
									scorestr = "75";
								}
								if (scorestr.equals("及格")) {
									scorestr = "65";
								}

								if (scorestr.equals("通过")) {
									scorestr = "60";
								}
								if (scorestr.equals("良好")) {
									scorestr = "80";
								}
								if (scorestr.equals("优秀")) {
									scorestr = "90";
								}
								// 至此
								score = Float.parseFloat(scorestr);
								tcredit = tcredit + bcredit; // 累加上必修课学分
								tzcredit = tzcredit + bzcredit; // 累加上限修课学分
								qtcredit = qtcredit + qcredit; // 累加上其它学分
								// Each credit earns (score - 50) / 10 points, e.g. 85 on 3 credits
								// adds 3.5 × 3 = 10.5.
								tjd = tjd + (((score - 50) / 10) * bzcredit); // 累加上绩点

								// 提取证书信息
								if (nostr.equals("CET4-710") && score >= 425) {
									zs = zs + namestr + "(" + score + "分)"
											+ '\n';
								}
								if (nostr.equals("CET6-710") && score >= 425) {
									zs = zs + namestr + "(" + score + "分)"
											+ '\n';
								}
								// Course numbers starting with NCRE or COM are listed as
								// certificates whatever the score, as long as it is not blank.
								if (noarray[0] == 'N' && noarray[1] == 'C'
										&& noarray[2] == 'R'
										&& noarray[3] == 'E') {
									zs = zs + namestr + '\n';
								}
								if (noarray[0] == 'C' && noarray[1] == 'O'
										&& noarray[2] == 'M') {
									zs = zs + namestr + '\n';
								}
							}
						}
						if (zs.equals("")) {
							zs = "你还未获得任何证书，加油哈";
						}
						// Weighted average, e.g. 85 on 3 credits and 95 on 2 gives (10.5 + 9) / 5
						// = 3.9. A zero weight skips the division and falls to the last message.
						if (tzcredit == 0) {
							jd = 0;
						} else {
							jd = tjd / tzcredit;
						}
						// Each band includes its lower bound, compared as a float like jd.
						if (jd >= 4) {
							congra = "特等(3000)";
						}
						if (jd >= 3.6f && jd < 4) {
							congra = "一等(2000)";
						}
						if (jd >= 3.2f && jd < 3.6f) {
							congra = "二等(1000)";
						}
						if (jd >= 2.8f && jd < 3.2f) {
							congra = "三等(500)";
						}
						if (jd > 0 && jd < 2.8f) {
							// Shortfall to 2.8, rounded to two places, e.g. jd 2.5 shows 0.3.
							congra = "无，还差" + (Math.round((2.8 - jd) * 100.0) / 100.0);
						}
						if (jd == 0) {
							congra = "该生已休学或未入学";
						}

						// Shown as last year to this year, e.g. "2023~2024".
						xnTv.setText((year - 1) + "~" + year);

						// Rounds to two decimals, e.g. 3.456 shows 3.46.
						jdTv.setText(((double) (Math.round(jd * 100)) / 100)
								+ "");
						xfTv.setText(tcredit + "");
						zxxfTv.setText(qtcredit + "");
						jxjTv.setText(congra + "");
						zsTv.setText(zs + "");
					}
				});
				mProgressDialog.dismiss();
			}
		}).start();

	}
}
