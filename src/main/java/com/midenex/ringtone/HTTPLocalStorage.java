/*
 * Turns a link into a fixed path under external storage. getNetFileLocalFullName names where a
 * download is written, and getLocalPictureFullPathOfTheURLIfExist checks that same path, so both
 * must keep one rule.
 */
package com.midenex.ringtone;

import android.os.Environment;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Maps a link to its local file in the app's folder on external storage. The file name is the
 * whole link, URL-encoded, so two links never share a file.
 */
public class HTTPLocalStorage {

	static final String FOLDER = "ringtone2014";

	public static String getNetFileLocalFullName(String url) {
		try {
			File dir = new File(Environment.getExternalStorageDirectory(), FOLDER);
			return new File(dir, URLEncoder.encode(url, "UTF-8")).getAbsolutePath();
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * The local path of the link, or null when it has not been downloaded.
	 */
	public static String getLocalPictureFullPathOfTheURLIfExist(String url) {
		String path = getNetFileLocalFullName(url);
		return new File(path).exists() ? path : null;
	}
}
