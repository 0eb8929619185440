/*
 * Stand-in for the GIF library's GifImageView, for the Robolectric host only: the real class
 * decodes through a native library built for Android devices, which the JVM can't load. It is a
 * plain ImageView with the constructor that layout inflation calls; it comes before the real class
 * on the test class path, while the app still compiles against the real library.
 */
package pl.droidsonroids.gif;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Draws a GIF source the way a plain ImageView does, without the real view's animation.
 */
public class GifImageView extends ImageView {

	public GifImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
