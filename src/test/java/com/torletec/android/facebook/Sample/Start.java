/*
 * Runs the app under Robolectric: the shared launch helper builds the launcher activity, the
 * paused main looper is advanced so delayed splash work runs, and the activity that the splash
 * recorded as started is built and drawn. The order matters, because the next started activity
 * exists only after idling.
 */
package com.torletec.android.facebook.Sample;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start, not a test: Robolectric as the app's host. It launches the manifest's launcher
 * activity, lets the splash time pass, launches the activity that the splash started, saves that
 * screen to target/start.png and prints the activity's name. Run it with mvn -q test -Dtest=Start.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

	@Test
	public void start() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		Activity splash = launch(launcher);
		// Robolectric's main looper does not run delayed posts by itself. Idling runs only the
		// tasks due within five seconds, so a longer splash delay leaves no started intent.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));

		Activity screen = launch(shadowOf(splash).getNextStartedActivity());
		View decor = screen.getWindow().getDecorView();
		// The sizes come from the layout that setup performs. A zero width or height makes
		// createBitmap throw.
		Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
		decor.draw(new Canvas(bitmap));
		// The path is relative to the working directory, and the target folder must already exist.
		try (FileOutputStream out = new FileOutputStream("target/start.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println(screen.getClass().getName());
	}

	private static Activity launch(Intent intent) throws ClassNotFoundException {
		// This needs an explicit component. An implicit intent has a null component and fails
		// here.
		Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		// setup drives the activity through create, start, resume and becoming visible before
		// returning it.
		return Robolectric.buildActivity(type, intent).setup().get();
	}
}
