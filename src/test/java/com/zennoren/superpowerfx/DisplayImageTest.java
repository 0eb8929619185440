/*
 * Robolectric tests of the start screen DisplayImage. They cover the launch, camera and gallery
 * results carried into MainActivity1, cancelled requests, the store links, the exit dialog and the
 * connectivity receiver's check field. The static helpers start the screen, answer the request a
 * button makes, follow the next started activity and read a drawable's centre pixel. GifTest and
 * MainActivity1Test import these helpers to reach later screens the same way. Static state such as
 * DisplayImage.check and FileProvider's cache outlives a test, so the tests reset it first.
 */
package com.zennoren.superpowerfx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.ContextThemeWrapper;
import android.widget.Button;
import android.widget.ImageView;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class DisplayImageTest {

	static DisplayImage start() {
		// setup runs the lifecycle through resume, so the screen is ready for clicks.
		return Robolectric.buildActivity(DisplayImage.class).setup().get();
	}

	/** Opens the screen that {@code from} started last, after checking that it is the expected one. */
	static <T extends Activity> T follow(Activity from, Class<T> to) {
		Intent next = shadowOf(from).getNextStartedActivity();
		// Comparing class names fails with a clear message before the wrong screen is built.
		assertEquals(to.getName(), next.getComponent().getClassName());
		// The started intent is passed on, so the new screen sees the extras and data the app put
		// there.
		return Robolectric.buildActivity(to, next).setup().get();
	}

	/** Hands a result to the request that the button started last. */
	static void answer(DisplayImage screen, int button, String action, int result, Intent data) {
		screen.findViewById(button).performClick();
		IntentForResult request = shadowOf(screen).getNextStartedActivityForResult();
		assertEquals(action, request.intent.getAction());
		// The request must also be the next plainly started activity; this call consumes it, so
		// later checks see only what the result causes.
		assertSame(request.intent, shadowOf(screen).getNextStartedActivity());
		// receiveResult delivers the result to the screen's onActivityResult, using the request
		// code recorded for that intent.
		shadowOf(screen).receiveResult(request.intent, result, data);
	}

	/** Opens the effects screen as a camera result does, with a photo of one colour. */
	static MainActivity1 effects(int colour) {
		DisplayImage screen = start();
		Bitmap photo = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
		photo.eraseColor(colour);
		// The camera result carries its thumbnail in the "data" extra, as ACTION_IMAGE_CAPTURE
		// does when no output Uri is given.
		answer(screen, R.id.button1, MediaStore.ACTION_IMAGE_CAPTURE, Activity.RESULT_OK,
				new Intent().putExtra("data", photo));
		return follow(screen, MainActivity1.class);
	}

	static int centre(Drawable shown) {
		Bitmap bitmap = ((BitmapDrawable) shown).getBitmap();
		// For an 8 by 8 bitmap this reads pixel (4, 4); photos and effects are compared by this
		// one pixel.
		return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
	}

	static void idle() {
		// Runs queued main-looper work, such as dialog clicks and delivered broadcasts, before
		// anything is asserted.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void launcherOpensDisplayImageWithItsButtons() {
		Context context = RuntimeEnvironment.getApplication();
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		DisplayImage screen = Robolectric.buildActivity(DisplayImage.class, launch).setup().get();
		// The launch intent resolves to DisplayImage, so the manifest makes it the launcher
		// activity.
		assertEquals(DisplayImage.class.getName(), launch.getComponent().getClassName());
		for (int id : new int[] { R.id.button1, R.id.button2, R.id.button4 }) {
			Button button = screen.findViewById(id);
			assertTrue(button.isShown());
			assertFalse(button.getText().toString().trim().isEmpty());
		}
	}

	@Test
	public void cameraPhotoOpensEffectsScreenWithIt() {
		MainActivity1 effects = effects(Color.RED);
		// A red centre shows that the camera's bitmap itself was set, not merely some drawable.
		assertEquals(Color.RED, centre(((ImageView) effects.findViewById(R.id.photo)).getDrawable()));
	}

	/**
	 * A content Uri of the app's provider for the file. FileProvider keeps its roots in a static
	 * map, while Robolectric gives each test a new storage folder: the map is emptied first.
	 */
	static Uri provided(File file) {
		((Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
		Context context = RuntimeEnvironment.getApplication();
		// The authority is the package name plus the suffix the manifest's provider declares; if
		// they don't match, getUriForFile throws.
		return FileProvider.getUriForFile(context, context.getPackageName() + ".my.package.name.provider", file);
	}

	@Test
	public void galleryPhotoOpensEffectsScreenWithIt() throws Exception {
		File picture = new File(Environment.getExternalStorageDirectory(), "picked.png");
		Bitmap photo = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
		photo.eraseColor(Color.BLUE);
		try (FileOutputStream out = new FileOutputStream(picture)) {
			// PNG is lossless, so the blue read back at the centre is exact.
			photo.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		Uri picked = provided(picture);
		DisplayImage screen = start();
		answer(screen, R.id.button2, Intent.ACTION_PICK, Activity.RESULT_OK, new Intent().setData(picked));
		MainActivity1 effects = follow(screen, MainActivity1.class);
		// The effects screen receives the picked Uri itself as its data, which MainActivity1 opens
		// with setImageURI.
		assertEquals(picked, effects.getIntent().getData());
		assertEquals(Color.BLUE, centre(((ImageView) effects.findViewById(R.id.photo)).getDrawable()));
	}

	@Test
	public void cancelledRequestsOpenNothing() {
		DisplayImage screen = start();
		answer(screen, R.id.button1, MediaStore.ACTION_IMAGE_CAPTURE, Activity.RESULT_CANCELED, null);
		answer(screen, R.id.button2, Intent.ACTION_PICK, Activity.RESULT_CANCELED, null);
		// answer consumed both requests, so any activity started here would be caused by a
		// cancelled result.
		assertNull(shadowOf(screen).getNextStartedActivity());
	}

	@Test
	public void moreAppsOpensTheDeveloperPage() {
		DisplayImage screen = start();
		screen.findViewById(R.id.button4).performClick();
		Intent page = shadowOf(screen).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, page.getAction());
		assertEquals("https://play.google.com/store/apps/developer?id=ExampleDev&hl=en", page.getDataString());
	}

	@Test
	public void backAsksBeforeExit() {
		DisplayImage screen = start();
		AlertDialog dialog = exitDialog(screen, DialogInterface.BUTTON_NEGATIVE, "No");
		// The dialog's theme, read back from its context, must be myBackgroundStyle.
		assertEquals(R.style.myBackgroundStyle, ((ContextThemeWrapper) dialog.getContext()).getThemeResId());
		assertFalse(dialog.isShowing());
		assertNull(shadowOf(screen).getNextStartedActivity());
		assertFalse(screen.isFinishing());

		// The same screen is reused: each exitDialog call presses back again and takes the newest
		// dialog.
		exitDialog(screen, DialogInterface.BUTTON_NEUTRAL, "Rate App !");
		assertEquals("https://play.google.com/store/apps/details?id=com.example.sixpackphotoeditor",
				shadowOf(screen).getNextStartedActivity().getDataString());
		assertFalse(screen.isFinishing());

		exitDialog(screen, DialogInterface.BUTTON_POSITIVE, "Yes");
		// Only Yes finishes the screen; No and the rate button leave it open.
		assertTrue(screen.isFinishing());
	}

	private static AlertDialog exitDialog(DisplayImage screen, int which, String word) {
		screen.onBackPressed();
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		Button button = dialog.getButton(which);
		assertEquals(word, button.getText().toString());
		button.performClick();
		// Idling lets the click's effects settle before the caller asserts.
		idle();
		return dialog;
	}

	@Test
	public void connectivityBroadcastSetsCheck() {
		ActivityController<DisplayImage> screen = Robolectric.buildActivity(DisplayImage.class).setup();
		// check is static and survives earlier tests, so it is cleared before the broadcasts.
		DisplayImage.check = 0;
		connectivity(NetworkInfo.DetailedState.CONNECTED, NetworkInfo.State.CONNECTED);
		// A connected network sets check to 1, and a disconnected one sets it to 2.
		assertEquals(1, DisplayImage.check);
		connectivity(NetworkInfo.DetailedState.DISCONNECTED, NetworkInfo.State.DISCONNECTED);
		assertEquals(2, DisplayImage.check);

		// A finished start screen no longer listens.
		screen.pause().stop().destroy();
		connectivity(NetworkInfo.DetailedState.CONNECTED, NetworkInfo.State.CONNECTED);
		assertEquals(2, DisplayImage.check);
	}

	private static void connectivity(NetworkInfo.DetailedState detailed, NetworkInfo.State state) {
		// A Wi-Fi NetworkInfo with subtype 0, marked available, carrying the given states in the
		// EXTRA_NETWORK_INFO extra.
		NetworkInfo info = ShadowNetworkInfo.newInstance(detailed, ConnectivityManager.TYPE_WIFI, 0, true, state);
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION)
				.putExtra(ConnectivityManager.EXTRA_NETWORK_INFO, info));
		// Broadcasts are delivered on the main looper, so it is idled before check is read.
		idle();
	}
}
