/*
 * Reuses MainActivity1.categories to fill its grid. A tapped effect's raw GIF resource is copied
 * to sample.gif in external storage, and filePath is set to that file. Gif_Demo is opened only
 * after the copy succeeds. Each tap overwrites the same file, and powerChoser must have been set
 * by a category click before any tap.
 */
package com.zennoren.superpowerfx;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.widget.GridView;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * GIF effects screen. A tapped effect is written to filePath and shown by Gif_Demo.
 */
public class MainActivity1Gif extends Activity {
	/** Category of the grid, 1–5; CustomArrayAdapterGif reads it on every bind. */
	static int powerChoser;
	/** The GIF that Gif_Demo shows and shares and MaterialLiveWallpaperService draws. */
	static File filePath;
	static Integer[][] tables = { CustomArrayAdapterGif.wigs, CustomArrayAdapterGif.Weapons,
			CustomArrayAdapterGif.Aura, CustomArrayAdapterGif.SuperPower1,
			CustomArrayAdapterGif.superPower2 };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.effects);

		GridView grid = MainActivity1.categories(this, power -> {
			powerChoser = power;
			return new CustomArrayAdapterGif(this, new String[tables[power - 1].length]);
		});
		grid.setOnItemClickListener((parent, view, position, id) -> {
			// filePath is set before the copy starts, so it names the file even when the write
			// fails.
			filePath = new File(Environment.getExternalStorageDirectory(), "sample.gif");
			try (InputStream in = getResources().openRawResource(tables[powerChoser - 1][position]);
					OutputStream out = new FileOutputStream(filePath)) {
				byte[] buffer = new byte[8192];
				for (int n; (n = in.read(buffer)) > 0;) {
					out.write(buffer, 0, n);
				}
			} catch (IOException e) {
				// A failure, such as a directory already standing at that path, is shown as a
				// toast and Gif_Demo is not opened.
				Toast.makeText(this, e.getMessage(), Toast.LENGTH_LONG).show();
				return;
			}
			startActivity(new Intent(this, Gif_Demo.class));
		});
	}
}
