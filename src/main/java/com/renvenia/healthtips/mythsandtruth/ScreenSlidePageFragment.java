package com.renvenia.healthtips.mythsandtruth;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockFragment;

import java.util.Map;

public class ScreenSlidePageFragment extends SherlockFragment {
	/**
	 * The argument key for the page number this fragment represents.
	 */
	public static final String ARG_PAGE = "page";

	/**
	 * The fragment's page number, which is set to the argument value for {@link #ARG_PAGE}.
	 */
	public int mPageNumber = 0;

	private ImageView imageView;
	private Data[] stories_content;

	private TextView titleTextView, contentTextView;

	/**
	 * Factory method for this fragment class. Constructs a new fragment for the given page number.
	 */
	public static ScreenSlidePageFragment create(int pageNumber) {
		// The page number goes in the arguments bundle because the framework recreates fragments
		// through the empty constructor and reapplies the arguments.
		ScreenSlidePageFragment fragment = new ScreenSlidePageFragment();
		Bundle args = new Bundle();
		args.putInt(ARG_PAGE, pageNumber);
		fragment.setArguments(args);
		
		return fragment;
	}

	/**
	 * Must stay public with no parameters for that recreation.
	 */
	public ScreenSlidePageFragment() {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		mPageNumber = getArguments().getInt(ARG_PAGE);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflate the layout resource that'll be returned
		ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.screen_slide_page_fragment, container, false);

		//create array of title,content & images
		Map<String, Data> map = ((ADApplication)getSherlockActivity().getApplication()).getContentMap();
		
		// Rebuilt each time in map order, so mPageNumber points to the same entry that the pager
		// and list show; it must be below the map size.
		stories_content = new Data[map.size()];
		
		int j = 0;
		for (Map.Entry<String,Data> entry : map.entrySet()) {
			stories_content[j++] = entry.getValue();
		}

		//set title dynamically 
		titleTextView = (TextView) rootView.findViewById(R.id.title);
		titleTextView.setText(stories_content[mPageNumber].name);

		//set image dynamically
		imageView = (ImageView) rootView.findViewById(R.id.imageView);
		// Returns 0 when no drawable has that name; the ImageView then keeps its layout default.
		int imageId = getResources().getIdentifier(stories_content[mPageNumber].image, "drawable", getActivity().getPackageName());
		if(imageId != 0){
		Drawable image = getResources().getDrawable(imageId);
		imageView.setImageDrawable(image);
		}
		//set content dynamically 
		contentTextView = (TextView) rootView.findViewById(R.id.content);
		contentTextView.setText(stories_content[mPageNumber].content);

		return rootView;
	}

	/**
	 * Returns the page number represented by this fragment object.
	 */
	public int getPageNumber() {
		return mPageNumber;
	}


}
