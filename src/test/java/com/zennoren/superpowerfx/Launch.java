/*
 * Finds the launcher activity through the package manager, as a home screen does, and runs it
 * through resume with that intent. It then draws the decor view into a bitmap and writes the
 * bitmap as a PNG under target. The bitmap takes the decor view's laid-out size, and a zero width
 * or height would make createBitmap throw.
 */
package com.zennoren.superpowerfx;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start, left out of the plain test run (mvn -B test -Dtest=Launch): opens the manifest's
 * launcher activity as a launcher does and saves what the screen shows to target/launch.png.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

	@Test
	public void start() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		// Resolving the class from the launch intent ties the start to the manifest rather than to
		// one activity class.
		Activity screen = Robolectric.buildActivity(
				Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch)
				.setup().get();
		View root = screen.getWindow().getDecorView();
		Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(shot));
		try (FileOutputStream out = new FileOutputStream("target/launch.png")) {
			shot.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Started " + screen.getLocalClassName() + "; its screen is in target/launch.png");
	}
}
