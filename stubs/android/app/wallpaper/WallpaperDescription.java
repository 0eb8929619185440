/*
 * Stand-in for an Android 16 class, for the Robolectric host only: Robolectric 4.18.1's shadow of
 * WallpaperManager names it in its fields and methods, and SDK 35's classes lack it, so
 * WallpaperManager fails to load without it. Nothing calls it.
 */
package android.app.wallpaper;

/**
 * This class has no members, unlike the Android class of the same name.
 */
public final class WallpaperDescription {
}
