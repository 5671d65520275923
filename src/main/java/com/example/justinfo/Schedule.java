/*
 * Loads the timetable. onCreate shows a progress dialog, then fetches and parses the "schedule"
 * data on a background thread. It posts back through mhandler to bind the rows to the ListView.
 * The worker and the posted runnable share arrayList, which stays null if the fetch or parse
 * throws, and then no adapter is set.
 */
package com.example.justinfo;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.example.justinfo.http.Network;
import com.example.justinfo.http.Parser;

import java.util.ArrayList;
import java.util.HashMap;

//课表类
public class Schedule extends BaseActivity {
	private ListView lvSchedule;
	private SimpleAdapter mSimpleAdapter;
	private Handler mhandler = new Handler();
	private ProgressDialog mProgressDialog = null;
	/**
	 * Stays null until parsing succeeds; the posted runnable uses null to tell a failed load from
	 * a successful one.
	 */
	private ArrayList<HashMap<String, String>> arrayList = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.schedule);
		lvSchedule = (ListView) findViewById(R.id.listviewSchedule);
		mProgressDialog = ProgressDialog.show(Schedule.this, "请稍等",
				"获取课表中,请等待...", true);

		new Thread(new Runnable() {

			@Override
			public void run() {
				try {
					Network network = Network.getInstance();
					arrayList = Parser.parseSchedule(network
							.getInfo("schedule"));
				} catch (Exception e) {
					// 获取失败时课表数据保持为空
				}
				// Posted even after a failure, so the null check below runs on the UI thread in
				// every case.
				mhandler.post(new Runnable() {

					@Override
					public void run() {
						// 没有数据时不设置适配器
						if (arrayList == null) {
							return;
						}
						// Each row map gives the "pitchnumber" value and one cell for each weekday
						// key from "mon" to "sun", bound in order to the matching ids in
						// schedule_info.
						mSimpleAdapter = new SimpleAdapter(Schedule.this,
								arrayList, R.layout.schedule_info, new String[] {
										"pitchnumber", "mon", "tue", "wed",
										"thu", "fri", "sat", "sun" }, new int[] {
										R.id.pitchnumber, R.id.mon, R.id.tue,
										R.id.wed, R.id.thu, R.id.fri, R.id.sat,
										R.id.sun });
						lvSchedule.setAdapter(mSimpleAdapter);
					}
				});
				mProgressDialog.dismiss();
			}
		}).start();

	}
}
