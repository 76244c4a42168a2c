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
	 * Fetches the link and writes the body to its local file. A failed fetch leaves no file.
	 */
	public static void download(String url) {
		File file = new File(HTTPLocalStorage.getNetFileLocalFullName(url));
		file.getParentFile().mkdirs();
		AndroidHttpClient httpClient = AndroidHttpClient.newInstance("");
		try {
			HttpResponse response = httpClient.execute(new HttpGet(url));
			if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				InputStream in = response.getEntity().getContent();
				OutputStream out = new FileOutputStream(file);
				try {
					byte[] buffer = new byte[8192];
					int len;
					while ((len = in.read(buffer)) > 0)
						out.write(buffer, 0, len);
				} finally {
					out.close();
					in.close();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			file.delete();
		} finally {
			httpClient.close();
		}
	}
}
