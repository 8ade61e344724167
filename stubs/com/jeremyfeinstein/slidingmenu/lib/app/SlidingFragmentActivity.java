package com.jeremyfeinstein.slidingmenu.lib.app;

import android.view.View;
import android.view.ViewGroup;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

/**
 * Small working replacement for the SlidingMenu library's activity, which no registry serves: an
 * ActionBarSherlock activity whose content view slides over a menu put behind it, under a fixed
 * action bar.
 */
public class SlidingFragmentActivity extends SherlockFragmentActivity {

	private SlidingMenu mSlidingMenu;

	public SlidingMenu getSlidingMenu() {
		if (mSlidingMenu == null)
			mSlidingMenu = new SlidingMenu(this);
		return mSlidingMenu;
	}

	/**
	 * Puts the menu behind the content view at once, so that fragments can be added into it.
	 */
	public void setBehindContentView(int layoutResID) {
		SlidingMenu sm = getSlidingMenu();
		sm.setMenu(getLayoutInflater().inflate(layoutResID, null));
		ViewGroup parent = (ViewGroup) findViewById(android.R.id.content);
		View content = parent.getChildAt(0);
		parent.removeView(content);
		sm.setContent(content);
		parent.addView(sm);
	}

	/**
	 * Here the content slides alone and the action bar stays; a sliding action bar is not offered.
	 */
	public void setSlidingActionBarEnabled(boolean slidingActionBar) {
		if (slidingActionBar)
			throw new UnsupportedOperationException("the action bar stays fixed");
	}

	public void toggle() {
		getSlidingMenu().toggle();
	}

}
