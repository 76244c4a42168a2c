/*
 * Lists episode titles from the static AD.episodeList, giving every row the icon of the series
 * selected by AD.selectedEpisode in AD.tvList. The map passed to the constructor is kept in a
 * field, but rows never read it.
 */
package com.midenex.ringtone;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.midenex.ringtone2014.R;

import java.util.HashMap;
import java.util.List;

public class EpisodeAdapter extends BaseAdapter {

	static final String KEY_ID="id";
	static final String KEY_NAME="name";
	static final String KEY_ICON="icon";
	static final String KEY_LINK="link";
	static final String KEY_TAG="channeldata";
	
	List<HashMap<String,String>> weatherDataCollection;
	LayoutInflater inflater;
	ViewHolder holder;
	ImageView thumb_image;
	private final ImageDownloader imageDownloader;

	public EpisodeAdapter() {
		imageDownloader = new ImageDownloader();
	}
	public EpisodeAdapter(Activity act, List<HashMap<String, String>> map) {
		weatherDataCollection = map;
		// getView needs inflater, which only this constructor sets.
		inflater = (LayoutInflater) act
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		imageDownloader = new ImageDownloader();
	}
	@Override
	public int getCount() {
		// Count and items come from AD.episodeList, which must be non-null and set before the list
		// asks for rows.
		return AD.episodeList.size();
	}

	@Override
	public HtmlUtil.Episode getItem(int position) {
		return AD.episodeList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		View v = convertView;
		HtmlUtil.Episode tv = getItem(position);
		if (convertView == null) {
			v = inflater.inflate(R.layout.listviewitem, null);
			holder = new ViewHolder();
			// The subtitle frame and update view are hidden once at inflation; recycled rows keep
			// that state.
			View sub=v.findViewById(R.id.framelayout_sub);
			sub.setVisibility(View.GONE);
			holder.tvName = (TextView) v
					.findViewById(R.id.lv_item_appname);
			holder.tvChannelImage = (ImageView) v
					.findViewById(R.id.lv_icon);
			holder.tvChannelImage.setScaleType(ImageView.ScaleType.FIT_XY);
			holder.sub= (TextView) v
					.findViewById(R.id.lv_item_packagename);
			holder.update=v.findViewById(R.id.update);
			holder.update.setVisibility(View.GONE);
			v.setTag(holder);
		} else {
			holder = (ViewHolder) v.getTag();
		}
		// Cleared on every bind so no earlier text shows.
		holder.sub.setText("");
		holder.sub.setVisibility(View.GONE);
		
		holder.tvName.setText(tv.title);
		// Every row loads the same image: with selectedEpisode 2, all rows show the icon of the
		// third series in AD.tvList.
		imageDownloader.download(AD.tvList.get(AD.selectedEpisode).icon, holder.tvChannelImage);		
		
		return v;
	}
	static class ViewHolder {
		TextView sub;
		TextView tvName;
		View update;
		ImageView tvChannelImage;
	}
	
}
