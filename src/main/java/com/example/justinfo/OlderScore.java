/*
 * Shows the student's completed courses. onCreate puts up a progress dialog, fetches the
 * "olderScore" data on a background thread and parses it into a list of row maps. It then posts
 * back through mHandler to bind that list to the ListView. The worker thread and the posted
 * runnable share arrayList and flag; any exception leaves the list without an adapter. Tapping a
 * row opens a dialog filled from that row's map.
 */
package com.example.justinfo;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.example.justinfo.http.Network;
import com.example.justinfo.http.Parser;

import java.util.ArrayList;
import java.util.HashMap;

//已修成绩类
public class OlderScore extends Activity {
	private ListView lv;
	private TextView tv;
	/**
	 * Created while the activity is constructed, so runnables posted to it run on the thread that
	 * created the activity, where the views may be updated.
	 */
	private Handler mHandler = new Handler();
	private ProgressDialog mProgressDialog = null;
	/**
	 * Written by the worker thread with the result of Parser.parseOlder and read later by the
	 * runnable posted to mHandler.
	 */
	ArrayList<HashMap<String, String>> arrayList = null;
	/**
	 * Starts true and is cleared only when fetching or parsing throws; the posted runnable checks
	 * it before it uses arrayList.
	 */
	private boolean flag = true;
	SimpleAdapter mSimpleAdapter; // 存放学生已修成绩数据

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.score);
		
		// 初始化控件
		lv = (ListView) findViewById(R.id.lv);
		tv = (TextView) findViewById(R.id.tv);
		mProgressDialog = ProgressDialog.show(OlderScore.this, "请等待",
				"获取数据中，请稍等....", true);
		new Thread(new Runnable() {

			@Override
			public void run() {
				Network network;
				try {
					network = Network.getInstance();
					arrayList = Parser.parseOlder(network
							.getInfo("olderScore"));
				} catch (Exception e1) {
					flag = false;
				}
				// Posted whether or not the fetch succeeded, so flag alone decides whether
				// anything is bound.
				mHandler.post(new Runnable() {
					@Override
					public void run() {
						if(flag){
							// Only the "course_name" and "course_score" values of each row map are
							// shown in a score_menu row; the map's other keys are read only by the
							// detail dialog.
							mSimpleAdapter = new SimpleAdapter(
									OlderScore.this,// 上下文
									arrayList,// 数据来源
									R.layout.score_menu,// 每一行的界面（item）对应的xml文件
									new String[] {// 布局文件中的 两个id
											"course_name",
											"course_score" }, new int[] {
											R.id.course_name, R.id.course_score});
							// 设置数据，更新页面
							tv.setText("已修课程(" + Parser.olderCount + ")");
							lv.setAdapter(mSimpleAdapter);
							// 设置监听器，点击item出现对话框
							lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
								@Override
								public void onItemClick(AdapterView<?> arg0,// The
										// AdapterView
										// where
										// the
										// click
										// happened
										View arg1,// The view within the AdapterView
										// that was clicked
										int arg2,// The position of the view in the
										// adapter
										long arg3// The row id of the item that was
										// clicked
								) {
									Dialog dialog = new Dialog(OlderScore.this,
											R.style.dialog);
									//设置布局文件
									dialog.setContentView(R.layout.score_info);
									// getItem(arg2) returns the map at that position in arrayList,
									// so the dialog shows the tapped row, including keys such as
									// "course_credit" and "course_time" that the list itself does
									// not show.
									HashMap<String, String> map = (HashMap<String, String>)mSimpleAdapter
									.getItem(arg2);
									//获取textview来更新数据
									TextView name = (TextView)dialog.findViewById(R.id.course_info_name);
									name.setText(map.get("course_name"));
									
									TextView credit = (TextView)dialog.findViewById(R.id.course_info_credit);
									credit.setText(map.get("course_credit"));
									
									TextView score = (TextView)dialog.findViewById(R.id.course_info_score);
									score.setText(map.get("course_score"));
									
									TextView time = (TextView)dialog.findViewById(R.id.course_info_time);
									time.setText(map.get("course_time"));
									
									TextView xh = (TextView)dialog.findViewById(R.id.course_info_xh);
									xh.setText(map.get("course_xh"));
									
									TextView no = (TextView)dialog.findViewById(R.id.course_info_no);
									no.setText(map.get("course_no"));
									
									//显示对话框
									dialog.show();
								}
							});
						}
					}
				});
				mProgressDialog.dismiss();
			}
		}).start();
	}
	

}
