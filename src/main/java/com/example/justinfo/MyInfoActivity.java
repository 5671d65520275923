/*
 * Displays the student record passed in by Expulsion as a string array under the extra
 * "expulsion", copying fixed indices into ten text views.
 */
package com.example.justinfo;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/**
 * Function:显示学生信息
 */
public class MyInfoActivity extends Activity {
	private TextView mainname;

	private TextView bj;
	private TextView xh;
	private TextView xm;
	private TextView xb;
	private TextView xy;
	private TextView zy;
	private TextView kq;
	private TextView mz;
	private TextView zzmm;
	private String[] expulsion;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.myinfo);

		// The array must have at least 16 entries because index 15 is read below. A missing extra
		// or a shorter array makes onCreate throw.
		expulsion = getIntent().getStringArrayExtra("expulsion");

		mainname = (TextView) findViewById(R.id.mainname);
		xm = (TextView) findViewById(R.id.xm);
		xy = (TextView) findViewById(R.id.xy);
		zy = (TextView) findViewById(R.id.zy);
		bj = (TextView) findViewById(R.id.bj);
		xh = (TextView) findViewById(R.id.xh);
		xb = (TextView) findViewById(R.id.xb);
		kq = (TextView) findViewById(R.id.kq);
		mz = (TextView) findViewById(R.id.mz);
		zzmm = (TextView) findViewById(R.id.zzmm);

		// Index 1 fills both the header and the name field. It is the same index Expulsion shows
		// on its own screen.
		mainname.setText(expulsion[1]);
		xm.setText(expulsion[1]);// 姓名
		xy.setText(expulsion[10]);// 学院
		zy.setText(expulsion[13]);// 专业
		bj.setText(expulsion[11]);// 班级
		xh.setText(expulsion[0]);// 学号
		xb.setText(expulsion[3]);// 性别
		kq.setText(expulsion[15]);
		mz.setText(expulsion[5]);// 民族
		zzmm.setText(expulsion[7]);// 政治面貌
	}

}
