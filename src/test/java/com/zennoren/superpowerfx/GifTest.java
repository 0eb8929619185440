/*
 * Robolectric tests of the GIF path, from the effects screen to MainActivity1Gif. They check that
 * a tapped effect is copied to MainActivity1Gif.filePath, and that Gif_Demo shows and shares it
 * and hands it to the wallpaper picker. They also cover Gif_Demo's back dialog and
 * MaterialLiveWallpaperService drawing the file. tapAura4 is the common route and leaves filePath
 * pointing at the copy of aura_4. filePath and powerChoser are static, so each test reaches them
 * afresh.
 */
package com.zennoren.superpowerfx;

import static com.zennoren.superpowerfx.DisplayImageTest.centre;
import static com.zennoren.superpowerfx.DisplayImageTest.effects;
import static com.zennoren.superpowerfx.DisplayImageTest.follow;
import static com.zennoren.superpowerfx.DisplayImageTest.idle;
import static com.zennoren.superpowerfx.MainActivity1Test.checkCategories;
import static com.zennoren.superpowerfx.MainActivity1Test.expected;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;
import android.widget.GridView;
import android.widget.ImageView;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GifTest {

	/** Reaches the GIF screen through the effects screen's button. */
	static MainActivity1Gif gifScreen() {
		// The route starts with a camera photo because the GIF screen opens from the effects
		// screen's button.
		MainActivity1 effects = effects(Color.RED);
		effects.findViewById(R.id.gif).performClick();
		return follow(effects, MainActivity1Gif.class);
	}

	/** Taps the fourth aura on the GIF screen. */
	static Gif_Demo tapAura4() {
		MainActivity1Gif gifs = gifScreen();
		gifs.findViewById(R.id.aura).performClick();
		((GridView) gifs.findViewById(R.id.grid)).performItemClick(null, 3, 3);
		return follow(gifs, Gif_Demo.class);
	}

	@Test
	public void categoriesFillTheGifGrid() {
		checkCategories(gifScreen(), CustomArrayAdapterGif.class);
		// The last category clicked was zombies, number 5.
		assertEquals(5, MainActivity1Gif.powerChoser);
	}

	@Test
	public void tappedEffectIsWrittenAndShown() throws Exception {
		Gif_Demo demo = tapAura4();
		// Matching bytes with the raw resource show that the copy loop wrote the whole file.
		assertArrayEquals(Files.readAllBytes(Paths.get("src/main/res/drawable/aura_4.gif")),
				Files.readAllBytes(MainActivity1Gif.filePath.toPath()));
		ImageView shown = demo.findViewById(R.id.gifView);
		// expected(demo, 2, 4) is the centre colour of aura_4: index 2 picks "aura_" and item 4
		// completes the name.
		assertEquals(expected(demo, 2, 4), centre(shown.getDrawable()));
	}

	@Test
	public void unwritableFileOpensNothing() {
		MainActivity1Gif gifs = gifScreen();
		gifs.findViewById(R.id.wigs).performClick();
		// A directory at sample.gif makes FileOutputStream throw, which takes the failure branch.
		assertTrue(new File(Environment.getExternalStorageDirectory(), "sample.gif").mkdirs());
		((GridView) gifs.findViewById(R.id.grid)).performItemClick(null, 0, 0);
		assertNotNull(ShadowToast.getTextOfLatestToast());
		// After the failure a toast is shown and Gif_Demo is never started.
		assertNull(shadowOf(gifs).getNextStartedActivity());
	}

	@Test
	public void setWallpaperOpensThePicker() {
		Gif_Demo demo = tapAura4();
		demo.findViewById(R.id.final_Touch).performClick();
		checkPicker(shadowOf(demo).getNextStartedActivity());
	}

	private static void checkPicker(Intent picker) {
		assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, picker.getAction());
		// The picker must preselect this app's MaterialLiveWallpaperService through the component
		// extra.
		ComponentName wallpaper = picker.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT);
		assertEquals(MaterialLiveWallpaperService.class.getName(), wallpaper.getClassName());
	}

	@Test
	public void shareHandsOnTheFileThroughTheProvider() throws Exception {
		Gif_Demo demo = tapAura4();
		// provided clears FileProvider's cache first, so this Uri and the one Gif_Demo builds come
		// from the same roots.
		Uri expected = DisplayImageTest.provided(MainActivity1Gif.filePath);
		demo.findViewById(R.id.final_Touch1).performClick();
		Uri stream = shared(demo).getParcelableExtra(Intent.EXTRA_STREAM);
		assertEquals(expected, stream);
		// Reading through the content resolver shows the provider serves the same bytes as the
		// file.
		try (InputStream in = demo.getContentResolver().openInputStream(stream)) {
			assertArrayEquals(Files.readAllBytes(MainActivity1Gif.filePath.toPath()), in.readAllBytes());
		}
	}

	/** The intent inside the share chooser that the screen started last. */
	private static Intent shared(Gif_Demo demo) {
		Intent chooser = shadowOf(demo).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The chooser wraps the real share intent in EXTRA_INTENT.
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		return share;
	}

	@Test
	public void backShowsTheFinishDialog() {
		Gif_Demo demo = finishDialog(R.id.yes);
		assertTrue(demo.isFinishing());
		checkPicker(shadowOf(demo).getNextStartedActivity());

		demo = finishDialog(R.id.rate);
		assertFalse(demo.isFinishing());
		Intent rate = shadowOf(demo).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, rate.getAction());
		assertEquals("https://play.google.com/store/apps/details?id=com.example.sixpackphotoeditor",
				rate.getDataString());

		demo = finishDialog(R.id.no);
		assertTrue(demo.isFinishing());
		// No shares a fixed file Uri, not the provider Uri that the share button uses.
		assertEquals(Uri.parse("file:///mnt/sdcard/sample.gif"), shared(demo).getParcelableExtra(Intent.EXTRA_STREAM));
	}

	private static Gif_Demo finishDialog(int button) {
		Gif_Demo demo = tapAura4();
		demo.onBackPressed();
		Dialog dialog = ShadowDialog.getLatestDialog();
		// Unlike the start screen's AlertDialog, this dialog's buttons are found by view id.
		assertTrue(dialog.isShowing());
		dialog.findViewById(button).performClick();
		idle();
		return demo;
	}

	@Test
	public void wallpaperDrawsTheGif() {
		Bitmap surface = Bitmap.createBitmap(96, 96, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(surface);
		// The proxy SurfaceHolder hands out the bitmap-backed canvas from lockCanvas and returns
		// null from every other method. unlockCanvasAndPost therefore does nothing, and the drawn
		// pixels stay readable.
		SurfaceHolder holder = (SurfaceHolder) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class<?>[] { SurfaceHolder.class },
				(proxy, method, args) -> method.getName().equals("lockCanvas") ? canvas : null);
		WallpaperService.Engine engine = Robolectric.setupService(MaterialLiveWallpaperService.class)
				.onCreateEngine();
		// With no file chosen, the engine draws nothing and the surface stays transparent.
		MainActivity1Gif.filePath = null;
		engine.onSurfaceChanged(holder, 0, 96, 96);
		assertEquals(Color.TRANSPARENT, surface.getPixel(48, 48));

		Gif_Demo demo = tapAura4();
		// The same engine redraws once filePath is set, stretching the GIF to 96 by 96, so the
		// centre matches the centre of aura_4.
		engine.onSurfaceChanged(holder, 0, 96, 96);
		assertEquals(expected(demo, 2, 4), surface.getPixel(48, 48));
	}
}
