/*
 * Login screen that prefills the form from the "User" preferences and requires both fields to be
 * non-empty. It then swaps the form for a loading panel with a random tip and runs Network.init on
 * a worker thread. The worker sets status and updates the stored credentials. showLoginResult then
 * posts to the UI thread, which either restores the form with an error or opens MainTabActivity.
 * The "Save" flag and the stored name and password are written together after each successful
 * login.
 */
package com.example.justinfo;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.justinfo.http.Network;

/**
 * Function: 登录界面
 */
public class LoginActivity extends Activity {

	// 登录状态标识，0-失败，1-成功
	private int status = 0;

	private Button submit = null;
	private Button exit = null;
	private EditText username = null;
	private EditText password = null;
	private RelativeLayout form = null;
	private RelativeLayout loading = null;
	private TextView tips = null;

	/**
	 * Copied from the EditTexts on the UI thread before perform starts, so the worker reads these
	 * fields instead of the views.
	 */
	private String usernameVal = "";
	private String passwordVal = "";

	private Handler handler = null;

	private SharedPreferences sp;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		sp = getSharedPreferences("User", MODE_PRIVATE);
		setContentView(R.layout.loginactivity);
		init();
	}

	private void init() {
		this.submit = (Button) this.findViewById(R.id.form_submit);
		this.exit = (Button) this.findViewById(R.id.form_exit);
		this.username = (EditText) this.findViewById(R.id.username);
		this.password = (EditText) this.findViewById(R.id.password);
		// 设置默认值
		username.setText(loadUsername());
		password.setText(loadPassword());
		CheckBox save = (CheckBox) findViewById(R.id.savePassword);
		save.setChecked(loadSave());
		this.form = (RelativeLayout) this.findViewById(R.id.form);
		this.loading = (RelativeLayout) this.findViewById(R.id.loading);
		this.tips = (TextView) this.findViewById(R.id.tips);
		this.handler = new Handler();
		initClickListners();
	}

	private void initClickListners() {
		this.exit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 直接杀死进程
				android.os.Process.killProcess(android.os.Process.myPid());
			}
		});
		this.submit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 首先需要判断用户输入的值不能为空
				usernameVal = username.getText().toString();
				passwordVal = password.getText().toString();
				if (usernameVal.equals("") || passwordVal.equals("")) {
					Toast.makeText(LoginActivity.this, R.string.error_not_null,
							Toast.LENGTH_SHORT).show();
				} else {
					// 显示loading
					form.setVisibility(View.GONE);
					loading.setVisibility(View.VISIBLE);
					// Reset before each attempt, because only the worker sets it to 1 and
					// showLoginResult treats any other value as failure.
					status = 0;
					// 随机显示提示
					int rand = (int) (1 + Math.random() * (3 - 1 + 1));
					// Math.random() lies in [0,1), so rand is 1, 2 or 3. For example, 0.7 gives
					// (int)(1 + 2.1) = 3 and picks tips3.
					switch (rand) {
					case 2:
						tips.setText(R.string.tips2);
						break;
					case 3:
						tips.setText(R.string.tips3);
						break;
					case 1:
					default:
						tips.setText(R.string.tips1);
						break;
					}
					perform();
				}
			}
		});
	}

	private void showLoginResult() {
		handler.post(new Runnable() {
			public void run() {
				if (status == 0) {
					Toast.makeText(LoginActivity.this, R.string.error_perform,
							Toast.LENGTH_LONG).show();
					form.setVisibility(View.VISIBLE);
					loading.setVisibility(View.GONE);
				} else {
					Intent intent = new Intent();
					intent.setClass(LoginActivity.this, MainTabActivity.class);
					startActivity(intent);
				}
			}
		});
	}

	private void perform() {
		Thread login = new Thread(new Runnable() {
			public void run() {
				Network m_network = Network.init(usernameVal, passwordVal);
				// Only status 1 from Network counts as success. Any other value leaves status at 0
				// and skips every preference write, so a failed login keeps the previously saved
				// values.
				if (m_network.getStatus() == 1) {
					CheckBox save = (CheckBox) findViewById(R.id.savePassword);
					boolean isSave = save.isChecked();
					status = 1;
					if (isSave) {
						save(usernameVal, passwordVal);
					} else {
						// Unchecking the box blanks the stored name and password, so the next
						// launch shows empty fields.
						delete();
					}
					setSave(isSave);
				}
				showLoginResult();
			}

		});
		login.start();
	}

	/**
	 * 保存密码
	 */
	private void save(String username, String password) {
		sp.edit().putString("UserName", username).putString("Password",
				password).commit();
	}

	
	/**
	 * 删除密码
	 */
	private void delete() {
		sp.edit().putString("UserName", "").putString("Password", "").commit();
	}

	/**
	 * 读取用户名
	 */
	private String loadUsername() {
		return sp.getString("UserName", "");
	}

	/**
	 * 读取密码
	 */
	private String loadPassword() {
		return sp.getString("Password", "");
	}

	private boolean loadSave() {
		// Defaults to true, so the save box starts checked on first launch.
		return sp.getBoolean("Save", true);
	}

	private void setSave(boolean isSave) {
		sp.edit().putBoolean("Save", isSave).commit();
	}
}
