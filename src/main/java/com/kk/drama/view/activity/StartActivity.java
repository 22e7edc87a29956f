/*
 * Splash screen: shows activity_start, then after 1500 ms runs StartMainRunnable with this
 * activity on the main thread.
 */
package com.kk.drama.view.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

import com.kookong.drama.R;

public class StartActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_start);
		new Handler().postDelayed(new StartMainRunnable(this), 1500);
	}

}
