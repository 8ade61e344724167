/*
 * Holds the loaded name-to-entry map at application scope so every activity can share it after
 * loading.
 */
package com.renvenia.healthtips.mythsandtruth;

import android.app.Application;

import java.util.Map;

public class ADApplication extends Application{
	
	private Map<String, Data> contentMap;

	public Map<String, Data> getContentMap() {
		return contentMap;
	}

	public void setContentMap(Map<String, Data> m) {
		this.contentMap = m;
	}

}
