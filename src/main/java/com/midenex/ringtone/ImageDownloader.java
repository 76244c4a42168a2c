/*
 * Each call starts its own task on the shared thread pool, so several images can load at once. The
 * view's tag is the only state that ties a finished image to the view that asked for it.
 */
package com.midenex.ringtone;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.http.AndroidHttpClient;
import android.os.AsyncTask;
import android.widget.ImageView;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpGet;

/**
 * Fetches an image off the UI thread and sets it on the view, unless the view has been bound to
 * another URL in the meantime (list rows are recycled).
 */
public class ImageDownloader {

	public void download(final String url, final ImageView imageView) {
		// Set before the task starts, so a later call for the same recycled view overwrites it,
		// and the earlier image is then dropped.
		imageView.setTag(url);
		new AsyncTask<Void, Void, Bitmap>() {
			@Override
			protected Bitmap doInBackground(Void... params) {
				AndroidHttpClient httpClient = AndroidHttpClient.newInstance("");
				try {
					HttpResponse response = httpClient.execute(new HttpGet(url));
					if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK)
						return BitmapFactory.decodeStream(response.getEntity().getContent());
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					httpClient.close();
				}
				return null;
			}

			@Override
			protected void onPostExecute(Bitmap bitmap) {
				if (bitmap != null && url.equals(imageView.getTag()))
					imageView.setImageBitmap(bitmap);
			}
		}.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}
}
