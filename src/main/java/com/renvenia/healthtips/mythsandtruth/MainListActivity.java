/*
 * Shows a fullscreen list of all loaded entries, in the shared map's iteration order, and opens
 * the slide pager at the tapped row. It reads the page count from its launching intent and copies
 * the application map into an array for the adapter. On a tap it forwards both the count and the
 * clicked position. If the map is missing, it returns to the launcher activity instead of building
 * the list.
 */
package com.renvenia.healthtips.mythsandtruth;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.startapp.android.publish.StartAppAd;

import java.util.Map;

public class MainListActivity extends Activity {


	StartAppAd startAppAd;
	
	private ViewPager mPager;
	TextView mAppName;
	ListView listView;
	int j = 0;
	private Data[] stories_content;

	Map<String, Data> map;
	CustomAdapter adapter;
	public int totalPages;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
		startAppAd = new StartAppAd(this);
		setContentView(R.layout.screen_list_activity);
		Intent intent = getIntent();
		// getExtras() must be non-null, so the launching intent has to carry the totalpage extra.
		totalPages = intent.getExtras().getInt("totalpage");
		map = ((ADApplication)getApplication()).getContentMap();
		// After a process restart the loader has not run: load again from the launcher.
		if (map == null) {
			startActivity(new Intent(this, MainActivity.class));
			finish();
			return;
		}

		// Array order follows the map's iteration order. With the loader's LinkedHashMap that is
		// insertion order, so row position N matches page N in the pager.
		stories_content = new Data[map.size()];
		
		int j = 0;
		for (Map.Entry<String,Data> entry : map.entrySet()) {
			stories_content[j++] = entry.getValue();
		}
		listView = (ListView) findViewById(R.id.listView);
	    adapter = new CustomAdapter(getApplicationContext(), stories_content);
		listView.setAdapter(adapter);
		

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				Intent intent = new Intent(getApplicationContext(), ScreenSlideActivity.class);
				// Pass clicked item position to ScreenSlideActivity
				intent.putExtra("contentposition", position);
				// totalPages is forwarded unchanged, and the pager uses it as its page count.
				intent.putExtra("totalpage", totalPages);
				startActivity(intent);

			}
		});
		//startapp ad
		startAppAd.showAd();
		startAppAd.loadAd();

	
	}

	@Override
	public void onPause(){
		super.onPause();
		

	}
	
	@Override
	public void onBackPressed() {
		//Using startapp add in list view activity
		//showing ad when user click back button
	    startAppAd.onBackPressed();
	    super.onBackPressed();
	    this.finish();
	}	

}
