/*
 * Runs Main and Ringtone under Robolectric against a local HTTP server. setUp starts the server
 * and points the JVM's HTTP proxy at it, so every link the app builds reaches it whatever its
 * host, and served holds the body to return for each link. Tests drive the screens with the
 * helpers below and seed downloads by writing files where HTTPLocalStorage looks. MediaProvider
 * replaces the phone's media database. Static state in MediaProvider, AppListAdapter and AD
 * outlives each activity, so setUp clears it before every test.
 */
package com.midenex.ringtone;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.midenex.ringtone2014.R;
import com.nvnewvinny.adstatistics.ADCtrl;
import com.sun.net.httpserver.HttpServer;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;
import org.robolectric.shadows.util.DataSource;

/**
 * The jobs, through Main as the host starts it. The servers the app names are served by a local
 * HTTP server, reached through the JVM's proxy properties.
 */
@RunWith(RobolectricTestRunner.class)
public class MainTest {

	/**
	 * The link of the first row in Main's list, which the tests that tap row 0 rely on.
	 */
	static final String RING0 = "http://www.ringtones.example/ring/morning_bell.mp3";
	static final String ICON = "http://www.moreapps.example/icon.png";

	/** The phone's media provider: it keeps one row a file, and inserts no second row for it. */
	public static class MediaProvider extends ContentProvider {
		static List<ContentValues> rows = new ArrayList<ContentValues>();
		public boolean onCreate() { return true; }
		public String getType(Uri uri) { return "audio/mpeg"; }
		/**
		 * Linear search by the DATA column. Index i corresponds to row id i + 1, the same
		 * numbering that insert and query hand out.
		 */
		static int find(String path) {
			for (int i = 0; i < rows.size(); i++)
				if (rows.get(i).getAsString(MediaStore.Audio.Media.DATA).equals(path))
					return i;
			return -1;
		}
		public Uri insert(Uri uri, ContentValues values) {
			// A caller that inserts an already-known path gets null back and can learn that row's
			// id only through query.
			if (find(values.getAsString(MediaStore.Audio.Media.DATA)) >= 0)
				return null;
			rows.add(values);
			// The id is the new size: the first insert gets id 1 and the second id 2, matching
			// find's index plus one.
			return ContentUris.withAppendedId(uri, rows.size());
		}
		/**
		 * Only the first selection argument is used, as the path. The projection must have exactly
		 * one column, since addRow throws when the number of values differs from the number of
		 * columns.
		 */
		public Cursor query(Uri u, String[] p, String s, String[] a, String o) {
			MatrixCursor c = new MatrixCursor(p);
			if (find(a[0]) >= 0)
				c.addRow(new Object[] { find(a[0]) + 1 });
			return c;
		}
		public int update(Uri u, ContentValues v, String s, String[] a) {
			// Takes the id off the end of the URI and merges the values into that row, so id 1
			// updates rows.get(0); an unknown id throws IndexOutOfBoundsException.
			rows.get((int) ContentUris.parseId(u) - 1).putAll(v);
			return 1;
		}
		public int delete(Uri u, String s, String[] a) { return 0; }
	}

	HttpServer server;
	/**
	 * Keyed by the request URI as the server receives it. Through a proxy that is the absolute
	 * link, so keys are full URLs such as RING0.
	 */
	Map<String, byte[]> served = new HashMap<String, byte[]>();
	/**
	 * Counts every request, whatever its path, so a test can compare the count before and after
	 * one action.
	 */
	AtomicInteger hits = new AtomicInteger();
	/** Holds the server's replies back while a test looks at a download in flight. */
	CountDownLatch gate = new CountDownLatch(0);
	/**
	 * The proxy properties as they were before the test, or null where unset, so tearDown can put
	 * them back.
	 */
	String oldHost, oldPort;

	@Before
	public void setUp() throws Exception {
		// Port 0 lets the system pick a free port, which is read back below for the proxy setting.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			hits.incrementAndGet();
			try {
				// The gate's count is zero unless a test raises it, so this normally returns at
				// once. The five-second limit means a test that never counts down still gets its
				// reply instead of hanging.
				gate.await(5, TimeUnit.SECONDS);
			} catch (InterruptedException e) {
			}
			byte[] body = served.get(exchange.getRequestURI().toString());
			// Unknown links get 404 with no body, since length -1 means no body; for a known link,
			// the array's length becomes the Content-Length.
			exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
			if (body != null)
				exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
		// setProperty returns the previous value, which is kept for tearDown. HttpURLConnection
		// reads these properties, so the app's requests go to the local server.
		oldHost = System.setProperty("http.proxyHost", "127.0.0.1");
		oldPort = System.setProperty("http.proxyPort", "" + server.getAddress().getPort());
		// The icon link serves the app's own icon file, so image decoding gets a real PNG.
		served.put(ICON, Files.readAllBytes(Paths.get("src/main/res/drawable/icon.png")));
		// Every data source counts as playable and 1000 ms long, so MediaPlayer.create succeeds
		// for any seeded file; a test adds an exception for each file it wants to fail.
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		// Registers MediaProvider under the authority media, so the app's MediaStore calls reach
		// it.
		Robolectric.setupContentProvider(MediaProvider.class, "media");
		MediaProvider.rows.clear();
		AppListAdapter.appList.clear();
		AD.spShow = false;
	}

	@After
	public void tearDown() {
		restore("http.proxyHost", oldHost);
		restore("http.proxyPort", oldPort);
		server.stop(0);
	}

	static void restore(String key, String value) {
		// A property that was unset before is cleared rather than set to null, because setProperty
		// throws on a null value.
		if (value == null)
			System.clearProperty(key);
		else
			System.setProperty(key, value);
	}

	static void idle() {
		// Runs everything queued on the main looper, including results that background tasks
		// posted back, such as onPostExecute.
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void waitFor(BooleanSupplier done) throws InterruptedException {
		// Polls up to 200 times at 25 ms, about five seconds, idling the main looper each time so
		// that background results get delivered. The final assert fails the test if the condition
		// never held.
		for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
			Thread.sleep(25);
			idle();
		}
		assertTrue(done.getAsBoolean());
	}

	static Main startMain() {
		// setup takes the activity through create, start, resume and visible, so its views are
		// laid out; idle then runs what those steps posted.
		Main main = Robolectric.buildActivity(Main.class).setup().get();
		idle();
		return main;
	}

	static View row(Activity act, int i) {
		// Idles first so that a pending notifyDataSetChanged has relaid the list before the child
		// is read. i counts visible rows, which equals the position while the list sits at its
		// top.
		idle();
		return ((ListView) act.findViewById(R.id.listChannel)).getChildAt(i);
	}

	static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	static void click(Activity act, int i) {
		ListView list = (ListView) act.findViewById(R.id.listChannel);
		// Calls the list's item click listener with the row view and its position, passing 0 as
		// the row id.
		list.performItemClick(list.getChildAt(i), i, 0);
	}

	/**
	 * Writes a one-byte file where HTTPLocalStorage looks for link, so the app treats the link as
	 * downloaded without any request, and returns that path.
	 */
	static String downloaded(String link) throws Exception {
		String path = HTTPLocalStorage.getNetFileLocalFullName(link);
		new java.io.File(path).getParentFile().mkdirs();
		try (OutputStream out = new FileOutputStream(path)) {
			out.write(1);
		}
		return path;
	}

	/** Picks item of the latest choice dialog and checks that it set the default of that kind. */
	static void choose(int item, int type, String toast, String path) {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// The four items are ringtone, notification, alarm and a cancel, in the order of the
		// toasts that longPressSetsEachKindOfDefaultSound passes.
		assertEquals(4, shadowOf(dialog).getItems().length);
		shadowOf(dialog).clickOnItem(item);
		assertEquals(toast, ShadowToast.getTextOfLatestToast());
		// Type 0 is the cancel item, which changes no row, so only its toast is checked.
		if (type == 0)
			return;
		int i = MediaProvider.find(path);
		ContentValues row = MediaProvider.rows.get(i);
		// Exactly the chosen kind's flag must be true on the file's media row, and the other two
		// false.
		assertEquals(type == RingtoneManager.TYPE_RINGTONE, row.getAsBoolean(MediaStore.Audio.Media.IS_RINGTONE));
		assertEquals(type == RingtoneManager.TYPE_NOTIFICATION, row.getAsBoolean(MediaStore.Audio.Media.IS_NOTIFICATION));
		assertEquals(type == RingtoneManager.TYPE_ALARM, row.getAsBoolean(MediaStore.Audio.Media.IS_ALARM));
		// The default must point at the file's media row, whose id is its index plus one; the
		// first file inserted gives id 1.
		Uri expected = ContentUris.withAppendedId(MediaStore.Audio.Media.getContentUriForPath(path),
				i + 1);
		assertEquals(expected, RingtoneManager.getActualDefaultRingtoneUri(RuntimeEnvironment.getApplication(), type));
	}

	@Test
	public void startListsRingtonesWithTheirStatus() throws Exception {
		// Seeding old_phone before start makes the second row show the ready text, while Morning
		// Bell, not seeded, asks for a download.
		downloaded("http://www.ringtones.example/ring/old_phone.mp3");
		Main main = startMain();
		assertEquals("Morning Bell", text(row(main, 0), R.id.lv_item_appname));
		assertEquals("Tap to download", text(row(main, 0), R.id.lv_item_packagename));
		assertEquals("Old Phone", text(row(main, 1), R.id.lv_item_appname));
		assertEquals("Tap to play/pause", text(row(main, 1), R.id.lv_item_packagename));
		assertEquals(3, ((ListView) main.findViewById(R.id.listChannel)).getCount());
	}

	@Test
	public void tapDownloadsOnceThenRowIsReady() throws Exception {
		served.put(RING0, new byte[] { 7, 8, 9 });
		Main main = startMain();
		// Counts from here, because starting Main already requests the more-apps list, as
		// moreAppsListsCompleteGroupsAndOpensTheLink shows.
		int before = hits.get();
		// Holding the server's reply keeps the first download in flight, so the second tap arrives
		// while it is still running.
		gate = new CountDownLatch(1);
		click(main, 0);
		click(main, 0);
		// The second tap must not start another download, so the map still holds one entry.
		assertEquals(1, main.mDownloadMap.size());
		assertEquals("Downloading…", text(row(main, 0), R.id.lv_item_packagename));
		gate.countDown();
		// Releasing the gate lets the download finish, and the map empties once it completes.
		waitFor(() -> main.mDownloadMap.isEmpty());
		assertEquals("Tap to play/pause", text(row(main, 0), R.id.lv_item_packagename));
		// The two taps together made exactly one request.
		assertEquals(before + 1, hits.get());
		assertArrayEquals(new byte[] { 7, 8, 9 },
				Files.readAllBytes(Paths.get(HTTPLocalStorage.getLocalPictureFullPathOfTheURLIfExist(RING0))));
	}

	@Test
	public void tapPlaysAndStopsAndTabSwitchStops() throws Exception {
		downloaded(RING0);
		downloaded("http://www.ringtones.example/ring/old_phone.mp3");
		// A third seeded file, which is made to fail to open further down.
		String broken = downloaded("http://www.ringtones.example/ring/soft_chime.mp3");
		// Built through a controller so that the test can destroy the activity at the end.
		ActivityController<Main> controller = Robolectric.buildActivity(Main.class).setup();
		Main main = controller.get();
		// Three taps on the same row toggle it: play, stop, then play again.
		click(main, 0);
		assertTrue(main.player.isPlaying());
		click(main, 0);
		assertFalse(main.player.isPlaying());
		click(main, 0);
		assertTrue(main.player.isPlaying());
		// Switching tab must stop playback.
		main.mGroup.check(R.id.radio1);
		assertFalse(main.player.isPlaying());

		main.mGroup.check(R.id.radio0);
		// Kept so the test can check that a tap on another row releases the old player, leaving it
		// in END.
		MediaPlayer first = main.player;
		click(main, 1);
		assertTrue(main.player.isPlaying());
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
		// Makes opening the third file throw, as an unplayable file would; its tap must then leave
		// nothing playing.
		ShadowMediaPlayer.addException(DataSource.toDataSource(main, Uri.parse(broken)), new IOException("unplayable"));
		click(main, 2);
		assertFalse(main.player.isPlaying());
		main.mGroup.check(R.id.radio1);
		controller.destroy();
		// Destroying the activity releases whatever player it holds last.
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(main.player).getState());
	}

	@Test
	public void longPressSetsEachKindOfDefaultSound() throws Exception {
		String path = downloaded(RING0);
		Main main = startMain();
		ListView list = (ListView) main.findViewById(R.id.listChannel);
		String[] toasts = { "Ringtone set", "Notification sound set", "Alarm sound set", "Never mind" };
		int[] types = { RingtoneManager.TYPE_RINGTONE, RingtoneManager.TYPE_NOTIFICATION, RingtoneManager.TYPE_ALARM, 0 };
		// Row 1's file was not seeded, so the long press only shows the toast and opens no dialog,
		// yet still returns true and so consumes the press.
		assertTrue(list.getOnItemLongClickListener().onItemLongClick(list, row(main, 1), 1, 0));
		assertEquals("You should download this ringtone first", ShadowToast.getTextOfLatestToast());
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		// Each pass opens a fresh dialog and picks the next item, so one loop covers all three
		// kinds and the cancel.
		for (int item = 0; item < 4; item++) {
			list.getOnItemLongClickListener().onItemLongClick(list, row(main, 0), 0, 0);
			choose(item, types[item], toasts[item], path);
		}
	}

	@Test
	public void actionButtonAsksForDownloadFirstThenOffersTheChoice() throws Exception {
		String path = downloaded(RING0);
		Main main = startMain();
		// The row's own action button behaves like a long press: without a file it only shows the
		// toast.
		row(main, 1).findViewById(R.id.filelist_quickaction_button).performClick();
		assertEquals("You should download this ringtone first", ShadowToast.getTextOfLatestToast());
		// Starts playback first, so the next steps can check that opening the choice stops it.
		click(main, 0);
		row(main, 0).findViewById(R.id.filelist_quickaction_button).performClick();
		assertFalse(main.player.isPlaying());
		choose(1, RingtoneManager.TYPE_NOTIFICATION, "Notification sound set", path);
	}

	@Test
	public void categoryOpensRingtoneScreen() throws Exception {
		Main main = startMain();
		// radio1 is the category tab, whose rows open the Ringtone screen instead of playing.
		main.mGroup.check(R.id.radio1);
		assertEquals("Nature", text(row(main, 1), R.id.lv_item_appname));
		click(main, 1);
		// Robolectric records started activities but does not launch them, so the intent is built
		// into a Ringtone here. Its title and list come from AD, which Main fills before starting
		// it.
		Intent started = shadowOf(main).getNextStartedActivity();
		assertEquals(Ringtone.class.getName(), started.getComponent().getClassName());
		Ringtone screen = Robolectric.buildActivity(Ringtone.class, started).setup().get();
		assertEquals("Nature", screen.getTitle());
		assertEquals("Rain", text(row(screen, 1), R.id.lv_item_appname));
		assertEquals(3, ((ListView) screen.findViewById(R.id.listChannel)).getCount());
	}

	@Test
	public void ringtoneScreenDownloadsThenPlays() throws Exception {
		String link = "http://www.ringtones.example/r01/church_bell.mp3";
		served.put(link, new byte[] { 1, 2 });
		Main main = startMain();
		main.mGroup.check(R.id.radio1);
		click(main, 0);
		ActivityController<Ringtone> controller = Robolectric.buildActivity(Ringtone.class, shadowOf(main).getNextStartedActivity()).setup();
		Ringtone screen = controller.get();
		// Holds the reply so that the downloading status can be seen before the download
		// completes.
		gate = new CountDownLatch(1);
		click(screen, 0);
		assertEquals("Downloading…", text(row(screen, 0), R.id.lv_item_packagename));
		gate.countDown();
		// Waits on the row object itself, which Ringtone sets to 2 in onPostExecute once the file
		// exists.
		waitFor(() -> AD.ringtoneList.get(0).status == 2);
		assertEquals("Tap to play/pause", text(row(screen, 0), R.id.lv_item_packagename));
		assertNotNull(HTTPLocalStorage.getLocalPictureFullPathOfTheURLIfExist(link));
		click(screen, 0);
		assertTrue(screen.player.isPlaying());
		click(screen, 0);
		assertFalse(screen.player.isPlaying());
		controller.destroy();
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(screen.player).getState());
	}

	@Test
	public void moreAppsListsCompleteGroupsAndOpensTheLink() throws Exception {
		// The app's request carries the device language, so the served key has to match it.
		String lang = java.util.Locale.getDefault().getLanguage();
		// Split on '*', the body gives fields in fours: name, icon, link and text. The text ends
		// in a line break, \r\n or \n, that the list must not show. The last group, Half, lacks
		// its link and text, so only two apps are expected.
		served.put("http://www.moreapps.example/more/more.php?id=0&lang=" + lang,
				("Clock*" + ICON + "*http://apps.example/clock*Alarm clock\r\n*Notes*" + ICON
						+ "*http://apps.example/notes*Notes\n*Half*" + ICON).getBytes());
		Main main = startMain();
		// Main's start-up fetches this list by itself, so the test only waits for the parse to
		// land.
		waitFor(() -> AppListAdapter.appList.size() == 2);
		main.mGroup.check(R.id.radio2);
		assertEquals("Notes", text(row(main, 1), R.id.lv_item_appname));
		assertEquals("Alarm clock", text(row(main, 0), R.id.lv_item_packagename));
		ImageView icon = (ImageView) row(main, 0).findViewById(R.id.lv_icon);
		// The icon arrives asynchronously, so the test polls until the view has a drawable.
		waitFor(() -> icon.getDrawable() != null);

		main.mAppAdapter.prepareApp(1); // the server answers 404
		// The cast through Object lets the test read the task's status whatever type moreTask is
		// declared with. Waiting for FINISHED makes sure the 404 has been handled before the count
		// is checked.
		waitFor(() -> ((android.os.AsyncTask<?, ?, ?>) (Object) AppListAdapter.moreTask).getStatus() == android.os.AsyncTask.Status.FINISHED);
		assertEquals(2, main.mAppAdapter.getCount());

		// Tapping an app row must open its link in a VIEW intent.
		click(main, 1);
		Intent view = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("http://apps.example/notes", view.getDataString());
	}

	@Test
	public void resumeAddsOneBanner() {
		ActivityController<Main> controller = Robolectric.buildActivity(Main.class).setup();
		// A pause and resume must not add a second banner; the loop below counts the AdView
		// children of the content frame.
		controller.pause().resume();
		Main main = controller.get();
		// These ad values come from ADCtrl's answer during start-up.
		assertTrue(AD.isShowAd);
		assertEquals(ADCtrl.BANNER_ID, AD.id);
		assertEquals(ADCtrl.INTERSTITIAL_ID, AD.inId);
		ViewGroup content = (ViewGroup) main.findViewById(android.R.id.content);
		int banners = 0;
		for (int i = 0; i < content.getChildCount(); i++)
			if (content.getChildAt(i) instanceof AdView)
				banners++;
		assertEquals(1, banners);
	}

	@Test
	public void backLeaves() {
		Main main = startMain();
		main.onBackPressed();
		assertTrue(main.isFinishing());
	}

	@Test
	public void savedListDeletesAndRenumbersAndOffersChoice() {
		ActivityController<Main> controller = Robolectric.buildActivity(Main.class).setup();
		Main main = controller.get();
		// Inserts ids 1, 2, 3 directly; for example, "/b.mp3" gives 'b' - 'a' + 1 = 2.
		for (String p : new String[] { "/a.mp3", "/b.mp3", "/c.mp3" })
			main.m_MyDatabaseAdapter.mSQLiteDatabase.execSQL("INSERT INTO ringtones (id, path) VALUES (?, ?)",
					new Object[] { p.charAt(1) - 'a' + 1, p });
		// Deleting id 2 must renumber the rows: c moves from 3 to 2, and id 3 no longer exists.
		main.deleteitem(2);
		assertEquals("/a.mp3", main.m_MyDatabaseAdapter.getPath(1));
		assertEquals("/c.mp3", main.m_MyDatabaseAdapter.getPath(2));
		assertNull(main.m_MyDatabaseAdapter.getPath(3));

		// A bare view whose tag carries the row the listener reads. Tag 1 picks the second saved
		// row, which after the renumbering is /c.mp3.
		View button = new View(main);
		button.setTag(1);
		main.mActionListener.onClick(button);
		choose(2, RingtoneManager.TYPE_ALARM, "Alarm sound set", "/c.mp3");
		controller.destroy();
		// Destroying Main must close the database.
		assertFalse(main.m_MyDatabaseAdapter.mSQLiteDatabase.isOpen());
	}

	@Test
	public void episodeRowsShowTheSelectedSeriesIcon() throws Exception {
		Main main = startMain();
		// The episode adapter reads the icon of the series at AD.selectedEpisode, so series 1 gets
		// the served icon.
		AD.tvList.get(1).icon = ICON;
		AD.selectedEpisode = 1;
		AD.episodeList = new ArrayList<HtmlUtil.Episode>();
		AD.episodeList.add(new HtmlUtil.Episode());
		AD.episodeList.get(0).title = "Pilot";
		// With no recycled view and no parent, getView inflates a fresh row.
		View row = new EpisodeAdapter(main, null).getView(0, null, null);
		assertEquals("Pilot", text(row, R.id.lv_item_appname));
		assertEquals(View.GONE, row.findViewById(R.id.framelayout_sub).getVisibility());
		ImageView icon = (ImageView) row.findViewById(R.id.lv_icon);
		waitFor(() -> icon.getDrawable() != null);
	}

	@Test
	public void macAddressOrEmpty() {
		Main main = startMain();
		WifiInfo info = ShadowWifiInfo.newInstance();
		shadowOf(info).setMacAddress("12:34:56:78:9a:bc");
		shadowOf((WifiManager) main.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
		assertEquals("12:34:56:78:9a:bc", Main.getLocalMacAddress(main));
		// A new Activity has not been attached, so asking it for a system service fails, and the
		// method must answer with an empty string instead.
		assertEquals("", Main.getLocalMacAddress(new Activity()));
	}
}
