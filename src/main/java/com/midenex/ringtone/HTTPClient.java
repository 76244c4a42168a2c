/*
 * Downloads one link on the calling thread to the path HTTPLocalStorage gives for it. Later
 * existence checks on that path tell whether the link is on the device, and Ringtone runs this
 * from a background task and learns the outcome only through such a check.
 */
package com.midenex.ringtone;

import android.net.http.AndroidHttpClient;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpGet;

public class HTTPClient {

	/**
	 * Fetches the link into a ".part" file that takes the link's local name once the body is
	 * complete, so no partial file stands at that name. A failed fetch leaves no file.
	 */
	public static void download(String url) {
		File file = new File(HTTPLocalStorage.getNetFileLocalFullName(url));
		File part = new File(file.getPath() + ".part");
		// Creates the app folder on first use; without it, opening the part file would fail.
		file.getParentFile().mkdirs();
		AndroidHttpClient httpClient = AndroidHttpClient.newInstance("");
		try {
			HttpResponse response = httpClient.execute(new HttpGet(url));
			// Any other status writes nothing and throws nothing, so the link simply stays not
			// downloaded.
			if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				InputStream in = response.getEntity().getContent();
				OutputStream out = new FileOutputStream(part);
				try {
					byte[] buffer = new byte[8192];
					int len;
					while ((len = in.read(buffer)) > 0)
						out.write(buffer, 0, len);
				} finally {
					out.close();
					in.close();
				}
				part.renameTo(file);
			}
		} catch (Exception e) {
			e.printStackTrace();
			part.delete();
		} finally {
			httpClient.close();
		}
	}
}
