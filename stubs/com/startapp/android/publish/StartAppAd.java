package com.startapp.android.publish;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the StartApp ad service, which is not rebuilt here: it shows no ad and only records
 * each call ("showAd", "loadAd", "onBackPressed"), so that a run can see when the app asks for an ad.
 */
public class StartAppAd {

	public static final List<String> calls = new ArrayList<String>();

	public StartAppAd(Context context) {
	}

	public void showAd() {
		calls.add("showAd");
	}

	public void loadAd() {
		calls.add("loadAd");
	}

	public void onBackPressed() {
		calls.add("onBackPressed");
	}

}
