package com.rendalia.inficfs.landmark;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/** The host's start: launches the app, lets the splash run, then walks the five pages (mvn -B test -Dtest=StartApp). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	@Test
	public void start() throws Exception {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		// with the strings hidden, the check's cached version and the pages' cached lists share one key: leave the caches as a first run finds them
		activity.getSharedPreferences("", 0).edit().remove("").commit();
		while (activity.pages.getVisibility() != View.VISIBLE) {
			Thread.sleep(100);
			idle(0);
		}
		idle(2);
		new File("target/screens").mkdirs();
		for (int i = 0; i < 5; i++) {
			activity.tab.setSelectedItemId(i);
			idle(1);
			View root = ((Fragment) activity.pages.getAdapter().instantiateItem(activity.pages, i)).getView();
			System.out.println("page " + i + ":");
			printTexts(root);
			Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
			root.draw(new Canvas(picture));
			try (FileOutputStream out = new FileOutputStream("target/screens/page" + i + ".png")) {
				picture.compress(Bitmap.CompressFormat.PNG, 100, out);
			}
		}
	}

	private static void idle(int seconds) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
	}

	private static void printTexts(View view) {
		if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
			System.out.println("  " + ((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				printTexts(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
