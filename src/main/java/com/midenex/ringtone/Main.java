/*
 * Shows a list that switches, by radio button, between three adapters: downloadable ringtones read
 * from ring.txt, categories from menu.txt, and an app list. Tapping a ringtone row either starts a
 * background download or plays the local copy. A long press offers to register the file with
 * MediaStore and make it the default ringtone, notification or alarm. Tapping a category fills
 * AD.ringtoneList from that category's asset file and opens the Ringtone activity. All of this
 * shares one MediaPlayer field, mDownloadMap of downloads still running, and list fields kept in
 * AD; adNotify adds banner and interstitial ads when ADCtrl reports back.
 */
package com.midenex.ringtone;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.MediaStore.Audio.Media;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.midenex.ringtone2014.R;
import com.nvnewvinny.adstatistics.ADCtrl;
import com.nvnewvinny.adstatistics.ADNotifyTwoID;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements ADNotifyTwoID so that onResume can pass this activity to ADCtrl.checkTwoSelf as the
 * receiver of adNotify.
 */
public class Main extends Activity implements ADNotifyTwoID {
    
    /**
     * The single player used for previews, which each setMy method stops first. onStart releases
     * it and assigns a new one, so read the field each time; a kept reference may point to a
     * released player.
     */
    public MediaPlayer player= new MediaPlayer(); 
    /**
     * The path last given to onStart. Together with isPlaying(), it lets a second tap on the same
     * playing row stop playback instead of restarting it.
     */
    String prePath = "/sdcard/";
    int mPageIndex = 1;
    int mPageIndex1 = 1;
    
    BinderData mAdapter;
    MenuAdapter mAdapterMenu;
    ListView mList;
    RadioGroup mGroup;
    AppListAdapter mAppAdapter;
    /**
     * Maps each link to its running DownloadTask. The item click adds entries and onPostExecute
     * removes them. Both run on the UI thread, so the map needs no locking.
     */
    Map<String, DownloadTask> mDownloadMap;
    
    MyDataBaseAdapter  m_MyDatabaseAdapter;
    /**
     * The lines of menu.txt. Index n is both a MenuAdapter row and the index into pathArray in the
     * category click, so row n reads the asset folder pathArray[n].
     */
    String[] mCategoriesArray;

    //Offers ringtone / notification / alarm for the database entry at the view's tag position
    View.OnClickListener mActionListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int pos = (Integer) v.getTag();
            // The id is the position plus one, so the row tagged 4 reads the path stored under id
            // 5.
            int id = pos + 1;
            final String p = m_MyDatabaseAdapter.getPath(id);
            // Stops the preview before the choice dialog opens, so the sound does not keep playing
            // while the user picks.
            player.stop();
            CharSequence[] items={getString(R.string.setRingtone),getString(R.string.setNotification),getString(R.string.setAlarm),getString(R.string.neverMind)};
            Dialog dialog = new AlertDialog.Builder(Main.this).
            setItems(items, new DialogInterface.OnClickListener() {
              public void onClick(DialogInterface dialog, int item)  { 
                // The item index follows the order of the items array: 0 ringtone, 1 notification,
                // 2 alarm, 3 dismiss with a toast.
                switch (item) 
                {   
                case 0:          
                    setMyRingtone(p);
                    break;   
                case 1:          
                    setMyNotification(p);
                    break;
                case 2:          
                    setMyAlarm(p);
                    break;
                case 3:          
                    Toast.makeText(getApplicationContext(), R.string.neverMind, Toast.LENGTH_SHORT).show();
                    break;
                default:   
                    break;}   
              } 
            }).
            create();
            dialog.show();
        }
    };
    

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDownloadMap = new HashMap<String, DownloadTask>();
        
        m_MyDatabaseAdapter =new MyDataBaseAdapter(this);
        // The database stays open from here until onDestroy closes it; mActionListener and
        // deleteitem use it in between.
        m_MyDatabaseAdapter.open();
        
        mAppAdapter = new AppListAdapter(this);
                
        setContentView(R.layout.main);

        mList = (ListView)findViewById(R.id.listChannel);

        // Both assets are split on "\r\n", so a file saved with bare "\n" line endings comes back
        // as one element and gives at most one row.
        mCategoriesArray = readAssetTxt("menu.txt").split("\r\n");
        String[] ringArray = readAssetTxt("ring.txt").split("\r\n");
        
        // Clearing the existing list, rather than making a new one, lets anything that already
        // holds this list object see the rebuilt rows.
        if(AD.tvList != null) {
            AD.tvList.clear();
        } else {
            AD.tvList = new ArrayList<HtmlUtil.TVSeries>();
        }
        
        for(int i=0; i<ringArray.length; i++) {
            // Each line is "title*link", and the asterisk is escaped because split takes a regex.
            // For "Bell*bell.mp3" the title is Bell and the link is bell.mp3. A blank line gives
            // one part and is skipped, and parts after the second are ignored.
            String[] contents = ringArray[i].split("\\*");
            HtmlUtil.TVSeries c = new HtmlUtil.TVSeries();
            if (contents.length>=2) {
              c.title = contents[0];
              c.link = contents[1];
              if(c.link!=null) {
                //cached file may be missing, not handled here
                if(HTTPLocalStorage.getLocalPictureFullPathOfTheURLIfExist(c.link) != null) {
                    c.status = 2; //cached
                } else {
                    c.status = 0; //not downloaded
                }
              }
              AD.tvList.add(c);
            }
        }        

        mGroup = (RadioGroup)findViewById(R.id.group);
        // Position means something different under each adapter, and the click handlers read the
        // checked radio to decide which. Swapping the adapter only here keeps the tab and the list
        // contents matched. Changing tabs also stops any preview.
        mGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if(checkedId == R.id.radio0) {
                    mList.setAdapter(mAdapter);
                } else if (checkedId == R.id.radio1) {
                    mList.setAdapter(mAdapterMenu);
                } else if (checkedId == R.id.radio2) {
                    mList.setAdapter(mAppAdapter);
                }
                
                if (player != null && player.isPlaying()) {
                  player.stop();
                }
            }
        });
        
        mAdapter = new BinderData(this, AD.tvList);
        mAdapterMenu = new MenuAdapter(this);
        
        mList.setAdapter(mAdapter);
        mList.setOnItemClickListener(new ListView.OnItemClickListener(){
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                    int position, long rowId) {
                
                // The checked radio, not the adapter, picks the branch, so position is read
                // against the list of the current tab.
                int id = mGroup.getCheckedRadioButtonId();
                if (id==R.id.radio0) {
                   //Home
                    HtmlUtil.TVSeries tv = AD.tvList.get(position);
                    String link = tv.link;
                    // A null path means there is no local copy yet. The link then goes to the
                    // download branch unless a task for it is already in mDownloadMap.
                    String path = HTTPLocalStorage.getLocalPictureFullPathOfTheURLIfExist(link);
                    if (path == null) {
                       //has not found file
                        if (!mDownloadMap.containsKey(link)) {
                          //request does not arrive yet
                          DownloadTask task = new DownloadTask();
                          // AsyncTask params are all String, so the position travels as text and
                          // doInBackground parses it back with Integer.parseInt.
                          task.execute(link,"" + position);
                          mDownloadMap.put(link, task);
                          
                          // Status 1 marks the row as downloading until onPostExecute sets it to 2
                          // or 0.
                          tv.status = 1; //downloading
                          mAdapter.notifyDataSetChanged();
                        } else {
                            //assume users do not want to
                            //download multiple times
                        }
                    } else {
                        // This calls the one-argument onStart(String) defined below, the preview
                        // toggle, and not the lifecycle onStart().
                        onStart(path);
                    }
                } else if (id==R.id.radio2) {
                    //tracking
                    ADCtrl.stat(Main.this, "" + position);
                    
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    // The app row's link goes out as an ACTION_VIEW intent, so whichever installed
                    // app handles that URI opens it.
                    Uri content_url = Uri.parse(mAppAdapter.getItem(position).link);
                    intent.setData(content_url);
                    
                    startActivity(intent);
                } else {
                    // The 29 names r01 to r29 are indexed by category position. A position of 29
                    // or more would throw ArrayIndexOutOfBoundsException, so menu.txt must list at
                    // most 29 categories.
                    String[] pathArray = {"r01","r02","r03","r04","r05","r06","r07","r08","r09","r10","r11",
                            "r12","r13","r14","r15","r16","r17","r18","r19","r20",
                            "r21","r22","r23","r24","r25","r26","r27","r28","r29"};
                    
                    // Each category file uses the same "title*link" line format as ring.txt and is
                    // parsed the same way below.
                    String[] ringArray = readAssetTxt(pathArray[position] + "/out.txt").split("\r\n");
                    
                    if(AD.ringtoneList != null) {
                        AD.ringtoneList.clear();
                    } else {
                        AD.ringtoneList = new ArrayList<HtmlUtil.TVSeries>();
                    }
                    
                    for(int i=0; i<ringArray.length; i++) {
                        String[] contents = ringArray[i].split("\\*");
                        HtmlUtil.TVSeries c = new HtmlUtil.TVSeries();
                        if (contents.length>=2) {
                          c.title = contents[0];
                          c.link = contents[1];
                          if(c.link!=null) {
                            //cached file may be missing, not handled here
                            if(HTTPLocalStorage.getLocalPictureFullPathOfTheURLIfExist(c.link) != null) {
                                c.status = 2; //cached
                            } else {
                                c.status = 0; //not downloaded
                            }
                          }
                          AD.ringtoneList.add(c);
                        }
                    }
                    
                    // The Intent carries no extras; the category name and the list are left in
                    // AD.category and AD.ringtoneList.
                    AD.category = mCategoriesArray[position];
                    Intent i = new Intent(Main.this,Ringtone.class);
                    startActivity(i);
                }
                
            }        
        });
        
         mList.setOnItemLongClickListener(new ListView.OnItemLongClickListener() {

          public boolean onItemLongClick(AdapterView<?> parent, View view,int position, long rowId) {

              final int id = mGroup.getCheckedRadioButtonId();
              // Only the ringtone tab reacts to a long press. On the other tabs the handler just
              // returns true, so the press is still consumed and no click follows.
              if (id==R.id.radio0) {
                String link = AD.tvList.get(position).link;
                // p is null when the link has no local file yet, and there is nothing to set.
                final String p = HTTPLocalStorage.getLocalPictureFullPathOfTheURLIfExist(link);
                if (p == null) {
                    Toast.makeText(Main.this, "You should download this ringtone first", Toast.LENGTH_SHORT).show();
                    return true;
                }

            // p is not null here, because the null case returned above.
            player.stop();
            CharSequence[] items={getString(R.string.setRingtone),getString(R.string.setNotification),getString(R.string.setAlarm),getString(R.string.neverMind)};
    
            Dialog dialog =  new AlertDialog.Builder(Main.this).          
            setItems(items, new DialogInterface.OnClickListener() {
              public void onClick(DialogInterface dialog, int item)  { 

                switch (item) 
                {   
                case 0:          
                      setMyRingtone(p);
                  break;   
                case 1:          
                    setMyNotification(p);
                    break;
                case 2:          
                    setMyAlarm(p);
                    break;
                case 3:          
                    Toast.makeText(getApplicationContext(), R.string.neverMind, Toast.LENGTH_SHORT).show();
                    break;
                default:   
                    break;}   
                                   } 
                   }).
            create();
               dialog.show();
           }
          // Returning true consumes the long press, so the list does not also deliver the normal
          // item click.
          return true;
       }
         });    
        
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Passes this activity both as the context and as the ADNotifyTwoID listener. This call
        // runs on every resume, not only on the first.
        ADCtrl.checkTwoSelf(this, this);
    }
    
    @Override 
    public void onBackPressed() {
       // super.onBackPressed() is not called, so Back does not finish the activity here; what
       // happens is left to ADCtrl.dialog().
       ADCtrl.dialog();  
    }
    
    public void checkNewData() {
    }
    
    
    public void onStart(String p) {
        // Toggle: the same path while playing only stops. After that stop, a new tap on the same
        // path finds isPlaying() false and goes to the else branch, which makes a new player.
        if (prePath.equals(p) && player.isPlaying()) {
          player.stop();
        }
        else
        {
          Uri path = Uri.parse(p);
          prePath = p;
          // The old player is stopped and released before the field is replaced, so its native
          // resources are freed and not left to the garbage collector.
          player.stop();
          player.release();
          // MediaPlayer.create returns a player that is already prepared, so start() can follow
          // directly.
          player = MediaPlayer.create(this, path);
          // create gives null for a file it can't play; the field then keeps an idle player.
          if (player == null) {
            player = new MediaPlayer();
          } else {
            player.start();
          }
        }
    }
    
    /**
     * Params are urls[0] = link and urls[1] = list position. The result is the link. onPostExecute
     * runs on the UI thread and marks row mPos as cached (status 2) when the file is there, else as
     * not downloaded (status 0).
     */
    public class DownloadTask extends AsyncTask<String, Integer, String> {
        
        /**
         * Set in doInBackground on the worker thread and read in onPostExecute on the UI thread;
         * AsyncTask makes these writes visible to onPostExecute.
         */
        String mUrl;
        int mPos;
        @Override
        protected String doInBackground(String... urls) {
            mUrl = urls[0];
            mPos = Integer.parseInt(urls[1]);
            // The return value of download is not used. Success is judged in onPostExecute by
            // whether a local file for the link now exists.
            HTTPClient.download(mUrl);
            return mUrl;
        }

        @Override
        protected void onProgressUpdate(Integer... progress) {
        }

        @Override
        protected void onPostExecute(String result) {
          // Removing the entry lets a later tap start a new download of this link, for example
          // after a failed one left status 0.
          mDownloadMap.remove(mUrl);
          
          // AD.tvList may have been rebuilt since the task started. The size check stops an index
          // past the end from throwing.
          if(mPos < AD.tvList.size()) {
              HtmlUtil.TVSeries tv = AD.tvList.get(mPos);
              tv.status = HTTPLocalStorage.getLocalPictureFullPathOfTheURLIfExist(mUrl) != null ? 2 : 0;
              
              mAdapter.notifyDataSetChanged();
          }
        }
    }
    
    /**
     * Lists the category names from the outer mCategoriesArray. getItem returns null and getItemId
     * returns 0, so the click handler uses only the position.
     */
    public class MenuAdapter extends BaseAdapter {
        
        ImageView thumb_image;
        List<HashMap<String, String>> weatherDataCollection;
        
        static final String KEY_ICON = "icon";
        static final String KEY_NAME = "name";
        static final String KEY_LINK = "link";
        
        static final String KEY_ID = "id";
        
        static final String KEY_TAG = "channeldata";
        Activity mAct;
        LayoutInflater inflater;
        ViewHolder holder;
        
        public MenuAdapter() {
            
        }
        
        /**
         * Only this constructor sets inflater, and getView needs it to build new rows.
         */
        public MenuAdapter(Activity act) {
            mAct = act;
            inflater = (LayoutInflater)act.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }
        
        @Override
        public int getCount() {
            return mCategoriesArray.length;
        }

        @Override
        public HtmlUtil.TVSeries getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View v=convertView;
            // A recycled row already has its ViewHolder in its tag, so only new rows are inflated
            // and have their TextView looked up.
            if(convertView==null) {
                v=inflater.inflate(R.layout.menu_item, null);
                holder=new ViewHolder();
                holder.tvName=(TextView)v.findViewById(R.id.lv_item_appname);
                v.setTag(holder); 
            }else{
                holder=(ViewHolder)v.getTag();
            }
            
            holder.tvName.setText(mCategoriesArray[position]);
            return v;
        }
                
        class ViewHolder {
            TextView tvName;
        }
    }

    /**
     * Returns "" when any exception is thrown, for example when the wifi service or the connection
     * info is null. Otherwise it returns whatever getMacAddress gives.
     */
    public static String getLocalMacAddress(Activity act) {
        String s = "";        
        try {
            WifiManager wifi= (WifiManager) act.getSystemService(Context.WIFI_SERVICE);
            WifiInfo info = wifi.getConnectionInfo();
            s = info.getMacAddress();
        } catch (Exception ex) {
        }
            
        return s;
    
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Frees the current player and closes the database that onCreate opened.
        player.release();
        m_MyDatabaseAdapter.close();
        
        try {
            finish();
        } catch (Exception ex) {
            
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }
    //Set ringing
    public void setMyRingtone(String p) 
    { 
        // Stops the preview before the file is registered as the ringtone.
        player.stop();
        File sdfile = new File(p);
        Log.i("File", p);
        ContentValues values = new ContentValues(); 
        // DATA holds the full path, which insertOrFind also uses to find an existing row. The
        // title is the file name with its extension, for example "bell.mp3".
        values.put(Media.DATA, sdfile.getAbsolutePath()); 
        values.put(Media.TITLE, sdfile.getName()); 
        values.put(Media.MIME_TYPE, "audio/*");
        // Only IS_RINGTONE is true, so an existing row that was an alarm or a notification is
        // marked as a ringtone only after insertOrFind updates it.
        values.put(Media.IS_RINGTONE, true); 
        values.put(Media.IS_NOTIFICATION, false); 
        values.put(Media.IS_ALARM, false); 
        values.put(Media.IS_MUSIC, false); 
        // getContentUriForPath chooses the external audio table when the path is under external
        // storage and the internal one otherwise.
        Uri uri = MediaStore.Audio.Media.getContentUriForPath(sdfile.getAbsolutePath()); 
        Uri newUri = insertOrFind(uri, values); 
        // The MediaStore URI becomes the system default ringtone; this is a write to system
        // settings.
        RingtoneManager.setActualDefaultRingtoneUri(this, RingtoneManager.TYPE_RINGTONE, newUri);
        Toast.makeText(getApplicationContext(), R.string.setRingtoneSucceed, Toast.LENGTH_SHORT).show();
    } 

    /**
     * Same steps as setMyRingtone, except that only IS_NOTIFICATION is true and the default set is
     * TYPE_NOTIFICATION.
     */
    public void setMyNotification(String p) 
    { 
        player.stop();
        File sdfile = new File(p); 
        ContentValues values = new ContentValues(); 
        values.put(Media.DATA, sdfile.getAbsolutePath()); 
        values.put(Media.TITLE, sdfile.getName()); 
        values.put(Media.MIME_TYPE, "audio/*");
        values.put(Media.IS_RINGTONE, false); 
        values.put(Media.IS_NOTIFICATION, true); 
        values.put(Media.IS_ALARM, false); 
        values.put(Media.IS_MUSIC, false); 
        Uri uri = MediaStore.Audio.Media.getContentUriForPath(sdfile.getAbsolutePath()); 
        Uri newUri = insertOrFind(uri, values); 
        RingtoneManager.setActualDefaultRingtoneUri(this, RingtoneManager.TYPE_NOTIFICATION, newUri);
        Toast.makeText(getApplicationContext(), R.string.setNotificationSucceed, Toast.LENGTH_SHORT).show();
    }
    
    /**
     * Same steps as setMyRingtone, except that only IS_ALARM is true and the default set is
     * TYPE_ALARM.
     */
    public void setMyAlarm(String p) 
    { 
        player.stop();
        File sdfile = new File(p); 
        ContentValues values = new ContentValues(); 
        values.put(Media.DATA, sdfile.getAbsolutePath()); 
        values.put(Media.TITLE, sdfile.getName()); 
        values.put(Media.MIME_TYPE, "audio/*");
        values.put(Media.IS_RINGTONE, false); 
        values.put(Media.IS_NOTIFICATION, false); 
        values.put(Media.IS_ALARM, true); 
        values.put(Media.IS_MUSIC, false); 
        Uri uri = MediaStore.Audio.Media.getContentUriForPath(sdfile.getAbsolutePath()); 
        Uri newUri = insertOrFind(uri, values); 
        RingtoneManager.setActualDefaultRingtoneUri(this, RingtoneManager.TYPE_ALARM, newUri);
        Toast.makeText(getApplicationContext(), R.string.setAlarmSucceed, Toast.LENGTH_SHORT).show();
    }
    
    /**
     * Inserts the file's row. MediaStore inserts no second row for a file it has, so then the
     * existing row takes the values, and its uri is returned.
     */
    Uri insertOrFind(Uri uri, ContentValues values) {
        Uri newUri = this.getContentResolver().insert(uri, values);
        if (newUri == null) {
            // Looks up the row by its exact DATA path, which is the same value the insert tried to
            // add.
            Cursor c = getContentResolver().query(uri, new String[] { Media._ID }, Media.DATA + " = ?",
                    new String[] { values.getAsString(Media.DATA) }, null);
            if (c != null && c.moveToFirst()) {
                newUri = ContentUris.withAppendedId(uri, c.getLong(0));
                // Writing all values back means the last call decides the flags. A file first set
                // as ringtone and then as alarm ends with IS_ALARM true and IS_RINGTONE false.
                getContentResolver().update(newUri, values, null, null);
            }
            if (c != null) {
                c.close();
            }
        }
        // Null when both the insert and the lookup fail; the setMy methods pass that on to
        // RingtoneManager.
        return newUri;
    }

    //Delete an item from the list
    public void deleteitem(int id) 
    { 
        // mActionListener finds paths by position plus one. So updateID, called after the delete
        // with the removed id, decides which file each remaining row sets.
        m_MyDatabaseAdapter.deleteData(id);
        Toast.makeText(this, "Removed from the list ringtone", Toast.LENGTH_SHORT).show();
        m_MyDatabaseAdapter.updateID(id);
    }

    @Override
    public void adNotify(boolean isShowAd, String id, String idIn) {
        // The ad unit ids are stored in AD fields before any ad is built, so later code can read
        // them.
        AD.isShowAd = isShowAd; 
        AD.id = id;
        
        AD.inId = idIn;
        
        Log.e("", "AD.id = " + AD.id + ";show ad = " + AD.isShowAd)  ;
        Log.e("", "AD.inId = " + AD.inId + ";show ad = " + AD.isShowAd)  ;
        
        if (AD.adType == 0) {
            // spShow is set before anything is added, so a repeated adNotify with isShowAd true
            // adds no second banner or interstitial.
            if (isShowAd && !AD.spShow) {
                AD.spShow = true;
            
                AdView adView = new AdView(this);
                adView.setAdUnitId(AD.id);
                
                adView.setAdSize(AdSize.SMART_BANNER);
    
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
    
                DisplayMetrics outMetrics = new DisplayMetrics(); 
                getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
    
                // addContentView lays the banner over the existing layout, at the bottom centre,
                // instead of putting it into the list layout.
                params.gravity = Gravity.BOTTOM|Gravity.CENTER; 
                this.addContentView(adView, params);            
                
                // addTestDevice(DEVICE_ID_EMULATOR) makes banner requests from an emulator return
                // test ads. The interstitial request below has no test device.
                AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
                .build();
            
                adView.loadAd(adRequest);
                
                final InterstitialAd interstitial = new InterstitialAd(this);
                interstitial.setAdUnitId(AD.inId);
                
                AdRequest adRequestIn = new AdRequest.Builder().build();
                interstitial.loadAd(adRequestIn); 
               
                interstitial.setAdListener(new AdListener() {
                    
                    @Override
                    public void onAdLoaded() {
                        // The interstitial is shown as soon as it loads, with no user action
                        // first. A failed load only reaches the empty onAdFailedToLoad.
                        interstitial.show();
                    }
                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                    }
                  });
            }
        }
        
    }

    /**
     * Reads an asset to its end and decodes it with the platform default charset. Returns null
     * when the asset has no bytes or anything throws.
     */
    public String readAssetTxt(String fileName) {
        try {
             //Return an AssetManager instance for your app's package
             InputStream is = getResources().getAssets().open(fileName);
            
             // The text comes from AppListAdapter.getHttpString on the asset stream, and the empty
             // check below runs on its result.
             String text = AppListAdapter.getHttpString(is);
             
             if (text.length() == 0) {
                 text = null;
             }

             is.close();
             return text;
      } catch (Exception e) {
              e.printStackTrace();
       }
       return null;
    }
    
}
