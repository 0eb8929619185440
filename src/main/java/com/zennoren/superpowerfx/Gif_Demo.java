/*
 * Plays the GIF file stored in MainActivity1Gif.filePath in a GifImageView. The wallpaper button
 * clears the current wallpaper and opens the system live-wallpaper chooser, preset to
 * MaterialLiveWallpaperService. The share button sends the file through a chooser, using a file
 * URI below Android M and a FileProvider content URI from M on. Back opens a custom dialog
 * offering to set the wallpaper, rate the app, or share a file.
 */
package com.zennoren.superpowerfx;

import android.app.Activity;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.IOException;

import pl.droidsonroids.gif.GifImageView;

public class Gif_Demo extends Activity {

	GifImageView gifImage;
	ImageView img;
	Intent shareImageIntent;
	Button yesButton;
	Button rateButton;
	Button noButton;
	File f = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		if (Build.VERSION.SDK_INT < 40) {
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
					WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
		setContentView(R.layout.gif_demo);

		Button wallpaperButton = findViewById(R.id.final_Touch);
		Button shareButton = findViewById(R.id.final_Touch1);

		gifImage = findViewById(R.id.gifView);
		// MainActivity1Gif.filePath must already point to the GIF before this activity starts,
		// because f is read once here and used by both buttons.
		f = MainActivity1Gif.filePath;
		gifImage.setImageURI(Uri.fromFile(f));

		wallpaperButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				WallpaperManager myWallpaperManager = WallpaperManager
						.getInstance(Gif_Demo.this);
				try {
					// Resets the wallpaper to the system default before the chooser opens. An
					// IOException is ignored, so the chooser still opens.
					myWallpaperManager.clear();
				} catch (IOException e) {
				}

				// Open the system picker for the live wallpaper service
				Intent intent = new Intent(
						WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
				// Naming the service component makes the chooser preview that live wallpaper
				// directly.
				intent.putExtra(
						WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
						new ComponentName(Gif_Demo.this,
								MaterialLiveWallpaperService.class));
				startActivity(intent);

			}
		});
		shareButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				shareImageIntent = new Intent(Intent.ACTION_SEND);
				shareImageIntent.setType("image/*");

				Uri uri = Uri.fromFile(f);
				// The read-grant flag lets the receiving app open the content URI built on M and
				// later.
				shareImageIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
				// From M on, the authority is the package name plus ".my.package.name.provider".
				// It must match a provider declared for the app, and f must lie in a path that
				// provider exposes, or getUriForFile throws IllegalArgumentException.
				if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
					shareImageIntent.putExtra(Intent.EXTRA_STREAM, uri);
				} else {
					Uri photoURI = FileProvider
							.getUriForFile(
									Gif_Demo.this,
									getApplicationContext().getPackageName()
											+ ".my.package.name.provider", f);
					shareImageIntent.putExtra(Intent.EXTRA_STREAM, photoURI);
				}

				startActivity(Intent.createChooser(shareImageIntent,
						"Share Image"));

			}
		});

	}

	@Override
	public void onBackPressed() {
		showAlertbox();
	}

	public void showAlertbox() {

		// Touching outside does not close this dialog, but Back still can, since setCancelable is
		// left at its default.
		final Dialog FinishDialog = new Dialog(this);
		FinishDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		FinishDialog.setContentView(R.layout.set_wallpaper);
		FinishDialog.setCanceledOnTouchOutside(false);
		FinishDialog.getWindow().setBackgroundDrawable(
				new ColorDrawable(Color.WHITE));
		yesButton = FinishDialog.findViewById(R.id.yes);
		rateButton = FinishDialog.findViewById(R.id.rate);
		noButton = FinishDialog.findViewById(R.id.no);

		yesButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// finish only schedules the activity to end, so the wallpaper steps below still
				// run.
				finish();

				WallpaperManager myWallpaperManager = WallpaperManager
						.getInstance(Gif_Demo.this);
				try {
					myWallpaperManager.clear();
				} catch (IOException e) {
				}

				Intent intent = new Intent(
						WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
				intent.putExtra(
						WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
						new ComponentName(Gif_Demo.this,
								MaterialLiveWallpaperService.class));
				startActivity(intent);

			}
		});
		rateButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				startActivity(new Intent(Intent.ACTION_VIEW, Uri
						.parse("https://play.google.com/store/apps/details?id=com.example.sixpackphotoeditor")));
			}
		});

		noButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
				// This branch shares a fixed path, not the GIF from MainActivity1Gif. It uses a
				// plain file URI with no read grant.
				f = new File("/mnt/sdcard/sample.gif");
				shareImageIntent = new Intent(Intent.ACTION_SEND);
				shareImageIntent.setType("image/*");

				Uri uri = Uri.fromFile(f);
				shareImageIntent.putExtra(Intent.EXTRA_STREAM, uri);

				startActivity(Intent.createChooser(shareImageIntent,
						"Share Image"));

			}
		});
		FinishDialog.show();

	}
	private boolean isNetworkAvailable() {
		ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager
				.getActiveNetworkInfo();
		// Returns true whenever any active network exists, even one not yet connected, because
		// only null is checked.
		return activeNetworkInfo != null;
	}
}
