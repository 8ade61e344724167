package com.renvenia.healthtips.mythsandtruth;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;

import java.io.IOException;
import java.io.InputStream;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class ContentAsyncTask extends AsyncTask<Void, Void, Void> {
	private Activity activity;
	private ProgressDialog progressDialog ;

	private Data[] contents;
	/**
	 * Insertion order follows the XML order, so arrays built from this map line up with the list
	 * rows and pager pages.
	 */
	private Map<String, Data> contentMap = new LinkedHashMap<String, Data>();
	private int totalpage=0;

	


	public ContentAsyncTask(Activity a) {
		this.activity=a;		//get main activity object
		//get progress dialog instance
		if(a!= null)
		 progressDialog = new ProgressDialog(a);
		
		//set progress dialog specification
		progressDialog.setCancelable(false);
		progressDialog.setMessage("Loading...");

		
	}

	@Override
	public Void doInBackground(Void... arg0) {
		
		try {

			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			DocumentBuilder db = dbf.newDocumentBuilder();
			InputStream is = activity.getResources().openRawResource(R.raw.data);
			Document doc;
			try {
				doc = db.parse(is);
			} finally {
				is.close();
			}
			doc.getDocumentElement().normalize();

			// GET ALL THE <data> NODES FROM THE XML FILE
			NodeList storyNodeList = doc.getElementsByTagName("data");

			for (int i = 0; i < storyNodeList.getLength(); i++) {
				Element storyNode = (Element) storyNodeList.item(i);
				
				Data data = new Data();
				data.name = storyNode.getAttribute("name");
				data.image = storyNode.getAttribute("icon");
				NodeList list = storyNode.getElementsByTagName("content");
				// A <data> node with no <content> child makes item(0) null; the exception ends the
				// loop, and entries already put are kept.
				data.content = list.item(0).getTextContent();
				// A repeated name replaces the earlier value but keeps the first entry's position.
				contentMap.put(data.name, data);
			}


		} 
		catch (NullPointerException ne) {
			ne.printStackTrace();
		}
		catch (IOException ioe) {
			ioe.printStackTrace();
		}catch (Exception e) {
			e.printStackTrace();
		}
		// One page per map entry: repeated names and entries after a failed node add none.
		totalpage = contentMap.size();
		int j =0;
		contents = new Data[contentMap.size()];

		for (Map.Entry<String,Data> entry : contentMap.entrySet()) {
			contents[j++] = entry.getValue();
		}
		return null;
	}
	/**
	 * Runs on the UI thread. The map must be stored before MainListActivity starts, because its
	 * onCreate reads it.
	 */
	@Override
	public void onPostExecute(Void result) {

		progressDialog.dismiss();
		
		//set content Map in application context so its accessible to other activities as well
		((ADApplication)activity.getApplication()).setContentMap(contentMap);
		
		//Create intent for MainListActivity
		Intent nextScreen = new Intent(activity.getApplicationContext(), MainListActivity.class);

		//put total pages of app
		nextScreen.putExtra("totalpage", totalpage );
		
		//start ListActivity
		activity.startActivity(nextScreen);

	}
	@Override
	public void onPreExecute() {
		progressDialog.show();
	}

}
