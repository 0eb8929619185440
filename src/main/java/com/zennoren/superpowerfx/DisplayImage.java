/*
 * Serves as the photo entry screen. For its whole lifetime it listens for connectivity broadcasts
 * and writes the result to the static check field. Its buttons launch the camera, the gallery
 * picker, or a store page. A camera result goes to MainActivity1 as a Bitmap extra named "name",
 * and a gallery result goes as the intent's data URI. Back asks for confirmation before finishing.
 */
package com.zennoren.superpowerfx;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.Button;

public class DisplayImage extends Activity {
	private BroadcastReceiver mConnReceiver;
	Intent intent;
	/**
	 * Written by the receiver (1 connected, 2 not) and by onActivityResult (1 camera, 2 gallery),
	 * so it holds whichever of these wrote last.
	 */
	static int check;

	/**
	 * Building the receiver in the constructor means it exists before onCreate registers it.
	 */
	public DisplayImage() {
		// Records whether the current network is connected (1) or not (2)
		mConnReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				boolean noConnectivity = intent.getBooleanExtra(
						ConnectivityManager.EXTRA_NO_CONNECTIVITY, false);
				String reason = intent
						.getStringExtra(ConnectivityManager.EXTRA_REASON);
				boolean isFailover = intent.getBooleanExtra(
						ConnectivityManager.EXTRA_IS_FAILOVER, false);

				NetworkInfo currentNetworkInfo = intent
						.getParcelableExtra(ConnectivityManager.EXTRA_NETWORK_INFO);
				NetworkInfo otherNetworkInfo = intent
						.getParcelableExtra(ConnectivityManager.EXTRA_OTHER_NETWORK_INFO);

				// The broadcast must carry EXTRA_NETWORK_INFO; without it, currentNetworkInfo is
				// null and this line throws NullPointerException.
				boolean isConnected = currentNetworkInfo.isConnected();
				if (isConnected) {
					check = 1;
				} else {
					check = 2;
				}

			}
		};
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registered here and unregistered in onDestroy. Both must stay paired, because
		// unregistering a receiver that was never registered throws IllegalArgumentException.
		registerReceiver(mConnReceiver, new IntentFilter(
				ConnectivityManager.CONNECTIVITY_ACTION));

		setContentView(R.layout.display);

		Button takePhoto = findViewById(R.id.button1);
		Button choosePhoto = findViewById(R.id.button2);
		Button moreApps = findViewById(R.id.button4);
		// The lambda reads CAMERA_REQUEST at click time, so it can use the field even though it is
		// declared further down.
		takePhoto.setOnClickListener(v -> {
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			startActivityForResult(intent, CAMERA_REQUEST);
		});
		choosePhoto.setOnClickListener(v -> {
			Intent photoPickerIntent = new Intent(Intent.ACTION_PICK,
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			startActivityForResult(photoPickerIntent, PICK_IMAGE_REQUEST);
		});
		moreApps.setOnClickListener(v -> {
			// Assigns the shared intent field, which the Rate button in the back dialog also
			// overwrites.
			intent = new Intent(Intent.ACTION_VIEW);
			intent.setData(Uri
					.parse("https://play.google.com/store/apps/developer?id=ExampleDev&hl=en"));
			startActivity(intent);
		});
	}

	@Override
	protected void onDestroy() {
		unregisterReceiver(mConnReceiver);
		super.onDestroy();
	}

	/**
	 * The two request codes, 20 and 1, must differ, because onActivityResult tells the results
	 * apart by them alone.
	 */
	private final int CAMERA_REQUEST = 20;
	private int PICK_IMAGE_REQUEST = 1; // The request code
	int status;
	Uri selectedImageUri;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Without EXTRA_OUTPUT the camera returns only a thumbnail Bitmap under
		// "data", which is passed on as the "name" extra.
		if (requestCode == CAMERA_REQUEST && resultCode == RESULT_OK) {
			check = 1;
			Bitmap image = (Bitmap) data.getExtras().get("data");
			Intent intent = new Intent(this, MainActivity1.class);
			intent.putExtra("name", image);
			startActivity(intent);
		}

		// A gallery result counts only when it carries a non-null data URI. A cancelled pick or an
		// empty result is ignored.
		if (requestCode == PICK_IMAGE_REQUEST && resultCode == RESULT_OK
				&& data != null && data.getData() != null) {
			check = 2;
			Uri filePath = data.getData();
			Intent myIntent = new Intent();
			myIntent.setClass(this, MainActivity1.class);
			// The picked URI travels as the intent's data, not as an extra as the camera bitmap
			// does.
			myIntent.setData(filePath);
			startActivity(myIntent);
		}
	}

	@Override
	public void onBackPressed() {
		// Since the dialog is not cancelable, the user must press a button. "No" has a null
		// listener, which simply dismisses the dialog.
		AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.myBackgroundStyle);
		builder.setMessage("Are you sure you want to exit?\n\n\n")
				.setCancelable(false)
				.setPositiveButton("Yes",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								// Finishes only this activity. Activities started earlier from
								// here are not closed.
								finish();
							}
						})
				.setNeutralButton("Rate App !",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								intent = new Intent(Intent.ACTION_VIEW);
								intent.setData(Uri
										.parse("https://play.google.com/store/apps/details?id=com.example.sixpackphotoeditor"));
								startActivity(intent);
							}
						}).setNegativeButton("No", null).show();

	}
}
