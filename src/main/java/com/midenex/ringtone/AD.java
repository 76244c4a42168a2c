/*
 * Holds static fields shared across the app's screens: parsed series and episode lists, a DOM
 * document, raw page text, ad settings and the main channel list, all read and written directly by
 * other classes.
 */
package com.midenex.ringtone;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Document;

public class AD {
	public static String epId;
	public static String body;
	public static String category;
	public static List<HtmlUtil.TVSeries> ringtoneList;
	public static String id="YOUR_AD_UNIT_ID";
	public static String inId="YOUR_AD_UNIT_ID";
	public static int adType=0;
	public static boolean isShowAd=false;
	public static boolean spShow=false; //splash ad has shown or not
	
	public static Document mDoc;
	public static String mNetString;
	public static List<HtmlUtil.TVSeries> tvList;
	public static List<HtmlUtil.TVSeries> tvList1;
	public static List<HtmlUtil.Episode> episodeList;
	public static List<HtmlUtil.Episode> episodeList1;
	/**
	 * Indexes tvList; EpisodeAdapter reads it to pick the row icon.
	 */
	public static int selectedEpisode=0;
	public static List<Channel> mainList=new ArrayList<Channel>();//主页列表
}
