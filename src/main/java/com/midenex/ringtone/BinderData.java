/*
 * Lists ringtones from a TVSeries list, showing each title with a status line for not downloaded,
 * downloading or ready. Every row's action button shares one click listener that reads the row
 * position from the button's tag. For a downloaded ringtone hosted in Main, the listener stops
 * Main's player and offers a dialog to set the local file as ringtone, notification or alarm.
 */
package com.midenex.ringtone;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.midenex.ringtone2014.R;

import java.util.HashMap;
import java.util.List;

public class BinderData extends BaseAdapter {

	static final String KEY_NAME="name";
	static final String KEY_ICON="icon";
	static final String KEY_ID="id";
	static final String KEY_LINK="link";
	static final String KEY_TAG="channeldata";
	Activity mAct;
	List<HashMap<String,String>> weatherDataCollection;
	LayoutInflater inflater;
	ViewHolder holder;
	ImageView thumb_image;
	/**
	 * Created in both constructors, so it is never null, unlike inflater, which only the
	 * two-argument constructor sets.
	 */
	private final ImageDownloader imageDownloader;
	List<HtmlUtil.TVSeries> mTvList;

	public BinderData() {
		imageDownloader = new ImageDownloader();
	}
	public BinderData(Activity act, List<HtmlUtil.TVSeries> tvList) {
		mAct=act;
		mTvList=tvList;
		inflater = (LayoutInflater) act
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		imageDownloader = new ImageDownloader();
	}
	@Override
	public int getCount() {
		// A null list counts as empty.
		return mTvList==null?0:mTvList.size();
	}

	@Override
	public HtmlUtil.TVSeries getItem(int position) {
		return mTvList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		View v = convertView;
		HtmlUtil.TVSeries tv = getItem(position);
		if (convertView == null) {
			v = inflater.inflate(R.layout.listviewitem, null);
			holder = new ViewHolder();
			holder.update=v.findViewById(R.id.update);
			holder.tvName = (TextView) v
					.findViewById(R.id.lv_item_appname);
			holder.tvChannelImage = (ImageView) v
					.findViewById(R.id.lv_icon);
			holder.tvChannelImage.setImageResource(R.drawable.icon);
			holder.sub= (TextView) v
					.findViewById(R.id.lv_item_packagename);
			v.setTag(holder);
		} else {
			holder = (ViewHolder) v.getTag();
		}
		// Looked up on every bind and re-tagged with the current position, so a recycled row
		// reports its new position to mActionListener.
		ImageView action=(ImageView)v.findViewById(R.id.filelist_quickaction_button);
		action.setTag(position);
		action.setOnClickListener(mActionListener);
		if(position<getCount()){
			holder.update.setVisibility(View.GONE);
			// Status 0, 1 and 2 select the text; any other value leaves whatever text the recycled
			// row last showed.
			if(tv.status==0)
				holder.sub.setText(R.string.tap_download);
			else if(tv.status==1)
				holder.sub.setText(R.string.downloading);
			else if(tv.status==2)
				holder.sub.setText(R.string.tap_play_pause);
			holder.tvName.setText(tv.title);
		}

		return v;
	}
	static class ViewHolder {
		TextView sub;
		TextView tvName;
		View update;
		ImageView tvChannelImage;
	}
	View.OnClickListener mActionListener=new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
					// The position comes from the tag set in getView.
					int pos=(Integer) (v.getTag());
					HtmlUtil.TVSeries tv = null;
					if(pos<getCount())
						tv = getItem(pos);

					if(mAct instanceof Main)
					{
						final Main main=(Main)mAct;
						// Only status 2 lets the dialog open; any other status just shows a toast.
						if(tv.status!=2) //Ringtone Downloading has not completed yet
							Toast.makeText(mAct, "You should download this ringtone first", Toast.LENGTH_SHORT).show();
						else{
							// Playback is stopped before the choice dialog appears.
							main.player.stop();
							CharSequence[] items = {mAct.getString(R.string.setRingtone), mAct.getString(R.string.setNotification), mAct.getString(R.string.setAlarm), mAct.getString(R.string.neverMind)};
							// Resolves the ringtone's link to its locally stored file path, which
							// each dialog choice passes to Main.
							final String path = HTTPLocalStorage.getLocalPictureFullPathOfTheURLIfExist(tv.link);
							AlertDialog alert=new AlertDialog.Builder(mAct).setItems(items, new DialogInterface.OnClickListener() {
							    public void onClick(DialogInterface dialog, int item) {
							        // Item indexes follow the items array: 0 ringtone, 1
							        // notification, 2 alarm, 3 just shows a toast.
							        switch (item) {
											case 0:
												main.setMyRingtone(path);
												break;
											case 1:
												main.setMyNotification(path);
												break;
											case 2:
												main.setMyAlarm(path);
												break;
											case 3:
												Toast.makeText(mAct, R.string.neverMind, Toast.LENGTH_SHORT).show();
												break;
						
											default:
												break;
										}
							    }
							}).create();
							alert.show();
						}
					}
				}
	};
	
}
