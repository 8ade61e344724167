package com.renvenia.healthtips.mythsandtruth;

import android.app.Activity;
import android.os.Bundle;

/**
 * The launcher: loads data.xml through ContentAsyncTask, which then opens MainListActivity.
 */
public class MainActivity extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		new ContentAsyncTask(this).execute();
	}

}
