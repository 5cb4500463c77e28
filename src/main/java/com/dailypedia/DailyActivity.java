package com.dailypedia;

import android.app.Activity;
import android.os.Bundle;

/**
 * The home screen that Splash opens, headed with the top title that Splash handed on.
 */
public class DailyActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle(MyApplication.getInstance().getTop_title());
	}
}
