/*
 * Shows a score menu whose two rows each start another activity when tapped: CurrentScore for the
 * first and OlderScore for the second.
 */
package com.example.justinfo;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

public class ScoreInquire extends BaseActivity {

	private LinearLayout mFirst;

	private LinearLayout mSecond;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.scoreinquire);

		// init must run after setContentView, because it looks up its views in that layout.
		init();

	}

	private void init() {

		// Both rows are found inside the menu view's subtree rather than the whole window.
		View view = findViewById(R.id.scoreinquire_menu);

		mFirst = (LinearLayout) view.findViewById(R.id.first);

		mFirst.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent().setClass(ScoreInquire.this,
						CurrentScore.class));

			}
		});
		
		mSecond = (LinearLayout) view.findViewById(R.id.second);
		
		mSecond.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent().setClass(ScoreInquire.this,
						OlderScore.class));

			}
		});
	}
}
