/*
 * Loads the student record on a worker thread and splits the parsed "expulsion" result into a
 * string array. On the UI thread it then shows the name and wires six menu rows. Only the first
 * row opens another screen, passing the whole array to MyInfoActivity. The other rows show toasts.
 * No listener exists until the fetch returns, so taps made before then do nothing.
 */
package com.example.justinfo;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.justinfo.http.Network;
import com.example.justinfo.http.Parser;

/**
 * Function:获取学生信息显示桌面
 */
public class Expulsion extends BaseActivity {
	private ProgressDialog mProgressDialog = null;

	private LinearLayout me_01;
	private LinearLayout me_02;
	private LinearLayout me_03;
	private LinearLayout me_04;
	private LinearLayout me_05;
	private LinearLayout me_06;

	private Handler mHandler = new Handler();
	public TextView mainname;
	public TextView tvexpulsion;
	public TextView tvexpulsion2;
	/**
	 * Stays null when fetching or parsing throws, and the UI runnable treats null as the failure
	 * signal. This screen shows index 1 as the name, and MyInfoActivity reads further fixed
	 * indices from the same array.
	 */
	public String[] expulsion;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.me);
		mainname = (TextView) findViewById(R.id.mainname);

		me_01 = (LinearLayout) findViewById(R.id.me_01);
		me_02 = (LinearLayout) findViewById(R.id.me_02);
		me_03 = (LinearLayout) findViewById(R.id.me_03);
		me_04 = (LinearLayout) findViewById(R.id.me_04);
		me_05 = (LinearLayout) findViewById(R.id.me_05);
		me_06 = (LinearLayout) findViewById(R.id.me_06);

		mProgressDialog = ProgressDialog.show(Expulsion.this, "请稍等", "加载中，请等待...",
				true);

		new Thread(new Runnable() {
			public void run() {
				try {
					Network mNetwork = Network.getInstance();

					// The string form of the parsed result is cut at every comma. A field that
					// contains a comma would therefore shift every later index that MyInfoActivity
					// reads.
					expulsion = Parser
							.getExpulsionList(
									mNetwork.getInfo("expulsion")).toString()
							.split(",");
					// Removes every "[" from field 0 only, so a leading "[123" becomes "123". The
					// later fields are left exactly as the split produced them.
					expulsion[0] = expulsion[0].replace("[", "");
				} catch (Exception e) {
				}
				mHandler.post(new Runnable() {
					public void run() {
						// 获取失败时不显示
						if (expulsion == null) {
							// Returning early leaves every row without a listener and the name
							// blank. The progress dialog is still dismissed after the post.
							return;
						}
						mainname.setText(expulsion[1]);
						me_01.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								Intent intent = new Intent(Expulsion.this,
										MyInfoActivity.class);
								Bundle bundle = new Bundle();
								// This key must match the extra name that MyInfoActivity reads
								// with getStringArrayExtra.
								bundle.putStringArray("expulsion", expulsion);
								intent.putExtras(bundle);
								startActivity(intent);
							}
						});

						me_02.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								Toast.makeText(Expulsion.this, "开发中,敬请期待",
										Toast.LENGTH_LONG).show();
							}
						});

						me_03.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								Toast.makeText(Expulsion.this, "开发中,敬请期待",
										Toast.LENGTH_LONG).show();
							}
						});

						me_04.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								Toast.makeText(Expulsion.this, "开发中,敬请期待",
										Toast.LENGTH_LONG).show();
							}
						});

						me_05.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								Toast.makeText(Expulsion.this, "当前版本为最新版本!",
										Toast.LENGTH_LONG).show();
							}
						});
						
						me_06.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								Toast.makeText(Expulsion.this, "科大学子必备神器  by samwood",
										Toast.LENGTH_LONG).show();
							}
						});

					}
				});
				mProgressDialog.dismiss();
			}
		}).start();
	}
}
