/*
 * Home grid of six icons and labels, where the tapped position picks the activity to open with a
 * fade transition. The options menu offers a help dialog and an exit. The back key asks for
 * confirmation before finishing. onDestroy ends the whole process once the activity is finishing,
 * so both exit routes shut the app down instead of returning to an earlier screen.
 */
package com.example.justinfo;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

public class MainActivity extends Activity {

	private GridView gridview;

	/**
	 * Parallel to items: icon i is drawn with label i, and the click switch relies on the same
	 * order, so the arrays and the switch must change together.
	 */
	private int icons[] = { R.drawable.desktop_message,
			R.drawable.desktop_newblog, R.drawable.desktop_newsfeed,
			R.drawable.desktop_notice, R.drawable.desktop_profile,
			R.drawable.desktop_status };

	/**
	 * Positions 0 to 5 map in order to CurrentScore, OlderScore, Schedule, ScoreAnalysis,
	 * Expulsion and about in the click switch below.
	 */
	private String[] items = { "本学期成绩", "已修课程", "课程表", "成绩分析", "学籍信息",
			"关于" };

	// 菜单项标识
	private static final int MENU_HELP = Menu.FIRST;
	/**
	 * The help item uses Menu.FIRST and the exit item uses the next id, so the two never collide
	 * in onOptionsItemSelected.
	 */
	private static final int MENU_ZX = MENU_HELP + 1;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.homemain);

		MyAdapter adapter = new MyAdapter(this, items, icons);

		gridview = (GridView) findViewById(R.id.gridview);

		gridview.setAdapter(adapter);

		gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				switch (position) {
				case 0:
					Intent intent0 = new Intent();
					intent0.setClass(MainActivity.this, CurrentScore.class);// 跳到某个界面
					MainActivity.this.startActivity(intent0);
					// Build.VERSION.SDK holds the API level as a string, so it is parsed before
					// the comparison. overridePendingTransition exists only from ECLAIR on and
					// must follow startActivity to replace the default animation.
					if (Integer.valueOf(Build.VERSION.SDK).intValue() >= Build.VERSION_CODES.ECLAIR) {
						MainActivity.this.overridePendingTransition(
								android.R.anim.fade_in,
								android.R.anim.fade_out);
					}
					break;
				case 1:
					Intent intent1 = new Intent();
					intent1.setClass(MainActivity.this, OlderScore.class);// 跳到某个界面
					MainActivity.this.startActivity(intent1);
					if (Integer.valueOf(Build.VERSION.SDK).intValue() >= Build.VERSION_CODES.ECLAIR) {
						MainActivity.this.overridePendingTransition(
								android.R.anim.fade_in,
								android.R.anim.fade_out);
					}
					break;
				case 2:
					Intent intent2 = new Intent();
					intent2.setClass(MainActivity.this, Schedule.class);// 跳到某个界面
					MainActivity.this.startActivity(intent2);
					if (Integer.valueOf(Build.VERSION.SDK).intValue() >= Build.VERSION_CODES.ECLAIR) {
						MainActivity.this.overridePendingTransition(
								android.R.anim.fade_in,
								android.R.anim.fade_out);
					}
					break;
				case 3:
					Intent intent3 = new Intent();
					intent3.setClass(MainActivity.this, ScoreAnalysis.class);// 跳到某个界面
					MainActivity.this.startActivity(intent3);
					if (Integer.valueOf(Build.VERSION.SDK).intValue() >= Build.VERSION_CODES.ECLAIR) {
						MainActivity.this.overridePendingTransition(
								android.R.anim.fade_in,
								android.R.anim.fade_out);
					}
					break;
				case 4:
					Intent intent4 = new Intent();
					intent4.setClass(MainActivity.this, Expulsion.class);// 跳到某个界面
					MainActivity.this.startActivity(intent4);
					if (Integer.valueOf(Build.VERSION.SDK).intValue() >= Build.VERSION_CODES.ECLAIR) {
						MainActivity.this.overridePendingTransition(
								android.R.anim.fade_in,
								android.R.anim.fade_out);
					}
					break;
				case 5:
					Intent intent5 = new Intent();
					intent5.setClass(MainActivity.this, about.class);// 跳到某个界面
					MainActivity.this.startActivity(intent5);
					if (Integer.valueOf(Build.VERSION.SDK).intValue() >= Build.VERSION_CODES.ECLAIR) {
						MainActivity.this.overridePendingTransition(
								android.R.anim.fade_in,
								android.R.anim.fade_out);
					}
					break;

				}
			}

		});

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		menu.add(0, MENU_HELP, 1, R.string.menu_help);
		menu.add(0, MENU_ZX, 1, R.string.menu_zx);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == MENU_HELP) {
			Dialog dialog = new Dialog(this);
			dialog.setContentView(R.layout.help);
			dialog.setTitle(R.string.menu_help);
			dialog.show();
		} else if (item.getItemId() == MENU_ZX) {
			// System.exit(0) ends the process, so the return below is reached only for the help
			// item and any other item.
			super.onDestroy();
			System.exit(0);
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * 捕获按键事件
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = false;
		// 判断按键是否为返回按键
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// 如果确认退出则安全退出否则返回true，消费按键
			new AlertDialog.Builder(this).setTitle("退出程序").setMessage(
					"是否确认退出。").setNegativeButton("取消",
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
						}
					}).setPositiveButton("确认",
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog,
								int whichButton) {
							MainActivity.this.finish();
						}
					}).show();
			// Returning true consumes the key, so the activity stays open until the user confirms.
			// The cancel button just closes the dialog.
			result = true;
		} else {
			// 如果不是返回按键则调用父类的方法
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// isFinishing is true after finish() from the back dialog but false when the system
		// destroys the activity for a configuration change. Only a real close therefore ends the
		// process.
		if (isFinishing()) {
			System.exit(0);
		}
	}

}
