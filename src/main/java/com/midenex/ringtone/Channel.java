/*
 * Plain name-and-link pair; AD.mainList holds a list of these.
 */
package com.midenex.ringtone;

public class Channel {
	public String name;
	public String link;
}
