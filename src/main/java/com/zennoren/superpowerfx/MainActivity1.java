/*
 * Shows the picture that started the screen and lets the user lay an effect over it. The picture
 * comes from the "name" extra, or from the intent's data when that extra is absent. A category
 * click stores its number in powerChoser and then builds the adapter, so the adapter and the item
 * click both index tables[powerChoser - 1]. A tap on the grid puts that drawable in the effect
 * view, and the gif button opens MainActivity1Gif.
 */
package com.zennoren.superpowerfx;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListAdapter;

import java.util.function.IntFunction;

/**
 * Effects screen. Shows the photo that DisplayImage forwards and lays the effect tapped in the
 * grid over it.
 */
public class MainActivity1 extends Activity {
	/** Category of the grid, 1–5; CustomArrayAdapter reads it on every bind. */
	static int powerChoser;
	/**
	 * Row i holds the drawables of category i + 1, in the same order as the buttons in categories.
	 */
	static Integer[][] tables = { CustomArrayAdapter.wigs, CustomArrayAdapter.Weapons,
			CustomArrayAdapter.Aura, CustomArrayAdapter.SuperPower1, CustomArrayAdapter.superPower2 };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main1);

		ImageView photo = findViewById(R.id.photo);
		ImageView effect = findViewById(R.id.effect);
		// The camera's thumbnail comes as the "name" extra, a gallery pick as the intent data.
		Bitmap image = getIntent().getParcelableExtra("name");
		if (image != null) {
			photo.setImageBitmap(image);
		} else {
			photo.setImageURI(getIntent().getData());
		}

		GridView grid = categories(this, power -> {
			powerChoser = power;
			// The array is sized to the category's table but left empty.
			return new CustomArrayAdapter(this, new String[tables[power - 1].length]);
		});
		// powerChoser is read when the tap happens, so a tap always uses the category that was
		// clicked last.
		grid.setOnItemClickListener((parent, view, position, id) -> effect
				.setImageResource(tables[powerChoser - 1][position]));
		findViewById(R.id.gif).setOnClickListener(v -> startActivity(new Intent(this,
				MainActivity1Gif.class)));
	}

	/**
	 * Gives each category button, numbered 1–5 in powerChoser order, the click that fills the grid
	 * with the adapter choose makes for that number.
	 */
	static GridView categories(Activity screen, IntFunction<ListAdapter> choose) {
		GridView grid = screen.findViewById(R.id.grid);
		// Index i of this array becomes category i + 1, so the order must match the rows of both
		// tables arrays.
		int[] buttons = { R.id.wigs, R.id.weapons, R.id.aura, R.id.powers, R.id.zombies };
		for (int i = 0; i < buttons.length; i++) {
			int power = i + 1;
			screen.findViewById(buttons[i]).setOnClickListener(v -> grid.setAdapter(choose
					.apply(power)));
		}
		return grid;
	}
}
