/*
 * Feeds a ListView one row per entry of a Data array. Each row is either inflated from the row
 * layout or reused from the recycled view, and it shows only the entry's name.
 */
package com.renvenia.healthtips.mythsandtruth;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

public class CustomAdapter extends BaseAdapter {
	private static LayoutInflater inflater=null;

	private String[] stories_key;
	private Data[] story;


	private final Resources resources;
	private final Context context;

	private final LayoutInflater mInflater;


	public CustomAdapter(Context c, Data[] data) 
	{
		resources = c.getResources();
		context = c;
		story = data; 
		mInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

	}

	public int getCount() 
	{
		// The array must be non-null, because its length is the row count.
		return story.length;
	}

	public Object getItem(int position) 
	{
		// Returns the position itself rather than the Data entry, so callers that need the entry
		// must index the array they passed in.
		return position;
	}

	public long getItemId(int position) 
	{
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) 
	{
		View vi=convertView;
		// Inflates only when no recycled row is supplied, so scrolling reuses existing views.
		if(convertView == null)
			vi = mInflater.inflate(R.layout.list_item_main_activity, parent, false);

		TextView title = (TextView)vi.findViewById(R.id.title);
		title.setText(story[position].name);
		return vi;
	}


}
