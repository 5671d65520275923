/*
 * Hosts four tabs that each run a separate activity and switches between them from a RadioGroup
 * instead of the built-in indicators. Each tab's tag doubles as its indicator text. The radio
 * listener selects tabs by those exact tag strings.
 */
package com.example.justinfo;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.widget.RadioGroup;
import android.widget.TabHost;
import android.widget.TabHost.TabSpec;
import android.widget.TextView;

public class MainTabActivity extends TabActivity {
	private TabHost tabHost;
	private TextView main_tab_new_message;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 去标题
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Must come after requestWindowFeature, because the framework refuses window feature
		// requests once content has been set.
		setContentView(R.layout.main);
		tabHost = getTabHost();
		Intent mIntent;
		// tabhost选项卡导航，每个选项卡都有个标签

		mIntent = new Intent().setClass(this, ScoreInquire.class);
		TabSpec tabSpec1 = tabHost.newTabSpec("成绩查询").setIndicator("成绩查询")
				.setContent(mIntent);
		tabHost.addTab(tabSpec1);
		mIntent = new Intent().setClass(this, ScoreAnalysis.class);
		TabSpec tabSpec2 = tabHost.newTabSpec("成绩分析").setIndicator("成绩分析")
				.setContent(mIntent);
		tabHost.addTab(tabSpec2);
		mIntent = new Intent().setClass(this, Schedule.class);
		TabSpec tabSpec3 = tabHost.newTabSpec("课程表").setIndicator("课程表")
				.setContent(mIntent);
		tabHost.addTab(tabSpec3);

		mIntent = new Intent().setClass(this, Expulsion.class);
		TabSpec tabSpec4 = tabHost.newTabSpec("我").setIndicator("我").setContent(
				mIntent);

		tabHost.addTab(tabSpec4);
		// 设置当前打开的标签页
		tabHost.setCurrentTab(0);

		// setCurrentTab(0) above opens the score query tab, but no radio button is checked here.
		// The group's initial checked state therefore comes from the layout.
		RadioGroup radioGroup = (RadioGroup) this
				.findViewById(R.id.main_tab_group);
		radioGroup
				.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(RadioGroup group, int checkedId) {
						switch (checkedId) {
						case R.id.main_tab_addExam:
							// Each tag must match a newTabSpec string above exactly, or the wrong
							// tab stays selected.
							tabHost.setCurrentTabByTag("成绩查询");
							break;
						case R.id.main_tab_myExam:
							tabHost.setCurrentTabByTag("成绩分析");
							break;
						case R.id.main_tab_message:
							tabHost.setCurrentTabByTag("课程表");
							break;
						case R.id.main_tab_settings:
							tabHost.setCurrentTabByTag("我");
							break;

						}
					}
				});

	}

}
