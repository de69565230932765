/*
 * On devices older than Honeycomb, sets the ears background of OfferSmartphoneActivity to repeat
 * horizontally. Newer devices are left unchanged.
 */
package ro.ralsavo.android.ui;

import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.widget.ImageView;

import ro.ralsavo.android.R;

class MainEarsTileRunnableAlt implements Runnable {
	final OfferSmartphoneActivity activity;

	MainEarsTileRunnableAlt(OfferSmartphoneActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// Prima di Honeycomb lo sfondo va ripetuto a mano in orizzontale
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
			// This needs an ImageView with id ears_bg_imageview whose background is a
			// BitmapDrawable, or the casts fail.
			BitmapDrawable background = (BitmapDrawable) ((ImageView) activity.findViewById(R.id.ears_bg_imageview)).getBackground();
			// Without mutate, the tile mode change could reach every drawable that shares this
			// resource's state.
			background.mutate();
			background.setTileModeX(Shader.TileMode.REPEAT);
		}
	}
}
