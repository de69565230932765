package it.app3.android.libs.ui.widgets;

import android.graphics.Bitmap;
import android.graphics.Color;

/**
** Runnable that sets a downloaded bitmap on the view.
*/
class BitmapSetter implements Runnable {
	
	final AsyncImageView view;
	private final Bitmap bitmap;
	
	BitmapSetter(AsyncImageView view, Bitmap bitmap) {
		this.view = view;
		this.bitmap = bitmap;
	}

	/**
	 * Touches the view, so it must run on the UI thread. AsyncImageView.update posts it there.
	 */
	public void run() {
		view.setImageBitmap(bitmap);
		view.setBackgroundColor(Color.TRANSPARENT);
	}
	
}
