/*
 * Pages through the loaded entries one per screen, starting at the position passed from the list,
 * with a sliding side menu and a share action. onCreate copies the shared map into an array and
 * reads the page count and start position from the intent. It then wires a ViewPager whose
 * fragments are created per position, and sets up the menu fragment and the action-bar title. A
 * page-change listener keeps the share intent and the menu's touch mode in step with the visible
 * page, and shows an ad on every third change. Static counters pace ads across all instances.
 */
package com.renvenia.healthtips.mythsandtruth;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.ListFragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.WindowManager;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockFragment;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;
import com.actionbarsherlock.widget.ShareActionProvider;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.jeremyfeinstein.slidingmenu.lib.app.SlidingFragmentActivity;
import com.startapp.android.publish.StartAppAd;

import java.util.ArrayList;
import java.util.Map;

public class ScreenSlideActivity extends SlidingFragmentActivity{

	String[] stories_title;
	Data[] contents;
	int i=0;
	int j = 0;
	
	StartAppAd startAppAd;
	
	private ViewPager mPager;
	private PagerAdapter mPagerAdapter;

	private static final String TOTAL_PAGES ="totalpage";
	private int totalPages;
	Map<String, Data> map;
	protected ListFragment mFrag;
	String mTitle = "";
	TextView mAppName;
	public int contentposition;

	private ShareActionProvider mShareActionProvider;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		//using start app ad
		startAppAd = new StartAppAd(this);
		setContentView(R.layout.screen_slide_activity);


		//receive data from application class
		map = ((ADApplication)getApplication()).getContentMap();
		// After a process restart the loader has not run: load again from the launcher.
		if (map == null) {
			startActivity(new Intent(this, MainActivity.class));
			finish();
			return;
		}

		// The field j is used as the write index and starts at 0, since onCreate runs once per
		// instance.
		contents = new Data[map.size()];

		for (Map.Entry<String,Data> entry : map.entrySet()) {
			contents[j++] = entry.getValue();
		}
		
		//receive data from listview activity
		Intent intent = getIntent();
		// totalPages becomes the adapter's page count. It must not exceed contents.length, since
		// the page fragments and getDefaultIntent index entries by position.
		totalPages = intent.getExtras().getInt(TOTAL_PAGES);
		contentposition = intent.getExtras().getInt("contentposition");

		//View pager code
		mPager = (ViewPager) findViewById(R.id.pager);
		mPagerAdapter = new ScreenSlidePagerAdapter(getSupportFragmentManager());
		mPager.setAdapter(mPagerAdapter);
		
		//using start app ad
		
		mPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				
				//showing startapp ad on every third page change
				counter = counter + 1;
				// counter is static, so the count carries over between instances. It goes 1, 2, 3,
				// and at 3 it resets to 0 and shows an ad, which gives one ad every third page
				// change.
				if(counter > 2)
				{
					counter = 0;
					startAppAd.showAd();
					startAppAd.loadAd();
				}
				
				// The provider stays null until onCreateOptionsMenu has run, so page changes
				// before that skip updating the share intent.
				if(mShareActionProvider != null)
					mShareActionProvider.setShareIntent(getDefaultIntent());

				// On page 0 the whole screen can drag the menu open. On other pages only the
				// margin can, which leaves horizontal swipes to the pager.
				switch(position){
				case 0: getSlidingMenu().setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);
				break;
				default: 	getSlidingMenu().setTouchModeAbove(SlidingMenu.TOUCHMODE_MARGIN);

				}
			}
		});

		//set view page at particular position on text view click
		mPager.setCurrentItem(contentposition);



		//code for sliding menu fragment
		// customize the SlidingMenu
		getSlidingMenu().setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);
		// On a fresh start the menu fragment is built from the map, pager and menu. After
		// recreation the fragment manager already holds it, so it is looked up instead of being
		// added a second time.
		if (savedInstanceState == null) {
			FragmentTransaction t = this.getSupportFragmentManager().beginTransaction();
			mFrag = new SampleListFragment(((ADApplication)getApplication()).getContentMap(), mPager, getSlidingMenu());
			t.replace(R.id.menu_frame, mFrag);
			t.commit();
		} else {
			mFrag = (ListFragment)this.getSupportFragmentManager().findFragmentById(R.id.menu_frame);
		}
		// Looks up the platform's action-bar title view id. A result of 0 means the platform has
		// none, so the compat library's own title id is used.
		int id = Resources.getSystem().getIdentifier("action_bar_title", "id", "android");
		if(id == 0){
			id = R.id.abs__action_bar_title;
		}
		
        mAppName = (TextView)findViewById(id);
        
        // Setting title size
        mAppName.setTextSize(20);
        
        // Setting title color
        mAppName.setTextColor(Color.parseColor("#FFFFFF"));

		
		setBehindContentView(R.layout.menu_frame);
		SlidingMenu sm = getSlidingMenu();
		sm.setShadowWidthRes(R.dimen.shadow_width);
		sm.setShadowDrawable(R.drawable.shadow);
		sm.setBehindOffsetRes(R.dimen.slidingmenu_offset);
		sm.setFadeDegree(0.35f);
		// Recomputes the touch mode from the current item, overriding the unconditional
		// full-screen mode set above. A start past page 0 therefore gets margin mode.
		sm.setTouchModeAbove(mPager.getCurrentItem() == 0 ? SlidingMenu.TOUCHMODE_FULLSCREEN : SlidingMenu.TOUCHMODE_MARGIN);
		//customize the ActionBar
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		this.setSlidingActionBarEnabled(false);
	}
	
	


	@Override
	public void onPause(){
		super.onPause();

	}


	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
	    super.onCreateOptionsMenu(menu);

	    // Locate MenuItem with ShareActionProvider
	    MenuInflater inflater = getSupportMenuInflater();
	    inflater.inflate(R.menu.screen_slide_menu, menu);
	    MenuItem item = menu.findItem(R.id.action_share);

	    // Fetch and store ShareActionProvider
	    mShareActionProvider = (ShareActionProvider) item.getActionProvider();
	 
	    // Set the share intent
	    mShareActionProvider.setShareIntent(getDefaultIntent());
	    
	 
	    // Returning true lets the inflated menu be shown.
	    return true;
	}
	
	// Build the share intent for the current page
	private Intent getDefaultIntent() {
	    // Both extras index contents by the pager's current item, so the array must hold at least
	    // as many entries as the adapter's page count.
	    Intent intent = new Intent(android.content.Intent.ACTION_SEND);
	    intent.setType("text/plain");
	    // Set again on each page change, so it carries the page on screen.
	    intent.putExtra(android.content.Intent.EXTRA_SUBJECT, contents[mPager.getCurrentItem()].name);
	    intent.putExtra(android.content.Intent.EXTRA_TEXT, contents[mPager.getCurrentItem()].content);

	    return intent;
	}
	
	/**
	 * Creates a fresh page fragment per position. The fragment reads its entry from the shared map
	 * itself, so only the index is passed.
	 */
	private class ScreenSlidePagerAdapter extends FragmentStatePagerAdapter {

		private ArrayList<Fragment> mFragments;

		public ScreenSlidePagerAdapter(FragmentManager fm) {
			super(fm);

		}

		@Override
		public SherlockFragment getItem(int position) {
			return ScreenSlidePageFragment.create(position);
		}


		@Override
		public int getCount() {

			// The page count comes from the intent extra, not from contents.length.
			return totalPages;
		}
	}
	
	/**
	 * Static, so these are shared by every instance and kept until the process ends, and ad pacing
	 * continues across screens.
	 */
	static int counter = 0;
	static int menuCounter = 0;

	@Override
	public boolean onOptionsItemSelected(com.actionbarsherlock.view.MenuItem item) {
		//startapp ad on every third options item click

		menuCounter = menuCounter + 1;
		// An ad is shown on every third options-item click, before the item is handled: after
		// counts 1, 2 and 3 the counter resets and the ad shows.
		if(menuCounter > 2)
		{
			menuCounter = 0;
			startAppAd.showAd();
			startAppAd.loadAd();
		}


		// The home button opens or closes the sliding menu instead of navigating up, and all other
		// items go to the superclass.
		switch (item.getItemId()) {
		case android.R.id.home:
			toggle();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
	
	
	@Override
	public void onBackPressed() {
		//showing startapp ad when user click back button
		
	    startAppAd.onBackPressed();
	    super.onBackPressed();
	    this.finish();
	}	


}
