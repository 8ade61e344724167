package com.renvenia.healthtips.mythsandtruth;

import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.jeremyfeinstein.slidingmenu.lib.app.SlidingFragmentActivity;

import java.util.Map;

/**
 * The sliding menu's list: one row per entry title; a tap moves the pager there and closes the menu.
 */
public class SampleListFragment extends ListFragment {

	private Map<String, Data> map;
	private ViewPager mPager;
	private SlidingMenu mSlidingMenu;

	/**
	 * Used by the FragmentManager on recreation; the map, pager and menu then come from the activity.
	 */
	public SampleListFragment() {
	}

	public SampleListFragment(Map<String, Data> map, ViewPager pager, SlidingMenu slidingMenu) {
		this.map = map;
		this.mPager = pager;
		this.mSlidingMenu = slidingMenu;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		if (map == null) {
			map = ((ADApplication)getActivity().getApplication()).getContentMap();
			mPager = (ViewPager) getActivity().findViewById(R.id.pager);
			mSlidingMenu = ((SlidingFragmentActivity)getActivity()).getSlidingMenu();
		}
		setListAdapter(new CustomAdapter(getActivity(), map.values().toArray(new Data[map.size()])));
	}

	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		mPager.setCurrentItem(position);
		mSlidingMenu.showContent();
	}

}
