/*
 * Robolectric tests of the effects screen, reached through a camera photo. They check that every
 * category fills the grid with one cell per drawable, that a tapped effect is shown while the
 * photo stays unchanged, and that the gif button opens MainActivity1Gif. BUTTONS, NAMES and COUNTS
 * are parallel arrays indexed from 0, one slot per category, and GifTest reuses them to check the
 * GIF grid.
 */
package com.zennoren.superpowerfx;

import static com.zennoren.superpowerfx.DisplayImageTest.centre;
import static com.zennoren.superpowerfx.DisplayImageTest.effects;
import static com.zennoren.superpowerfx.DisplayImageTest.follow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Color;
import android.widget.GridView;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivity1Test {

	/** Category buttons in powerChoser order, with the names and counts of their drawables. */
	static final int[] BUTTONS = { R.id.wigs, R.id.weapons, R.id.aura, R.id.powers, R.id.zombies };
	static final String[] NAMES = { "wig_", "weapon_", "aura_", "power_", "zombi" };
	/**
	 * The counts must match the lengths of the adapters' tables. The zombies name has no
	 * underscore, so its drawables run from zombi1 to zombi80.
	 */
	static final int[] COUNTS = { 18, 23, 30, 24, 80 };

	/** The centre colour of the named drawable, the one-based item of a category. */
	static int expected(Activity screen, int category, int item) {
		// The drawable's name is built from the parts, e.g. category 1 and item 23 give weapon_23.
		// An unknown name yields id 0, and getDrawable then throws.
		int id = screen.getResources().getIdentifier(NAMES[category] + item, "drawable",
				screen.getPackageName());
		return centre(screen.getDrawable(id));
	}

	/** Chooses each category and checks that every cell of the grid shows its drawable. */
	static void checkCategories(Activity screen, Class<?> adapter) {
		GridView grid = screen.findViewById(R.id.grid);
		for (int category = 0; category < BUTTONS.length; category++) {
			screen.findViewById(BUTTONS[category]).performClick();
			assertEquals(adapter, grid.getAdapter().getClass());
			assertEquals(COUNTS[category], grid.getAdapter().getCount());
			for (int position = 0; position < COUNTS[category]; position++) {
				ImageView cell = (ImageView) grid.getAdapter().getView(position, null, grid);
				// Cells carry their drawable as the background, not as the image, so the
				// background is what gets compared.
				assertEquals(expected(screen, category, position + 1), centre(cell.getBackground()));
			}
		}
	}

	@Test
	public void categoriesFillTheGrid() {
		MainActivity1 effects = effects(Color.RED);
		checkCategories(effects, CustomArrayAdapter.class);
		assertEquals(5, MainActivity1.powerChoser);
	}

	@Test
	public void tappedEffectLiesOverThePhoto() {
		MainActivity1 effects = effects(Color.RED);
		effects.findViewById(R.id.weapons).performClick();
		GridView grid = effects.findViewById(R.id.grid);
		// Position 22 is the 23rd weapon, so the expected drawable is weapon_23.
		grid.performItemClick(null, 22, 22);
		assertEquals(expected(effects, 1, 23), centre(((ImageView) effects.findViewById(R.id.effect)).getDrawable()));
		assertEquals(Color.RED, centre(((ImageView) effects.findViewById(R.id.photo)).getDrawable()));
	}

	@Test
	public void gifButtonOpensGifScreen() {
		MainActivity1 effects = effects(Color.RED);
		effects.findViewById(R.id.gif).performClick();
		assertTrue(follow(effects, MainActivity1Gif.class).findViewById(R.id.grid).isShown());
	}
}
