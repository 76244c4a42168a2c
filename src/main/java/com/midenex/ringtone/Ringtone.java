/*
 * Lists one category's ringtones; a tap either plays a downloaded file or downloads it in the
 * background. The row objects in AD.ringtoneList are the ones the adapter binds, so setting a
 * row's status and calling notifyDataSetChanged is how the screen shows download progress. A
 * single MediaPlayer field is reused across taps and released when the activity is destroyed.
 */
package com.midenex.ringtone;

import android.app.Activity;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.midenex.ringtone2014.R;

/**
 * The ringtones of one category. Main fills AD.category and AD.ringtoneList before starting it.
 */
public class Ringtone extends Activity {

	/**
	 * Starts as a bare player so that the first play call has one to stop and release.
	 */
	MediaPlayer player = new MediaPlayer();
	/**
	 * Empty so that no real path matches it before the first play.
	 */
	String prePath = "";
	BinderData mAdapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ringtone);
		setTitle(AD.category);
		mAdapter = new BinderData(this, AD.ringtoneList);
		ListView list = (ListView) findViewById(R.id.listChannel);
		list.setAdapter(mAdapter);
		list.setOnItemClickListener(new ListView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long rowId) {
				final HtmlUtil.TVSeries tv = AD.ringtoneList.get(position);
				String path = HTTPLocalStorage.getLocalPictureFullPathOfTheURLIfExist(tv.link);
				if (path != null) {
					play(path);
				} else if (tv.status != 1) {
					// A row already downloading starts no second download of its link.
					tv.status = 1;
					mAdapter.notifyDataSetChanged();
					new AsyncTask<Void, Void, Void>() {
						@Override
						protected Void doInBackground(Void... params) {
							HTTPClient.download(tv.link);
							return null;
						}

						@Override
						protected void onPostExecute(Void result) {
							// The status comes from whether the file now exists, not from the
							// download's outcome, so a failed fetch puts the row back to 0 and a
							// later tap retries.
							tv.status = HTTPLocalStorage.getLocalPictureFullPathOfTheURLIfExist(tv.link) != null ? 2 : 0;
							mAdapter.notifyDataSetChanged();
						}
					}.execute();
				}
			}
		});
	}

	/**
	 * Tapping the path that is playing stops it; any other path replaces the player.
	 */
	void play(String p) {
		if (prePath.equals(p) && player.isPlaying()) {
			player.stop();
		} else {
			prePath = p;
			player.stop();
			player.release();
			player = MediaPlayer.create(this, Uri.parse(p));
			// create gives null for a file it can't play; the field then keeps an idle player.
			if (player == null)
				player = new MediaPlayer();
			else
				player.start();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		player.release();
	}
}
