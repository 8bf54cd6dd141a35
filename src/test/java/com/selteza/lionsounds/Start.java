/*
 * Device.setUp runs first so that the main screen can load its sounds and reach the media
 * provider. The launch intent comes from the package manager, so the manifest's launcher entry
 * picks the first screen. Whatever intent Bootscreen starts is handed on unchanged to the
 * MainActivity built here.
 */
package com.selteza.lionsounds;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as Android's launcher does, with Robolectric as the device: Bootscreen from the
 * launcher intent, then the MainActivity that it opens. Prints the main screen and saves it to
 * target/start.png. Run: mvn -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

	@Test
	public void start() throws Exception {
		Device.setUp();
		Context context = RuntimeEnvironment.getApplication();
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		Bootscreen boot = Robolectric.buildActivity(Bootscreen.class, launch).setup().get();
		System.out.println("Bootscreen: splash shown");
		Intent next;
		// Polls every 50 ms, with no time limit, until the splash has started its next activity.
		while ((next = shadowOf(boot).getNextStartedActivity()) == null) {
			Thread.sleep(50);
		}
		MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
		System.out.println("MainActivity: caption \"" + main.songnameview.getText().toString().replace("\n", " / ")
				+ "\", track " + (main.currenttrack + 1) + ", instruction dialog "
				+ (main.instruction_dialog.dialog.isShowing() ? "shown" : "not shown"));
		View decor = main.getWindow().getDecorView();
		// The decor view already has its laid-out size after setup(); with native graphics, draw
		// produces real pixels.
		Bitmap screen = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
		decor.draw(new Canvas(screen));
		// The path is relative to the working directory, and the target folder must already exist.
		try (FileOutputStream out = new FileOutputStream("target/start.png")) {
			screen.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Screenshot: target/start.png");
	}
}
