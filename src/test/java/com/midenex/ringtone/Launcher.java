/*
 * Starts the app the way a home screen would, by resolving a MAIN/LAUNCHER intent limited to the
 * app's own package, so it follows whatever activity the manifest names. It asserts nothing: its
 * output is the printed tab and row texts and the image file. A missing view or row text view ends
 * it with an exception.
 */
package com.midenex.ringtone;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.midenex.ringtone2014.R;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: does the host's part. It launches the manifest's launcher activity, prints what the
 * screen shows and saves a picture of the window to target/main.png. Run it with
 * mvn -q test -Dtest=Launcher
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {

	@Test
	public void start() throws Exception {
		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		// resolveActivity gives null when the manifest has no launcher activity, and the next line
		// then throws NullPointerException.
		ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launch, 0);
		Class<? extends Activity> start = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
		Activity act = Robolectric.buildActivity(start, launch).setup().get();
		// Runs the work queued on the main thread during start-up, so the views read below show
		// its results.
		shadowOf(Looper.getMainLooper()).idle();

		RadioGroup group = (RadioGroup) act.findViewById(R.id.group);
		for (int i = 0; i < group.getChildCount(); i++) {
			RadioButton tab = (RadioButton) group.getChildAt(i);
			System.out.println((tab.isChecked() ? "[x] " : "[ ] ") + tab.getText());
		}
		ListView list = (ListView) act.findViewById(R.id.listChannel);
		// getChildCount counts only rows laid out on screen, not every item in the adapter.
		for (int i = 0; i < list.getChildCount(); i++) {
			View row = list.getChildAt(i);
			System.out.println("  " + ((TextView) row.findViewById(R.id.lv_item_appname)).getText() + " - "
					+ ((TextView) row.findViewById(R.id.lv_item_packagename)).getText());
		}

		View decor = act.getWindow().getDecorView();
		// The decor's size comes from the layout done by setup, and a zero width or height would
		// make createBitmap throw. NATIVE graphics mode makes draw paint real pixels.
		Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
		decor.draw(new Canvas(bitmap));
		try (FileOutputStream out = new FileOutputStream("target/main.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Saved the window to target/main.png");
	}
}
