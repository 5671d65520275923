/*
 * Splash screen whose Timer fires every 10 ms. Each tick increments the static idx and sends it as
 * the message code to a LogoHandler bound to this activity.
 */
package com.example.justinfo;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

import com.example.justinfo.handler.LogoHandler;

import java.util.Timer;
import java.util.TimerTask;

public class LogoActivity extends Activity {

	public Timer timer = null;
	/**
	 * Static, so the count keeps growing across instances of this activity in the same process.
	 */
	static int idx = 0;
	private Handler process = new LogoHandler(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.logo);
		// 每隔0.01秒发送一次消息
		timer = new Timer();
		timer.schedule(new TimerTask() {
			public void run() {
				idx += 1;
				process.sendEmptyMessage(idx);
			}
		}, 0, 10);
	}
}
