/*
 * Bare field holders with no logic; Ringtone sets a TVSeries status to 1 on a tap and to 2 or 0
 * when its download ends.
 */
package com.midenex.ringtone;

/**
 * The list entries that the screens bind.
 */
public class HtmlUtil {

	/**
	 * A ringtone row. status: 0 not downloaded, 1 downloading, 2 on the device.
	 */
	public static class TVSeries {
		public String title;
		public String link;
		public String icon;
		public int status;
	}

	public static class Episode {
		public String title;
	}
}
