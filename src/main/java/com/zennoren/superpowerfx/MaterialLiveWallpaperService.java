/*
 * The engine redraws on every surface change and whenever the wallpaper becomes visible. Each
 * redraw decodes the file at MainActivity1Gif.filePath again and stretches the bitmap over the
 * whole canvas. BitmapFactory yields a single bitmap, and nothing schedules further frames.
 */
package com.zennoren.superpowerfx;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import java.io.File;

/**
 * Live wallpaper that the picker opened by Gif_Demo preselects. It draws the GIF at
 * MainActivity1Gif.filePath, scaled to the surface.
 */
public class MaterialLiveWallpaperService extends WallpaperService {

	@Override
	public Engine onCreateEngine() {
		return new GifEngine();
	}

	class GifEngine extends Engine {

		@Override
		public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
			super.onSurfaceChanged(holder, format, width, height);
			draw(holder);
		}

		@Override
		public void onVisibilityChanged(boolean visible) {
			if (visible) {
				draw(getSurfaceHolder());
			}
		}

		private void draw(SurfaceHolder holder) {
			// Nothing is drawn before a GIF is chosen, or when its file can't be read.
			File file = MainActivity1Gif.filePath;
			Bitmap gif = file == null ? null : BitmapFactory.decodeFile(file.getPath());
			// The canvas is locked only once a bitmap exists, so the early return never leaves it
			// locked.
			Canvas canvas = gif == null ? null : holder.lockCanvas();
			if (canvas == null) {
				return;
			}
			canvas.drawBitmap(gif, null, new Rect(0, 0, canvas.getWidth(), canvas.getHeight()), null);
			holder.unlockCanvasAndPost(canvas);
		}
	}
}
