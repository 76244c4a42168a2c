/*
 * Shows a list of promoted apps fetched from a web endpoint. Creating the adapter starts a
 * MoreAppTask when the shared static list is empty. The task downloads text off the UI thread with
 * getWebString and getHttpString, then parses it into App records in onPostExecute, appends them
 * to appList and refreshes the list. getView binds each App's name and description and requests
 * its icon through ImageDownloader.
 */
package com.midenex.ringtone;

import android.app.Activity;
import android.content.Context;
import android.net.http.AndroidHttpClient;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.midenex.ringtone2014.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.params.HttpClientParams;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

public class AppListAdapter extends BaseAdapter{

	/**
	 * Static, so loaded entries outlive any one adapter, and a later adapter skips the fetch.
	 */
	public static List<App> appList=new ArrayList<App>();
	Activity mAct;
	LayoutInflater inflater;
	ViewHolder holder;
	ImageView thumb_image;
	ImageDownloader imageDownloader = new ImageDownloader();

	public AppListAdapter(Activity act) {
		mAct=act;
		inflater = (LayoutInflater) act
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		if(appList.size()==0)
			prepareApp(0);
	}
	@Override
	public int getCount() {
		return appList.size();
	}

	@Override
	public App getItem(int position) {
		return appList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		View v = convertView;
		App app = getItem(position);
		// Inflates and caches child views only for a new row; recycled rows reuse the holder
		// stored in the tag.
		if (convertView == null) {
			v = inflater.inflate(R.layout.app_item, null);
			holder = new ViewHolder();
			holder.tvName = (TextView) v
					.findViewById(R.id.lv_item_appname);
			holder.tvChannelImage = (ImageView) v
					.findViewById(R.id.lv_icon);
			holder.tvSub= (TextView) v
					.findViewById(R.id.lv_item_packagename);
			v.setTag(holder);
		} else {
			holder = (ViewHolder) v.getTag();
		}
		holder.tvName.setText(app.name);
		holder.tvSub.setText(app.desc);
		imageDownloader.download(app.icon, holder.tvChannelImage);
		return v;
	}

	public static MoreAppTask moreTask;
	/**
	 * Builds the request from the id and the device language code, e.g. id 0 on an English device
	 * gives ...?id=0&lang=en, and runs the task asynchronously.
	 */
	public void prepareApp(int id) {
		String lang=Locale.getDefault().getLanguage();
		moreTask = new MoreAppTask();
		moreTask.execute("http://www.moreapps.example/more/more.php?id="+id+"&lang="+lang);	
	}

	static class ViewHolder {
		TextView tvName;
		TextView tvSub;
		ImageView tvChannelImage;
	}

	private class MoreAppTask extends AsyncTask<String, Integer, String> {

		// Do the long-running work in here
		protected String doInBackground(String... urls) {
			return getWebString(urls[0]);
		}

		// This is called each time you call publishProgress()
		protected void onProgressUpdate(Integer... progress) {
		}

		// This is called when doInBackground() is finished
		protected void onPostExecute(String result) {
			if(result!=null)
			{
				String[] contentArray=result.replace("\t", "").replace("\r", "")
						.replace("\n", "").split("\\*");
				if(contentArray!=null)
				{
					int size=contentArray.length/4;  //name:pic:link:desc
					for(int i=0;i<size;i++)
					{
						App app=new App();
						app.name=contentArray[i*4];
						app.icon=contentArray[i*4+1];
						app.link=contentArray[i*4+2];
						app.desc=contentArray[i*4+3];
						appList.add(app);
					}
				}
				// Runs on the UI thread; a null result adds nothing and skips the refresh.
				notifyDataSetChanged();
			}
		}
	}
	public static class App
	{
		public String desc;
		public String icon;
		public String link;
		public String name;
	}
	
    /**
     * Blocking GET that returns the response body on HTTP 200 and null on any other status or on
     * an exception. The client is closed on both paths, and this code calls it from doInBackground
     * rather than the UI thread.
     */
    public static String getWebString(String url)
    {
    	//get webpage string first
    	String body = null;
		HttpParams httpParams = new BasicHttpParams();
		HttpConnectionParams.setConnectionTimeout(httpParams, 30 * 1000);
		HttpConnectionParams.setSoTimeout(httpParams, 30 * 1000);
		HttpConnectionParams.setSocketBufferSize(httpParams, 8192 * 8);
		HttpClientParams.setRedirecting(httpParams, true);

    	@SuppressWarnings("deprecation")
		AndroidHttpClient httpClient = AndroidHttpClient.newInstance("");
		HttpGet getRequest = new HttpGet();

		try {
			URI uri = new URI(url);
			getRequest.setURI(uri);
			HttpResponse response = httpClient.execute(getRequest);
			if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				final HttpEntity entity = response.getEntity();
				InputStream inputStream = entity.getContent();
				body=getHttpString(inputStream);
				
			} else {
				// Non-200 responses are aborted without reading the body, leaving it null.
				getRequest.abort();
				
			}
		} catch (Exception e) {
			e.printStackTrace();
			httpClient.close();
			return body;
		}
		httpClient.close();
		return body;
    }

	/**
	 * Reads until read returns -1, appending each chunk; a null stream yields null.
	 */
	protected static String getHttpString(InputStream is) throws IllegalStateException, IOException {
		String body=null;
		if (is != null) {
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			baos.reset();
			int len;
			while (true) {
				len = is.read(buffer);
				if (len > 0) {
					baos.write(buffer, 0, len);
				}
				if (len < 0) {
					break;
				}
			}
			baos.flush();
			// Decodes with the platform default charset.
			body = new String(baos.toByteArray());
			baos.close();
		}
		return body;
	}
}
