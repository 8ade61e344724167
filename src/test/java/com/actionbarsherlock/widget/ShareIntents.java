package com.actionbarsherlock.widget;

import android.content.Context;
import android.content.Intent;

/**
 * Test helper: ShareActionProvider has no getter, but its package-private model holds the last share intent.
 */
public class ShareIntents {

	public static Intent last(Context context) {
		return ActivityChooserModel.get(context, ShareActionProvider.DEFAULT_SHARE_HISTORY_FILE_NAME).getIntent();
	}

}
