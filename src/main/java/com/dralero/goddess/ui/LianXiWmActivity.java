/*
 * Shows the contact screen layout with the status bar, a titled toolbar and a back button, and
 * attaches a click listener to the call_phone_llyt view.
 */
package com.dralero.goddess.ui;

import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;

import com.dralero.goddess.R;

public class LianXiWmActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_lianxiwomen_layout);
		ButterKnife.bind(LianXiWmActivity.this);
		initStatusBar(this, true);
		initToolBar(this, "联系我们");
		showBack(this);

		// The listener body is empty, so a tap on this view only consumes the click.
		findViewById(R.id.call_phone_llyt).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

			}
		});
	}
}
