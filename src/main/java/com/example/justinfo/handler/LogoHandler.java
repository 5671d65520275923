/*
 * Reacts to messages sent to the splash screen: once msg.what exceeds 100 it cancels that screen's
 * timer, starts the login screen and finishes the splash screen.
 */
package com.example.justinfo.handler;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Message;

import com.example.justinfo.LoginActivity;
import com.example.justinfo.LogoActivity;
import com.example.justinfo.R;

public class LogoHandler extends Handler {
	private Activity activity;
	public LogoHandler(Activity activity){
		this.activity = activity;
	}
	public void handleMessage(Message msg) {
		if (msg.what > 100) {
			// The activity must be a LogoActivity, or this cast throws.
			if (((LogoActivity) activity).timer != null) {
				((LogoActivity) activity).timer.cancel();
			}
			Intent intent = new Intent();
			intent.setClass(activity, LoginActivity.class);
			activity.startActivity(intent);
			activity.finish();
			// overridePendingTransition is only available from API level 5 (ECLAIR).
			if (Integer.valueOf(Build.VERSION.SDK) >= Build.VERSION_CODES.ECLAIR) {
				activity.overridePendingTransition(R.anim.zoomin,
						R.anim.zoomout);
			}
		}
	}
}
