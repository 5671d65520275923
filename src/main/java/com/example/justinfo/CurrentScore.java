/*
 * Shows the current term's course scores in a list. A worker thread fetches the "currentScore"
 * page through the shared Network instance and parses it into row maps. It then posts back to the
 * UI thread to bind the rows and install a tap handler. The worker and the posted runnable share
 * the arrayList and flag fields, and the post happens only after the fetch has assigned them.
 * Tapping a row opens a dialog filled from that row's map.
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

/**
 * Function:本学期成绩
 */
public class CurrentScore extends Activity {
	private ListView lv;
	private TextView tv;
	private Handler mHandler = new Handler();
	private ProgressDialog mProgressDialog = null;
	/**
	 * Cleared by the worker when fetching or parsing throws. While it is false, the posted
	 * runnable binds nothing, so the list stays empty and only the progress dialog closes.
	 */
	private boolean flag = true;
	/**
	 * Each map is one course row. The adapter reads the "course_name" and "course_score" keys, and
	 * the detail dialog reads the credit, time, xh and no keys from the same map.
	 */
	private ArrayList<HashMap<String, String>> arrayList = null;
	private SimpleAdapter mSimpleAdapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.score);

		lv = (ListView) findViewById(R.id.lv);
		tv = (TextView) findViewById(R.id.tv);

		mProgressDialog = ProgressDialog.show(CurrentScore.this, "请等待",
				"获取数据中，请稍等....", true);

		// Start lengthy operation in a background thread
		new Thread(new Runnable() {
			public void run() {
				try {
					Network m_network = Network.getInstance();
					arrayList = Parser.parseCurrent(m_network
							.getInfo("currentScore"));
				} catch (Exception e) {
					flag = false;
				}

				mHandler.post(new Runnable() {
					public void run() {
						if (flag) {
							mSimpleAdapter = new SimpleAdapter(
									CurrentScore.this, arrayList,
									R.layout.score_menu, new String[] {
											"course_name", "course_score" },
									new int[] { R.id.course_name,
											R.id.course_score });
							// The count in the header comes from the static Parser.currentCount,
							// which the parse call sets, not from the size of arrayList.
							tv.setText("本学期成绩(" + Parser.currentCount + ")");
							lv.setAdapter(mSimpleAdapter);
							lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

								@Override
								public void onItemClick(AdapterView<?> arg0,
										View arg1, int arg2, long arg3) {
									final Dialog dialog = new Dialog(
											CurrentScore.this, R.style.dialog);
									dialog
											.setContentView(R.layout.score_info);
									// getItem returns the map the adapter was built from, so
									// position arg2 leads straight back to the parsed row and its
									// extra keys.
									HashMap<String, String> mHashMap = (HashMap<String, String>)mSimpleAdapter
											.getItem(arg2);
									((TextView)dialog.findViewById(R.id.course_info_name)).setText(mHashMap.get("course_name"));
									((TextView)dialog.findViewById(R.id.course_info_credit)).setText(mHashMap.get("course_credit"));
									((TextView)dialog.findViewById(R.id.course_info_score)).setText(mHashMap.get("course_score"));
									((TextView)dialog.findViewById(R.id.course_info_time)).setText(mHashMap.get("course_time"));
									((TextView)dialog.findViewById(R.id.course_info_xh)).setText(mHashMap.get("course_xh"));
									((TextView)dialog.findViewById(R.id.course_info_no)).setText(mHashMap.get("course_no"));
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
